/*
 * Activates the lottery whose id is in the request through the advertisement data source and
 * reports the outcome as an error code. The code is 0 on success, or the DataLayerException's code
 * through onSuccess on a data-layer failure; anything else goes to onError.
 */
package com.peldeza.kola.lockscreen.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.AdvertisementDataSource;

public class LotteryActiveUseCase extends BasePresenter<LotteryActiveUseCase.Request, LotteryActiveUseCase.Response> {
    private AdvertisementDataSource dataSource;

    public LotteryActiveUseCase(AdvertisementDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(Request requestValues) {
        try {
            // The lottery id is passed unchanged, and Request does no validation of it.
            dataSource.lotteryActive(requestValues.getLotteryId());
            getView().onSuccess(new Response(0));
        } catch (DataLayerException e) {
            getView().onSuccess(new Response(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class Request implements PresenterRequest {
        private long lotteryId;


        public Request(long lotteryId) {
            this.lotteryId = lotteryId;
        }

        public long getLotteryId() {
            return lotteryId;
        }

    }

    public static final class Response implements PresenterResponse {
        private final int errorCode;

        public Response(int errorCode) {
            this.errorCode = errorCode;
        }

    }
}
