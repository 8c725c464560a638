/*
 * Builds one OkHttp client and two Retrofit instances that share it, one for the main API and one
 * for file uploads, all created in the SingletonHolder static block the first time a holder field
 * is touched. Every call through either instance passes AddCookiesInterceptor, which adds device,
 * version, location and stored session-cookie headers, and ReceivedCookiesInterceptor, which saves
 * PLAY_SESSION cookies from responses into LocalPref under "pref_cookie". getCookies and
 * getMylocation cache their values in the holder, and resetCookie drops the cookie cache so a
 * later request reloads it from storage.
 */
package com.peldeza.kola.datalayer;

import android.os.Build;

import retrofit2.Retrofit;

import com.peldeza.kola.MolaApplication;
import com.peldeza.kola.datalayer.profile.model.MyLocation;
import com.peldeza.kola.util.AppConfig;
import com.peldeza.kola.util.FragmentUtils;
import com.peldeza.kola.util.LocalPref;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;

import java.io.IOException;
import java.net.CookiePolicy;
import java.util.Calendar;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Factory for the shared Retrofit instances.
 */
public class ApiServiceFactory {

    private ApiServiceFactory() {
        // Prevent instantiation.
    }

    public static Retrofit getRetrofitUploadFile() {
        return SingletonHolder.sRetrofitUploadFile;
    }

    public static Retrofit getRetrofit() {
        return SingletonHolder.sRetrofit;
    }

    public static void resetCookie() {
        SingletonHolder.resetCookie();
    }

    public static MyLocation getMylocation() {
        // A refresh happens when the hour of day differs from the stored one or nothing is cached.
        // With 14 stored, calls at 14:05 and 14:50 reuse the cached location and a call at 15:00
        // fetches again. The same hour on a later day counts as unchanged.
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        int lastHour = PrefsHelper.getInt("PREF_LAST_TIME_LOCATION", -1);
        Logger.logVerbose("static_life", "localtion" + SingletonHolder.sMyLocation + "hour:" + currentHour + " lastHour:" + lastHour);
        //chỉ get location mỗi giờ 1 lần
        if (currentHour != lastHour || SingletonHolder.sMyLocation == null) {
            // The hour is saved before the lookup. A lookup that returns null keeps the previous
            // location and is not retried this hour, unless no location was ever cached.
            PrefsHelper.putInt("PREF_LAST_TIME_LOCATION", currentHour);
            MyLocation location = FragmentUtils.getLocation(MolaApplication.getInstance());
            if (location != null) {
                SingletonHolder.sMyLocation = location;
            }
        }
        return SingletonHolder.sMyLocation;
    }

    public static HashSet<String> getCookies() {
        // A null or empty cache is reloaded on each call, first from LocalPref and then from
        // PrefsHelper if that set is empty. A non-empty cache is returned as is until resetCookie
        // clears it.
        if (SingletonHolder.sCookies == null || SingletonHolder.sCookies.isEmpty()) {
            //get cookie tai day
            SingletonHolder.sCookies = LocalPref.getHashsetValue("pref_cookie");
            if (SingletonHolder.sCookies.isEmpty()) {
                SingletonHolder.sCookies = (HashSet<String>) PrefsHelper.getStringSet("pref_cookie", new HashSet<String>());
            }
            Logger.logVerbose("static_life", "try get cookie");
        }
        return SingletonHolder.sCookies;
    }

    interface HeaderField {
        String APP_ID = "app-id";
        String DEVICE_MODEL = "device-model";
        String SET_COOKIE = "Set-Cookie";
        String COOKIE = "Cookie";
        String LAT = "latitude";
        String LONGI = "longitude";
        String APP_VERSION = "app-version";
        String OS_VERSION = "os-version";
    }

    public static class ReceivedCookiesInterceptor implements Interceptor {
        /**
         * Saves the session cookies received from the server.
         **/

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());

            //Read from the response headers and save the received cookies
            //from the OriginalResponse i.e from the server
            if (!originalResponse.headers(HeaderField.SET_COOKIE).isEmpty()) {
                HashSet<String> cookies = new HashSet<String>();
                for (String header : originalResponse.headers(HeaderField.SET_COOKIE)) {
                    if (header != null && !header.isEmpty() && header.startsWith("PLAY_SESSION")) {
                        cookies.add(header);
                        Logger.logVerbose("_cookie", "save cookie");
                    }
                }
                if (cookies.size() != 0) {
                    LocalPref.putHashsetValue("pref_cookie", cookies);
                }
            }
            return originalResponse;
        }
    }

    public static class AddCookiesInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            // Runs on every call through either Retrofit instance, so upload requests get the same
            // headers.
            Request.Builder requestBuilder = chain.request().newBuilder();
            requestBuilder.addHeader(HeaderField.OS_VERSION, Build.VERSION.RELEASE);
            requestBuilder.addHeader(HeaderField.APP_VERSION, "5005");
            requestBuilder.addHeader(HeaderField.APP_ID, "com.example.newsapp");
            requestBuilder.addHeader(HeaderField.DEVICE_MODEL, android.os.Build.MODEL);
            //add gps location
            MyLocation location = getMylocation();
            if (location != null) {
                requestBuilder.addHeader(HeaderField.LAT, location.getLatitude() + "");
                requestBuilder.addHeader(HeaderField.LONGI, location.getLongitude() + "");
                Logger.logVerbose("mylocation", "add header location la:" + location.getLatitude() + "long:" + location.getLongitude());
            }
            //when need a request we adding cookies also
            for (String cookie : getCookies()) {
                //cookie contains for future requests.
                requestBuilder.addHeader(HeaderField.COOKIE, cookie);
                Logger.logVerbose("_cookie", "Adding cookie header");
            }

            // Proceed with the request.
            return chain.proceed(requestBuilder.build());
        }
    }

    private static class SingletonHolder {
        static {
            okhttp3.logging.HttpLoggingInterceptor logging = new okhttp3.logging.HttpLoggingInterceptor();
            logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.NONE);

            java.net.CookieManager cookieManager = new java.net.CookieManager();
            cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);

            // Logging at level NONE and the Connection: close header are network interceptors, so
            // they run on each network attempt, including retries. The cookie interceptors are
            // application interceptors and run once per call. ReceivedCookiesInterceptor is added
            // first, so it wraps AddCookiesInterceptor and sees the response to the request that
            // already carries the added headers.
            final OkHttpClient client = new OkHttpClient.Builder()
                    .addNetworkInterceptor(logging)
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Interceptor.Chain chain) throws IOException {
                            return chain.proceed(chain
                                    .request()
                                    .newBuilder()
                                    .addHeader("Connection", "close")
                                    .build());
                        }
                    })
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .cookieJar(new JavaNetCookieJar(cookieManager))
                    .retryOnConnectionFailure(true)
                    .addInterceptor(new ReceivedCookiesInterceptor())
                    .addInterceptor(new AddCookiesInterceptor())
                    .build();
            // The API base URL comes from the system property kola.api.url, with a built-in
            // default when that property is unset.
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("kola.api.url", "http://mob.newsapp.example"))
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .client(client)
                    .build();
            sRetrofitUploadFile = new Retrofit.Builder()
                    .baseUrl(AppConfig.storageUrl)
                    .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                    .client(client)
                    .build();
            Logger.logVerbose("static_life", "first init");
        }

        /**
         * These fields have no initializers, so the values assigned in the static block above are
         * kept when their declarations are reached.
         */
        private static Retrofit sRetrofit;
        private static Retrofit sRetrofitUploadFile;
        private static HashSet<String> sCookies;
        private static MyLocation sMyLocation;

        /**
         * Only the in-memory cache is cleared. The cookies in LocalPref and PrefsHelper stay and
         * are reloaded by the next getCookies call.
         */
        public static void resetCookie() {
            sCookies = null;
        }
    }

}
