/*
 * Declares the feedback POST for Retrofit and builds it through the shared ApiServiceFactory
 * Retrofit instance.
 */
package com.peldeza.kola.datalayer.feedback;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.datalayer.feedback.model.SendFeedbackRq;

/**
 * Retrofit endpoint for user feedback.
 */
public interface FeedbackApiService {

    @POST("/feedback")
    Call<Object> sendFeedback(@Body SendFeedbackRq request);

    class Factory {
        private Factory() {
        }

        /**
         * Creates a new service proxy on each call.
         */
        public static FeedbackApiService createApiService() {
            return ApiServiceFactory.getRetrofit().create(FeedbackApiService.class);
        }
    }
}
