// Stand-in for a missing part of the Giphy SDK core (not available here), whose other classes are
// in src/main/java/com/giphy. Those classes call it by the obfuscated name below, so it carries that
// name: a readable one is not possible here.
// The network session: a makes a task that requests serverUrl/path with the query and headers
// given and reads the answer as the response class.
package com.giphy.sdk.core.network.engine;

import java.util.Map;

public interface b_2 {
    <T extends com.giphy.sdk.core.network.b.b_2> com.giphy.sdk.core.b.a_2<T> a(
            String serverUrl, String path, String method, Class<T> responseClass,
            Map<String, String> queryStrings, Map<String, String> headers);
}
