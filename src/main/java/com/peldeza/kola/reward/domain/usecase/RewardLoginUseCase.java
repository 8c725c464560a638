/*
 * Fetches the daily-achievement config from the cash-out data source and reports it to the
 * callback returned by getView(). Success and data-layer failures both go to onSuccess; they are
 * told apart by the result's error code and a null achievement. Any other exception goes to
 * onError.
 */
package com.peldeza.kola.reward.domain.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.model.reward.DailyAchievement;
import com.peldeza.kola.datalayer.cashout.model.reward.RewardLoginResponse;

public class RewardLoginUseCase extends BasePresenter {
    /**
     * errorCode 0 means the fetch succeeded. Otherwise it holds the data-layer code, and
     * dailyAchievement is null.
     */
    public static final class RewardLoginResult implements PresenterResponse {
        private final int errorCode;

        private final DailyAchievement dailyAchievement;

        public RewardLoginResult(int errorCode, DailyAchievement dailyAchievement) {
            this.errorCode = errorCode;
            this.dailyAchievement = dailyAchievement;
        }

        public DailyAchievement getDailyAchievement() {
            return dailyAchievement;
        }
    }

    public static final class RewardLoginParams  implements PresenterRequest {
    }

    private final CashOutDataSource dataSource;

    public RewardLoginUseCase(CashOutDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest params) {
        // Any other request type fails this cast before the try block, so it never reaches the
        // callback.
        fetchDailyAchievement((RewardLoginParams) params);
    }

    protected void fetchDailyAchievement(RewardLoginParams request) {
        try {
            // A null response would throw on the next line and be routed to onError by the last
            // catch.
            RewardLoginResponse response = dataSource.getAchievement();
            getView().onSuccess(new RewardLoginResult(0, response.getDailyAchievement()));
        } catch (DataLayerException ex) {
            // Callers must null-check getDailyAchievement(), because this path reports success
            // without data.
            getView().onSuccess(new RewardLoginResult(ex.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }
}
