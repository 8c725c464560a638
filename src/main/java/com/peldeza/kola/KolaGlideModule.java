/*
 * Plugs an OkHttp-based stream loader into Glide, so GlideUrl-to-InputStream loads go through an
 * OkHttp Call.Factory. registerComponents installs the factory, the factory builds loaders, and
 * each loader makes one KolaStreamFetcher per load. The fetcher's loadData builds a request
 * carrying the URL's headers, retries once after a socket timeout, and returns a length-checked
 * stream. Glide calls cleanup afterwards to close the stream and the body, and may call cancel
 * from another thread to abort the call in flight.
 */
package com.peldeza.kola;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.peldeza.kola.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class KolaGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder glideBuilder) {
        // We will leave this for now...
    }

    @Override
    public void registerComponents(Context context, Glide dataRegistry) {
        // Replaces the loader Glide uses for GlideUrl to InputStream. The no-argument factory
        // constructor is used, so loads run on the shared internal client.
        dataRegistry.register(GlideUrl.class, InputStream.class, new KolaUrlLoader.KolaUrlLoaderFactory());
    }

    public static class KolaUrlLoader implements StreamModelLoader<GlideUrl> {

        public KolaUrlLoader(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        private final Call.Factory callFactory;

        @Override
        public DataFetcher<InputStream> getResourceFetcher(GlideUrl model,
                                                           int width,
                                                           int height) {
            // A new fetcher is made per load, and width and height do not affect the request.
            return new KolaStreamFetcher(callFactory, model);
        }

        public static class KolaUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
            /**
             * One client is shared by every factory built with the no-argument constructor, so
             * they share its connection pool. It is volatile for the double-checked initialization
             * below.
             */
            private static volatile Call.Factory internalCallFactory;
            private Call.Factory callFactory;

            public KolaUrlLoaderFactory() {
                this(getInternalCallFactory());
            }

            public KolaUrlLoaderFactory(Call.Factory callFactory) {
                this.callFactory = callFactory;
            }

            /** Lazily creates a Call.Factory to use if none is explicitly provided. */
            private static Call.Factory getInternalCallFactory() {
                // The first check skips the lock once a client exists, and the second check inside
                // the lock stops two racing threads from both building one.
                if (internalCallFactory == null) {
                    synchronized (KolaUrlLoaderFactory.class) {
                        if (internalCallFactory == null) {
                            internalCallFactory = new OkHttpClient.Builder().build();
                        }
                    }
                }
                return internalCallFactory;
            }

            @Override
            public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
                return new KolaUrlLoader(callFactory);
            }

            @Override
            public void teardown() {
                // Intentionally empty.
            }
        }
    }

    /**
     * Keeps per-load state in fields shared by loadData, cleanup and cancel: the current call, the
     * response body, the returned stream and the timeout count.
     */
    public static class KolaStreamFetcher implements DataFetcher<InputStream> {

        private final Call.Factory callFactory;
        private final GlideUrl model;

        /**
         * This is volatile because cancel() may run on another thread than loadData and must see the
         * call currently in flight.
         */
        private volatile Call call;
        private ResponseBody response;
        private InputStream stream;
        /**
         * Counts timeouts within the current load. Success, cleanup and cancel reset it, so the
         * next load starts from zero.
         */
        private int retryCount = 0;

        public KolaStreamFetcher(Call.Factory callFactory, GlideUrl model) {
            this.callFactory = callFactory;
            this.model = model;
        }

        @Override
        public InputStream loadData(Priority priority) throws Exception {
            Logger.logVerbose("KolaGlideModule", "It's working. Url = " + model.toStringUrl());
            Request.Builder requestBuilder = new Request.Builder().url(model.toStringUrl());
            // Copies every header carried by the GlideUrl onto the request.
            for (Map.Entry<String, String> headerEntry : model.getHeaders().entrySet()) {
                String key = headerEntry.getKey();
                requestBuilder.addHeader(key, headerEntry.getValue());
            }

            Request request = requestBuilder.build();
            boolean isError;
            do {
                // A new Call is created on each pass because an OkHttp Call can be executed only
                // once.
                this.call = this.callFactory.newCall(request);
                try {
                    long currentTime = System.currentTimeMillis();

                    Response mResponse = this.call.execute();

                    // The body is stored before the status check, so cleanup() can still close it when
                    // the check throws.
                    this.response =  mResponse.body();

                    // A status outside 200–299 becomes a plain IOException, which the timeout
                    // catch does not match, so it leaves loadData at once without a retry.
                    if (!mResponse.isSuccessful()) {
                        throw new IOException("Request failed with code: " + mResponse.code());
                    }

                    isError = false;
                } catch (SocketTimeoutException e) {
                    Log.e("KolaStreamFetcher", "Request failed on " + (retryCount + 1) + " tries", e);
                    isError = true;
                    // Retry once.
                    if (retryCount++ >= 1) {
                        // retryCount++ compares before adding. The first timeout sees 0 and loops
                        // again with 1; the second sees 1 and rethrows, so there are at most two
                        // attempts.
                        throw e;
                    }
                }
            } while (isError);

            long contentLength = this.response.contentLength();
            // ContentLengthInputStream pairs the body stream with the length the response reports,
            // so reads can be checked against it.
            stream = ContentLengthInputStream.obtain(this.response.byteStream(), contentLength);
            // The reset on success gives a later load on this fetcher its own retry.
            retryCount = 0;
            return stream;
        }

        @Override
        public void cleanup() {
            // The stream is closed before the body, and a close error on the stream is swallowed
            // so the body still gets closed.
            retryCount = 0;
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                // Do nothing.
            }
            // This also handles the failed-status path, where a body was stored but no stream was
            // ever made.
            if (response != null) {
                this.response.close();
            }
        }

        @Override
        public String getId() {
            // Glide uses the URL's cache key as the identity of this data.
            return model.getCacheKey();
        }

        @Override
        public void cancel() {
            retryCount = 0;
            // The volatile field is read once, so the null check and the cancel act on the same
            // Call even if loadData swaps in a new one meanwhile.
            Call local = this.call;
            if (local != null) {
                local.cancel();
            }
        }
    }
}
