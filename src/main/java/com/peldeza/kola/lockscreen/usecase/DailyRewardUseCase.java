/*
 * Asks the advertisement data source to grant the daily reward and reports only an error code. The
 * code is 0 once the call returns, or the DataLayerException's code through onSuccess when that
 * exception is thrown; any other exception goes to onError.
 */
package com.peldeza.kola.lockscreen.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.AdvertisementDataSource;

public class DailyRewardUseCase extends BasePresenter<DailyRewardUseCase.Request, DailyRewardUseCase.Response> {
    private AdvertisementDataSource dataSource;

    public DailyRewardUseCase(AdvertisementDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(Request requestValues) {
        try {
            dataSource.getDailyReward();
            getView().onSuccess(new Response(0));
        } catch (DataLayerException e) {
            getView().onSuccess(new Response(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class Request implements PresenterRequest {

    }

    /**
     * This is a non-static inner class, so it is built from within the use case instance, as
     * doExecute does.
     */
    public final class Response implements PresenterResponse {
        private int errorCode;

        public Response(int errorCode) {
            this.errorCode = errorCode;
        }
    }
}
