/*
 * Records that an offer was viewed, via the data source, and reports a Response code. The code is
 * 0 on success or the DataLayerException's code, both through onSuccess, and other exceptions go
 * through onError.
 */
package com.peldeza.kola.home.offerwall.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.offerwall.OfferWallDataSource;
import com.peldeza.kola.datalayer.offerwall.model.Offer;

public class ViewOfferUseCase extends BasePresenter {

    private final OfferWallDataSource dataSource;

    public ViewOfferUseCase(OfferWallDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void viewOffer(Request request) {

        try {
            // This data-source call is the only step that can throw, and what it throws decides
            // which callback runs.
            dataSource.viewOffer(request.getOffer());
            getView().onSuccess(new Response(0));
        } catch (DataLayerException dle) {

            getView().onSuccess(new Response(dle.getErrorCode()));
        }
        catch (Exception e) {

            getView().onError(e);
        }
    }

    @Override protected void doExecute(PresenterRequest request) {

        // The cast requires ViewOfferUseCase.Request and happens before the try, so a request of
        // another type throws ClassCastException to the caller of doExecute.
        viewOffer((Request) request);
    }

    public static final class Response implements PresenterResponse {

        private final int errorCode;

        public Response(int errorCode) {

            this.errorCode = errorCode;
        }
    }

    public static final class Request implements PresenterRequest {

        private Offer offer;
        public Offer getOffer() {
            return offer;
        }
    }
}
