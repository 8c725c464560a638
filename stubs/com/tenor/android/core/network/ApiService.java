// Stand-in for the Tenor SDK's ApiService (the Tenor GIF service is not available here): the
// builder that carries the API key to ApiClient.
package com.tenor.android.core.network;

import android.content.Context;

public class ApiService {
    public interface IBuilder<T> {
        IBuilder<T> apiKey(String apiKey);

        String getApiKey();
    }

    public static class Builder<T> implements IBuilder<T> {
        private String apiKey;

        public Builder(Context context, Class<T> type) {
        }

        @Override
        public IBuilder<T> apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        @Override
        public String getApiKey() {
            return apiKey;
        }
    }
}
