/*
 * Retrofit declaration of the single point-history GET endpoint, built by Factory from
 * ApiServiceFactory's shared Retrofit instance.
 */
package com.peldeza.kola.datalayer.pointhistory;

import retrofit2.Call;
import retrofit2.http.GET;

import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.datalayer.pointhistory.model.GetPointHistoryResponse;

public interface PointHistoryApiService {

    class Factory {
        public static PointHistoryApiService createApiService() {
            return ApiServiceFactory.getRetrofit().create(PointHistoryApiService.class);
        }
    }

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped.
     */
    @GET(value = "/user/history")
    Call<GetPointHistoryResponse> getPointHistory();
}
