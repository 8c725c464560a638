/*
 * Sends an unlike for the advertisement id in the request to the data source, and success produces
 * a Response with errorCode 0. Every failure, whether data-layer or other, goes to the view's
 * onError instead of being encoded as an error code.
 */
package com.peldeza.kola.lockscreen.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.AdvertisementDataSource;

public class UnlikeUseCase extends BasePresenter<UnlikeUseCase.Request, UnlikeUseCase.Response> {
    private final AdvertisementDataSource dataSource;

    public UnlikeUseCase(AdvertisementDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(Request requestValues) {
        try {
            // The id is a long read from Request, and no check is made for zero or negative
            // values.
            dataSource.unlike(requestValues.getAdvertisementId());
            getView().onSuccess(new Response(0));
        } catch (DataLayerException e) {
            // Data-layer failures are reported through onError, like other exceptions.
            getView().onError(e);
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class Request implements PresenterRequest {
        private final long advertisementId;

        public Request(long advertisementId) {
            this.advertisementId = advertisementId;
        }

        public long getAdvertisementId() {
            return advertisementId;
        }
    }

    /**
     * Only ever built with 0 in this class.
     */
    public static final class Response implements PresenterResponse {
        private final int errorCode;

        public Response(int errorCode) {
            this.errorCode = errorCode;
        }
    }
}
