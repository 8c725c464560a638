// Stand-in for the part of the Giphy SDK core that its classes in src/main/java/com/giphy call but
// no file defines (the SDK is not available here): the default network session. The request runs
// on the SDK's pool over HttpURLConnection, its JSON answer is read with Gson, and an HTTP error
// fails the task.
package com.giphy.sdk.core.network.engine;

import com.giphy.sdk.core.network.response.GenericResponse;
import com.giphy.sdk.core.threading.ApiTask;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;

public class DefaultNetworkSession implements NetworkSession {
    private final Gson gson = new Gson();

    @Override
    public <T extends GenericResponse> ApiTask<T> queryStringConnection(
            final String serverUrl, final String path, final String method, final Class<T> responseClass,
            final Map<String, String> queryStrings, final Map<String, String> headers) {
        return new ApiTask<>(new Callable<T>() {
            @Override
            public T call() throws Exception {
                StringBuilder url = new StringBuilder(serverUrl).append('/').append(path);
                char separator = '?';
                if (queryStrings != null) {
                    for (Map.Entry<String, String> entry : queryStrings.entrySet()) {
                        if (entry.getValue() != null) {
                            url.append(separator).append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                                    .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                            separator = '&';
                        }
                    }
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                connection.setRequestMethod(method);
                if (headers != null) {
                    for (Map.Entry<String, String> entry : headers.entrySet()) {
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                try {
                    if (connection.getResponseCode() >= 300) {
                        throw new IOException("HTTP " + connection.getResponseCode() + " from " + path);
                    }
                    try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                        return gson.fromJson(reader, responseClass);
                    }
                } finally {
                    connection.disconnect();
                }
            }
        }, ApiTask.getNetworkRequestExecutor(), ApiTask.getCompletionExecutor());
    }
}
