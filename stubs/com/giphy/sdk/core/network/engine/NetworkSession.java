// Stand-in for the part of the Giphy SDK core that its classes in src/main/java/com/giphy call but
// no file defines (the SDK is not available here): the network session.
package com.giphy.sdk.core.network.engine;

import com.giphy.sdk.core.network.response.GenericResponse;
import com.giphy.sdk.core.threading.ApiTask;

import java.util.Map;

public interface NetworkSession {
    /** A task that requests serverUrl/path with the query and headers and reads the answer as the response class. */
    <T extends GenericResponse> ApiTask<T> queryStringConnection(String serverUrl, String path,
            String method, Class<T> responseClass, Map<String, String> queryStrings, Map<String, String> headers);
}
