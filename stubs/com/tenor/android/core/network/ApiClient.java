// Stand-in for the Tenor SDK's ApiClient (the Tenor GIF service is not available here): keeps the
// API key it is set up with.
package com.tenor.android.core.network;

import android.content.Context;

public class ApiClient {
    private static String apiKey;

    public static synchronized void init(Context context, ApiService.IBuilder<IApiClient> builder) {
        apiKey = builder.getApiKey();
    }
}
