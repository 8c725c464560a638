/*
 * Declares the Retrofit endpoints for fetching the hobby list and submitting hobby choices. A
 * nested factory builds the implementation from the shared Retrofit instance, and
 * InterestRepository runs both calls synchronously.
 */
package com.peldeza.kola.datalayer.interest;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Body;

import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.datalayer.interest.model.GetInterestResponse;
import com.peldeza.kola.datalayer.interest.model.SubmitInterestRequest;
import com.peldeza.kola.datalayer.interest.model.SubmitInterestResponse;

public interface InterestApiService {
    @GET(value = "/hobby")
    Call<GetInterestResponse> getInterest(@Query(value = "forNews")boolean forNews, @Query(value = "forVideo") boolean forVideo);

    /**
     * This path has no leading slash, so Retrofit appends it to the base URL's path instead of
     * resolving it from the host root.
     */
    @POST(value = "add/hobby")
    Call<SubmitInterestResponse> submitInterest(@Body SubmitInterestRequest request);

    final class Factory{

        private Factory(){

        }

        public static InterestApiService createInterestApiService(){
            return ApiServiceFactory.getRetrofit().create(InterestApiService.class);
        }
    }
}
