/*
 * Confirms an offer through the data source and reports a Result code. The code is 0 on success or
 * the exception's code for a DataLayerException, and both arrive through onSuccess. Other
 * exceptions go to onError.
 */
package com.peldeza.kola.home.offerwall.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.offerwall.OfferWallDataSource;
import com.peldeza.kola.datalayer.offerwall.model.Offer;

public class OfferClickUseCase extends BasePresenter {

    private final OfferWallDataSource dataSource;

    public OfferClickUseCase(OfferWallDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void confirm(Request request) {

        try {
            dataSource.confirmOffer(request.getOffer());
            getView().onSuccess(new Result(0));
        } catch (DataLayerException dle) {

            // Data-layer failures still arrive as onSuccess, so the callback can tell them apart
            // from success only by the non-zero code.
            getView().onSuccess(new Result(dle.getErrorCode()));
        }
        catch (Exception e) {

            getView().onError(e);
        }
    }

    @Override protected void doExecute(PresenterRequest request) {

        // Casting to the nested Request means a request of another type throws before confirm's
        // try block is reached.
        confirm((Request) request);
    }

    public static final class Result implements PresenterResponse {

        private final int errorCode;

        public Result(int errorCode) {

            this.errorCode = errorCode;
        }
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
}
