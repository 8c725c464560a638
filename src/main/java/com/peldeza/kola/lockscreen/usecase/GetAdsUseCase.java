/*
 * Loads one page of ads from the advertisement data source, together with the daily reward state
 * and amount, the user lotteries, the lottery reward day and the user event, and packs them into a
 * single Response for the view. A DataLayerException still produces onSuccess, with null list and
 * object fields, zero numbers, a false claimable flag and the exception's error code. Other
 * exceptions are printed and sent to onError. SetupNewsPanelUseCase in this package also calls
 * doExecute directly.
 */
package com.peldeza.kola.lockscreen.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.AdvertisementDataSource;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.advertisement.model.GetAdsResponse;
import com.peldeza.kola.datalayer.advertisement.model.LoadAdsRequest;
import com.peldeza.kola.datalayer.giftbox.UserEvent;
import com.peldeza.kola.datalayer.lotteries.UserLotteries;

import java.util.List;

public class GetAdsUseCase extends BasePresenter<GetAdsUseCase.Request, GetAdsUseCase.Response> {
    private AdvertisementDataSource dataSource;

    public GetAdsUseCase(AdvertisementDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(Request requestValues) {
        // The page number is passed through as is, with no bounds applied here.
        int page = requestValues.getPage();
        try {
            // The load requests list is handed on with the page, and an empty or null list is not
            // checked here.
            GetAdsResponse result = dataSource.getAds(page, requestValues.getLoadAdsRequests());
            // Arguments follow the constructor's order, and the fourth one, 0, is the errorCode
            // that marks success.
            Response response = new Response(
                    result.getAdvertisementList(),
                    result.isDailyRewardClaimable(),
                    result.getDailyRewardAmount(), 0, result.getUserLotteries(), result.getLotteryRewardDay(), result.getUserEvent()
            );
            getView().onSuccess(response);
        } catch (DataLayerException e) {
            // Same positional order as above: null ads, not claimable, amount 0, the error code,
            // null lotteries, reward day 0 and a null event.
            getView().onSuccess(new Response(null, false, 0, e.getErrorCode(), null, 0, null));
        } catch (Exception e) {
            // The trace is printed before onError, so it is logged even if the callback itself
            // throws.
            e.printStackTrace();
            getView().onError(e);
        }
    }

    public static final class Request implements PresenterRequest {
        private int page;
        private List<LoadAdsRequest> loadAdsRequests;

        public Request(List<LoadAdsRequest> loadAdsRequests, int page) {
            this.page = page;
            this.loadAdsRequests = loadAdsRequests;
        }

        public int getPage() {
            return page;
        }

        public List<LoadAdsRequest> getLoadAdsRequests() {
            return loadAdsRequests;
        }

        @Override
        public String toString() {
            return "RequestValues{" +
                    "page=" + page +
                    ", ls=" + loadAdsRequests +
                    '}';
        }
    }

    /**
     * The fields are private and the class has no setters, so each Response keeps the values it
     * was built with.
     */
    public static final class Response implements PresenterResponse {
        private List<Advertisement> advertisements;
        private boolean dailyRewardClaimable;
        private int dailyRewardAmount;
        private int errorCode;
        private List<UserLotteries> userLotteries;
        private final long lotteryRewardDay;
        private final UserEvent userEvent;

        public Response(List<Advertisement> advertisements, boolean dailyRewardClaimable, int dailyRewardAmount, int errorCode, List<UserLotteries> userLotteries, long lotteryRewardDay, UserEvent userEvent) {
            this.advertisements = advertisements;
            this.dailyRewardClaimable = dailyRewardClaimable;
            this.dailyRewardAmount = dailyRewardAmount;
            this.errorCode = errorCode;
            this.userLotteries = userLotteries;
            this.lotteryRewardDay = lotteryRewardDay;
            this.userEvent = userEvent;
        }

        public long getLotteryRewardDay() {
            return lotteryRewardDay;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public boolean isDailyRewardClaimable() {
            return dailyRewardClaimable;
        }

        public int getDailyRewardAmount() {
            return dailyRewardAmount;
        }

        public List<Advertisement> getAdvertisements() {
            return advertisements;
        }

        public List<UserLotteries> getUserLotteries() {
            return userLotteries;
        }

        public UserEvent getUserEvent() {
            return userEvent;
        }
    }
}
