/*
 * Asks the advertisement data source to grant a reward, taking no input, and gives the view the
 * result as an error code. The code is 0 when rewardAdmob returns, or the DataLayerException's
 * code through onSuccess when it throws one; other exceptions go to onError.
 */
package com.peldeza.kola.lockscreen.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.AdvertisementDataSource;

public class RewardAdmobUseCase extends BasePresenter<RewardAdmobUseCase.Request, RewardAdmobUseCase.Response> {
    private final AdvertisementDataSource dataSource;

    public RewardAdmobUseCase(AdvertisementDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(Request requestValues) {
        try {
            dataSource.rewardAdmob();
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
     * Callers check getErrorCode for 0 to tell success from a data-layer failure, since both
     * arrive through onSuccess.
     */
    public static final class Response implements PresenterResponse {
        private final int errorCode;

        public Response(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
