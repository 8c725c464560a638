/*
 * Declares Retrofit endpoints for three tracking pings and one settings fetch; the nested Factory
 * builds an implementation from the shared Retrofit instance.
 */
package com.peldeza.kola.datalayer.analytic;

import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.home.appsettings.AppSettingsCache;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;

public interface AnalyticsApiService {

    @GET("open/app")
    Call<ResponseBody> openApp();

    @GET("scroll")
    Call<ResponseBody> scroll();

    @GET("invite")
    Call<ResponseBody> invite();

    /**
     * The leading slash makes this path resolve from the host root and drop any path in the base
     * URL, unlike the relative paths above.
     */
    @GET("/server/settings")
    Call<AppSettingsCache> getAppSettings();

    class Factory {
        private Factory() {
        }

        public static AnalyticsApiService getApiService() {
            return ApiServiceFactory.getRetrofit().create(AnalyticsApiService.class);
        }

    }
}
