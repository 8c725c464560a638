/*
 * Unlocks an advertisement through the advertisement data source and reports the result as an
 * error code. The code is 0 after unlock returns, or the DataLayerException's code through
 * onSuccess; other exceptions go through onError.
 */
package com.peldeza.kola.lockscreen.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.AdvertisementDataSource;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;

public class UnlockUseCase extends BasePresenter<UnlockUseCase.Request, UnlockUseCase.Response> {
    private AdvertisementDataSource dataSource;

    public UnlockUseCase(AdvertisementDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(Request requestValues) {
        try {
            // The whole Advertisement object, not an id, is handed to the data source.
            dataSource.unlock(requestValues.getAdvertisement());
            getView().onSuccess(new Response(0));
        } catch (DataLayerException e) {
            getView().onSuccess(new Response(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class Request implements PresenterRequest {
        private Advertisement advertisement;

        public Advertisement getAdvertisement() {
            return advertisement;
        }
    }

    /**
     * An errorCode of 0 means success, and a non-zero value is the data layer's code.
     */
    public static final class Response implements PresenterResponse {
        private final int errorCode;

        public Response(int errorCode) {
            this.errorCode = errorCode;
        }

    }
}
