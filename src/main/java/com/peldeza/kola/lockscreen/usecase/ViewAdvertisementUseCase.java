/*
 * Tells the presenter's view whether an advertisement view was recorded through the data source. A
 * data-layer failure still goes to onSuccess, with success false and its error code, while runtime
 * exceptions go to onError. A success carries error code 0.
 */
package com.peldeza.kola.lockscreen.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.AdvertisementDataSource;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;

public class ViewAdvertisementUseCase extends BasePresenter {


    private AdvertisementDataSource dataSource;

    @Override
    protected void doExecute(PresenterRequest req) {
        // The cast throws ClassCastException for any other request type.
        execute((ViewAdvertisementRequest) req);
    }

    public ViewAdvertisementUseCase(AdvertisementDataSource dataSource) {
        super();
        this.dataSource = dataSource;
    }

    protected void execute(ViewAdvertisementRequest req) {
        try {
            dataSource.viewAd(req.getAdvertisement());
            getView().onSuccess(new ViewAdvertisementResponse(true, 0));
        } catch (DataLayerException e) {
            getView().onSuccess(new ViewAdvertisementResponse(false, e.getErrorCode()));

        } catch (RuntimeException e) {
            getView().onError(e);
        }
    }

    /**
     * Immutable result; errorCode is 0 whenever success is true.
     */
    public static final class ViewAdvertisementResponse implements PresenterResponse {
        private final boolean success;
        private final int errorCode;

        public ViewAdvertisementResponse(boolean success, int errorCode) {
            this.success = success;
            this.errorCode = errorCode;
        }

        public boolean isSuccess() {
            return success;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    public static final class ViewAdvertisementRequest implements PresenterRequest {
        private final Advertisement advertisement;

        public ViewAdvertisementRequest(Advertisement advertisement) {
            this.advertisement = advertisement;
        }

        public Advertisement getAdvertisement() {
            return advertisement;
        }
    }
}
