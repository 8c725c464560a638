// Stand-in for the part of the Giphy SDK core that its classes in src/main/java/com/giphy call but
// no file defines (the SDK is not available here): the type of every response.
package com.giphy.sdk.core.network.response;

public interface GenericResponse {
}
