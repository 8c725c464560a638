/*
 * Declares the contract between the lock-screen advertisement view and its presenter. The view
 * side shows loading and refresh state, loaded ads, rewards, lottery results, gift-box events and
 * update checks. The presenter side loads ads and reacts to clicks, likes, saves, hides, offers
 * and event counts. loadAds takes an isRefresh flag and the current list, while the view's load
 * and refresh callbacks carry an append flag.
 */
package com.peldeza.kola.lockscreen;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.advertisement.model.CheckUpdateRes;
import com.peldeza.kola.datalayer.giftbox.UserEvent;
import com.peldeza.kola.datalayer.lotteries.UserLotteries;
import com.peldeza.kola.datalayer.offerwall.model.Offer;

import java.util.List;

public interface AdsContract {
    /**
     * Bound to AdsPresenter through the PresenterView type parameter.
     */
    interface AdsView extends PresenterView<AdsPresenter> {
        void showRefreshing(boolean append);

        void showLoading(boolean loading);

        void removeAdvertisement(Advertisement advertisement);

        void onVersionsChecked(int result, List<CheckUpdateRes.Version> versions);

        void setGiftBoxEvent(UserEvent userEvent);

        void showMessage(String msg);

        void showLotteryResult(List<UserLotteries> userLotteries, long lotteryRewardDay);

        void showEarnToast(Advertisement ads);

        void showOverPointDialog(Advertisement ads);

        void onAdsLoaded(List<Advertisement> ads, boolean isNewUser, boolean dailyRewardClaimable,
                         int dailyRewardAmount, boolean append);

        void setFullScreen(boolean fullscreen);

        void onAdsRefresh(boolean isNewUser, boolean append);

        void updateProfilePoint();

        void showReward(Advertisement ad, boolean shouldShowReward);

        void showRewardDialog(int actionType, int achievementId, long actionCount, int reward);
    }

    /**
     * Extending Cancellable lets an AdsPresenter be passed wherever a Cancellable is expected.
     */
    interface AdsPresenter extends Cancellable {
        void onAdHidden(Advertisement advertisement);

        void loadAds(boolean isRefresh, List<Advertisement> ads);

        void onAdClicked(Advertisement ads);

        void countEvent(int actionType);

        void reportNotification(String token);

        void sendAchievementProgress(int actionType);

        void onAdLikeToggled(Advertisement ads, int position);

        void onOfferSelected(Offer offer);

        void getProgressCount();

        void onAdSaveToggled(Advertisement ads);

        void getActionType();

        void checkAdCompletion(Advertisement ads);

        void submitCounts(int questType, long questId);

        void checkLotteryActive(long lotteryId);
    }

}
