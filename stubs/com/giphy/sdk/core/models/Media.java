// Stand-in for the part of the Giphy SDK core that its classes in src/main/java/com/giphy call but
// no file defines (the SDK is not available here): one media item of a list response.
package com.giphy.sdk.core.models;

public class Media {
}
