/*
 * Implements the offer-wall data source over OfferWallApiService and runs each Retrofit call
 * synchronously with execute(), which blocks the calling thread until the server answers. An
 * unsuccessful HTTP status is turned into a DataLayerException built from the error body that
 * ApiResponse parses, except in viewOffer, which does not inspect the response. An IOException
 * from the network is rethrown unchecked as a RuntimeException.
 */
package com.peldeza.kola.datalayer.offerwall;

import retrofit2.Call;
import retrofit2.Response;

import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.offerwall.model.CompleteOfferRequestParams;
import com.peldeza.kola.datalayer.offerwall.model.CompleteOfferResponse;
import com.peldeza.kola.datalayer.offerwall.model.ConfirmOfferRequestParams;
import com.peldeza.kola.datalayer.offerwall.model.ConfirmOfferResponse;
import com.peldeza.kola.datalayer.offerwall.model.GetOfferRequestParams;
import com.peldeza.kola.datalayer.offerwall.model.GetOfferResponse;
import com.peldeza.kola.datalayer.offerwall.model.Offer;
import com.peldeza.kola.datalayer.offerwall.model.ViewOfferRequestParams;
import com.peldeza.kola.error.ApiResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class RemoteOfferWallRepository implements OfferWallDataSource {
    /**
     * Created once when the field is initialized, so each repository instance keeps its own
     * service proxy.
     */
    private OfferWallApiService apiService = OfferWallApiService.Factory.createApiService();

    @Override
    public List<Offer> getOffer() throws DataLayerException {
        // Paging starts at 1. For example, if pages 1 and 2 return 5 and 3 offers and page 3 is
        // empty, three requests are made and 8 offers are returned.
        int curPage = 1;
        List<Offer> returnOffers = new ArrayList<>();
        // Fetch page after page until the server returns an empty page
        while(true) {
            Call<GetOfferResponse> call = apiService.getOffers(new GetOfferRequestParams(curPage));
            try {
                Response<GetOfferResponse> response = call.execute();
                if (!response.isSuccessful()) {
                    ResponseBody responseBody = response.errorBody();
                    // The error body must be JSON that ApiResponse can read, because its code and
                    // message become the exception.
                    ApiResponse errorResponse = ApiResponse.fromJson(responseBody.string());
                    throw new DataLayerException(errorResponse.getCode(), errorResponse.getMsg());
                }

                GetOfferResponse getOfferResponse = response.body();
                List<Offer> offers = getOfferResponse.getOffer();
                // A null list and an empty list both end paging, and the offers gathered from
                // earlier pages are returned. The loop stops only here or on an exception.
                if (offers == null || offers.size() == 0) {
                    return returnOffers;
                }
                returnOffers.addAll(offers);

                curPage++;
            } catch (IOException e) {
                // If an I/O failure occurs on any page, the offers already collected are discarded
                // along with the failure.
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void viewOffer(Offer offer) throws DataLayerException {
        // Only the offer id is sent, and a null offer throws NullPointerException here. The status
        // is not checked, so an error response returns normally.
        Call<ResponseBody> call = apiService.viewOffer(new ViewOfferRequestParams(offer.getId()));

        try {
            call.execute();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void confirmOffer(Offer offer) throws DataLayerException {
        // Only the offer id is sent, and the rest of the Offer is not used.
        Call<ConfirmOfferResponse> call = apiService.confirmOffer(
                new ConfirmOfferRequestParams(offer.getId()));

        try {
            // The parsed ConfirmOfferResponse is discarded; an error status becomes a
            // DataLayerException carrying the server's code and message.
            Response<ConfirmOfferResponse> response = call.execute();
            if (!response.isSuccessful()) {
                ResponseBody responseBody = response.errorBody();
                ApiResponse errorResponse = ApiResponse.fromJson(responseBody.string());
                throw new DataLayerException(errorResponse.getCode(), errorResponse.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void completeOffer(Offer offer) throws DataLayerException {
        // Only the offer id is sent, and the rest of the Offer is not used.
        Call<CompleteOfferResponse> call = apiService.completeOffer(
                new CompleteOfferRequestParams(offer.getId()));

        try {
            Response<CompleteOfferResponse> response = call.execute();
            // Unlike view, an error status here becomes a DataLayerException carrying
            // the server's code and message.
            if (!response.isSuccessful()) {
                ResponseBody responseBody = response.errorBody();
                ApiResponse errorResponse = ApiResponse.fromJson(responseBody.string());
                throw new DataLayerException(errorResponse.getCode(), errorResponse.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
