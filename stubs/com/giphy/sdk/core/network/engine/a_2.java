// Stand-in for a missing part of the Giphy SDK core (not available here), whose other classes are
// in src/main/java/com/giphy. Those classes call it by the obfuscated name below, so it carries that
// name: a readable one is not possible here.
// The default network session: the request runs on the SDK's pool (HttpURLConnection), its JSON
// answer is read with Gson, and an HTTP error fails the task.
package com.giphy.sdk.core.network.engine;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;

public class a_2 implements b_2 {
    private final Gson gson = new Gson();

    @Override
    public <T extends com.giphy.sdk.core.network.b.b_2> com.giphy.sdk.core.b.a_2<T> a(
            final String serverUrl, final String path, final String method, final Class<T> responseClass,
            final Map<String, String> queryStrings, final Map<String, String> headers) {
        return new com.giphy.sdk.core.b.a_2<>(new Callable<T>() {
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
        }, com.giphy.sdk.core.b.a_2.a(), com.giphy.sdk.core.b.a_2.b());
    }
}
