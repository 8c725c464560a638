/*
 * Loads the offer list from the data source and reports it to the callback returned by getView().
 * A DataLayerException becomes a successful response with a null list and that exception's code,
 * while any other exception goes to onError.
 */
package com.peldeza.kola.home.offerwall.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.offerwall.OfferWallDataSource;
import com.peldeza.kola.datalayer.offerwall.model.Offer;

import java.util.List;

public class GetOffersUseCase extends BasePresenter {

    private OfferWallDataSource dataSource;

    public GetOffersUseCase(OfferWallDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void fetch(Request request) {

        try {

            List<Offer> offers = dataSource.getOffer();
            getView().onSuccess(new Response(offers, 0));
        }
        catch(DataLayerException dle) {

            getView().onSuccess(new Response(null, dle.getErrorCode()));
        }
        catch(Exception e) {

            getView().onError(e);
        }
    }

    @Override protected void doExecute(PresenterRequest request) {

        // The cast expects GetOffersUseCase.Request. Any other request type throws
        // ClassCastException, which escapes because the cast sits outside fetch's try block.
        fetch((Request) request);
    }

    public static final class Request implements PresenterRequest {

    }

    public final static class Response implements PresenterResponse {

        private final List<Offer> offers;
        private final int errorCode;

        public Response(List<Offer> offers, int errorCode) {
            this.offers = offers;
            this.errorCode = errorCode;
        }
    }
}
