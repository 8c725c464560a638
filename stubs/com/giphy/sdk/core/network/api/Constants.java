// Stand-in for the part of the Giphy SDK core that its classes in src/main/java/com/giphy call but
// no file defines (the SDK is not available here): the API server's URL.
package com.giphy.sdk.core.network.api;

public class Constants {
    public static final String SERVER_URL = "https://api.giphy.com";
}
