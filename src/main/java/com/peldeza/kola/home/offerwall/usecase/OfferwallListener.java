/*
 * Reports an offer as completed through the data source. The detail presenter, the install
 * receiver and the Vimeo activity all drive it. Its Response carries 0 on success or the
 * DataLayerException's code, both delivered through onSuccess, and other exceptions reach onError.
 */
package com.peldeza.kola.home.offerwall.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.offerwall.OfferWallDataSource;
import com.peldeza.kola.datalayer.offerwall.model.Offer;

public class OfferwallListener extends BasePresenter {

    private final OfferWallDataSource dataSource;

    public OfferwallListener(OfferWallDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void complete(Request request) {

        try {
            dataSource.completeOffer(request.getOffer());
            getView().onSuccess(new Response(0));
        } catch (DataLayerException dle) {

            // Callers treat any non-zero code as failure and skip their success actions, such as
            // removing the offer, showing it or showing the reward toast.
            getView().onSuccess(new Response(dle.getErrorCode()));
        }
        catch (Exception e) {

            getView().onError(e);
        }
    }

    @Override protected void doExecute(PresenterRequest request) {

        complete((Request) request);
    }

    public static final class Request implements PresenterRequest {

        private final Offer offer;

        public Request(Offer offer) {

            this.offer = offer;
        }

        public Offer getOffer() {
            return offer;
        }
    }

    public final static class Response implements PresenterResponse {

        private final int errorCode;

        public Response(int errorCode) {

            this.errorCode = errorCode;
        }

        /**
         * The only accessor on Response; every caller in this package compares it with 0.
         */
        public int getErrorCode() {

            return errorCode;
        }
    }
}
