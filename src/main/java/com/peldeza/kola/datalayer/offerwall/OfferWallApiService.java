/*
 * Declares the offer-wall HTTP endpoints as a Retrofit interface, and Factory builds an
 * implementation from the shared Retrofit instance that ApiServiceFactory provides. Every endpoint
 * is a POST whose request object is serialized as the JSON body, and each returns a Call that the
 * caller must execute itself.
 */
package com.peldeza.kola.datalayer.offerwall;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.datalayer.offerwall.model.CompleteOfferRequestParams;
import com.peldeza.kola.datalayer.offerwall.model.CompleteOfferResponse;
import com.peldeza.kola.datalayer.offerwall.model.ConfirmOfferRequestParams;
import com.peldeza.kola.datalayer.offerwall.model.ConfirmOfferResponse;
import com.peldeza.kola.datalayer.offerwall.model.GetOfferRequestParams;
import com.peldeza.kola.datalayer.offerwall.model.GetOfferResponse;
import com.peldeza.kola.datalayer.offerwall.model.ViewOfferRequestParams;

import okhttp3.ResponseBody;

public interface OfferWallApiService {

    class Factory {
        /**
         * The private constructor keeps Factory from being instantiated, so it is used only
         * through its static method.
         */
        private Factory() {}

        public static OfferWallApiService createApiService() {
            // Each call builds a new service proxy, and the relative paths below resolve against
            // the Retrofit base URL.
            return ApiServiceFactory.getRetrofit().create(OfferWallApiService.class);
        }
    }

    /**
     * The request object carries the page number, so callers fetch the wall one page per call.
     */
    @POST(value = "offer/wall")
    Call<GetOfferResponse> getOffers(@Body GetOfferRequestParams requestParams);

    /**
     * The raw ResponseBody is returned unparsed because no model is mapped for this endpoint.
     */
    @POST(value = "load/ad")
    Call<ResponseBody> viewOffer(@Body ViewOfferRequestParams requestParams);

    @POST(value = "confirm/offer")
    Call<ConfirmOfferResponse> confirmOffer(@Body ConfirmOfferRequestParams confirmOfferRequestParams);

    @POST(value = "complete/offer")
    Call<CompleteOfferResponse> completeOffer(@Body CompleteOfferRequestParams completeOfferRequestParams);
}
