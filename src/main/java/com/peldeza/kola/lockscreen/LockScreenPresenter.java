/*
 * Drives the lock screen's ad feed and its side actions by turning view events into use-case runs
 * on the Dispatcher and sending the callback results back to AdsView. loadAds is the main path: it
 * reports per-ad view counts, asks for a page, drops repeated content ads in removeDuplicates,
 * filters ads for new users in showAds, and hands the result to the view. Impression and click
 * counters live in memory between the constructor, which reads them from PrefsHelper, and
 * getProgressCount, which writes them back. countEvent raises them and sendAchievementProgress
 * sends them together with achievements decoded from preferences. Many callbacks check
 * view.isActive() before touching the view, and errors from most use cases are dropped without any
 * reaction.
 */
package com.peldeza.kola.lockscreen;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.BasePresenter.PresenterCallback;
import com.peldeza.kola.bookmark.usecase.BookmarkSaveTask;
import com.peldeza.kola.datalayer.advertisement.AdvertisementRepository;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.advertisement.model.LoadAdsRequest;
import com.peldeza.kola.datalayer.notification.NotificationRepository;
import com.peldeza.kola.datalayer.offerwall.model.Offer;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.profile.model.Achievement;
import com.peldeza.kola.home.offerwall.usecase.OfferClickUseCase;
import com.peldeza.kola.home.offerwall.usecase.OfferwallListener;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.lockscreen.usecase.AchievementUseCase;
import com.peldeza.kola.lockscreen.usecase.CheckUpdateUseCase;
import com.peldeza.kola.lockscreen.usecase.DailyRewardUseCase;
import com.peldeza.kola.lockscreen.usecase.GetAdsUseCase;
import com.peldeza.kola.lockscreen.usecase.LikeUseCase;
import com.peldeza.kola.lockscreen.usecase.LotteryActiveUseCase;
import com.peldeza.kola.lockscreen.usecase.QuestCompleteUseCase;
import com.peldeza.kola.lockscreen.usecase.ShouldShowRewardUseCase;
import com.peldeza.kola.lockscreen.usecase.UnlikeUseCase;
import com.peldeza.kola.lockscreen.usecase.UnlockUseCase;
import com.peldeza.kola.lockscreen.usecase.UpdateTokenFcmUseCase;
import com.peldeza.kola.lockscreen.usecase.ViewAdvertisementUseCase;
import com.peldeza.kola.lockscreen.notification.bookmark.DeleteBookmarkTask;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class LockScreenPresenter implements AdsContract.AdsPresenter {

    /**
     * Every use case in this class runs through this Dispatcher, together with a request object
     * and a PresenterCallback that receives the outcome.
     */
    private final Dispatcher executor;
    private final GetAdsUseCase loadAdsUseCase;
    private final UnlockUseCase unlockUseCase;
    private final ViewAdvertisementUseCase adClickUseCase;
    private final OfferClickUseCase offerClickUseCase;
    private final ShouldShowRewardUseCase shouldShowRewardUseCase;
    private final AchievementUseCase achievementUseCase;
    private  final QuestCompleteUseCase questCompleteUseCase;
    private  final DailyRewardUseCase dailyRewardUseCase;
    private final OfferwallListener offerwallListener;
    private final AdsContract.AdsView view;
    private final LikeUseCase likeUseCase;
    private final UnlikeUseCase unlikeUseCase;
    private final BookmarkSaveTask bookmarkUseCase;
    private final DeleteBookmarkTask deleteBookmarkTask;

    /**
     * Re-entry guard for loadAds. It is set before the request goes out and cleared in both
     * callbacks, so a second loadAds call while one is pending returns at once.
     */
    private boolean loading = false;
    private int attemptCount = 0;
    /**
     * Page number sent with the next ad request. It starts at 1, goes back to 1 on a non-refresh
     * load, and rises by one after each response with error code 0.
     */
    private int pageIndex = 1;


    /**
     * In-memory counters. They are restored from preferences in the constructor, raised by
     * countEvent, and written back only by getProgressCount.
     */
    private long impressionCount;
    private long clickCount;
    private CheckUpdateUseCase checkUpdateUseCase;

    /**
     * Unfiltered list from the last successful ad response, which removeDuplicates uses to spot
     * repeated content ads. It is a different list from the shownAds parameter of loadAds.
     */
    List<Advertisement> shownAds = new ArrayList<>();
    /**
     * Decoded from the PREF_ACHIEVEMENT JSON and left null when nothing is stored.
     */
    private List<Achievement> achievements;

    public LockScreenPresenter(Dispatcher executor, GetAdsUseCase loadAdsUseCase, UnlockUseCase unlockUseCase, ViewAdvertisementUseCase adClickUseCase,
                               OfferClickUseCase offerClickUseCase, ShouldShowRewardUseCase shouldShowRewardUseCase,
                               AchievementUseCase achievementUseCase, QuestCompleteUseCase questCompleteUseCase,
                               DailyRewardUseCase dailyRewardUseCase, OfferwallListener offerwallListener, AdsContract.AdsView view,
                               LikeUseCase likeUseCase, UnlikeUseCase unlikeUseCase,
                               BookmarkSaveTask bookmarkUseCase, DeleteBookmarkTask deleteBookmarkTask, CheckUpdateUseCase checkUpdateUseCase) {
        this.executor = executor;
        this.loadAdsUseCase = loadAdsUseCase;
        this.unlockUseCase = unlockUseCase;
        this.adClickUseCase = adClickUseCase;
        this.offerClickUseCase = offerClickUseCase;
        this.shouldShowRewardUseCase = shouldShowRewardUseCase;
        this.achievementUseCase = achievementUseCase;
        this.questCompleteUseCase = questCompleteUseCase;
        this.dailyRewardUseCase = dailyRewardUseCase;
        this.offerwallListener = offerwallListener;
        this.view = view;
        this.likeUseCase = likeUseCase;
        this.unlikeUseCase = unlikeUseCase;
        this.bookmarkUseCase = bookmarkUseCase;
        this.deleteBookmarkTask = deleteBookmarkTask;
        // The view gets this presenter before checkUpdateUseCase, the counters and the achievements
        // are set. Any call the view makes back from inside setPresenter sees them unset.
        this.view.setPresenter(this);
        this.checkUpdateUseCase = checkUpdateUseCase;
        // Counters resume from the values last saved by getProgressCount and default to 0 when
        // none were saved.
        impressionCount = loadImpressionCount();
        clickCount = loadClickCount();
        loadAchievements();

    }

    @Override
    public void loadAds(final boolean refresh, List<Advertisement> shownAds) {
        // For example, a pull to refresh that arrives while the first page is still loading is
        // dropped here, and the view keeps its current state.
        if (loading) {
            return;
        }
        // A refresh keeps pageIndex, so the next page is fetched, while any other call restarts
        // from page 1. The refresh spinner is shown only for an active view.
        if (refresh) {
            if (view.isActive()) {
                view.showRefreshing(true);
            }
        } else {
            pageIndex = 1;
        }
        loading = true;
        view.showLoading(true);
        // The shownAds parameter shadows the field. Only ads with a positive temp view count
        // become entries: ads A with 3 views and B with 0 views give one LoadAdsRequest, for A
        // with count 3. A null or empty list sends an empty request list.
        List<LoadAdsRequest> requests = new ArrayList<>();
        if (shownAds != null && !shownAds.isEmpty()) {
            for (Advertisement advertisement : shownAds) {
                if (advertisement.getTempViewCount() > 0) {
                    requests.add(new LoadAdsRequest(advertisement.getId(), advertisement.getTempViewCount()));
                }
            }
        }
        executor.execute(
                loadAdsUseCase,
                new GetAdsUseCase.Request(requests, pageIndex),
                new PresenterCallback<GetAdsUseCase.Response>() {
                    @Override
                    public void onSuccess(GetAdsUseCase.Response response) {
                        // loading is cleared before the isActive check, so a view that went
                        // inactive does not block later loads.
                        loading = false;
                        if (!view.isActive()) {
                            return;
                        }
                        if (refresh) {
                            view.showRefreshing(false);
                        }

                        // The page number advances only on error code 0, so a page that failed is
                        // asked for again on the next load.
                        if (response.getErrorCode() == 0) {
                            pageIndex++;

                            List<Advertisement> tempAds = response.getAdvertisements();
                            // A null ad list on a successful response skips showAds, so neither
                            // onAdsLoaded nor onAdsRefresh is called for it.
                            if (tempAds != null) {
                                showAds(tempAds, response.isDailyRewardClaimable(), response.getDailyRewardAmount(), refresh);
                            }


                            // Lottery results reach the view only when the list is non-null and
                            // non-empty, while the gift box event needs only to be non-null.
                            if (response.getUserLotteries() != null && !response.getUserLotteries().isEmpty()) {
                                view.showLotteryResult(response.getUserLotteries(), response.getLotteryRewardDay());
                            }
                            if (response.getUserEvent() != null) {
                                view.setGiftBoxEvent(response.getUserEvent());
                            }
                        } else {
                            // Any non-zero error code goes through showAds with a null list, which
                            // ends in view.onAdsRefresh instead of onAdsLoaded.
                            showAds(null, response.isDailyRewardClaimable(), response.getDailyRewardAmount(), refresh);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure, an active view gets the no-ads path with no daily reward,
                        // and both spinners are turned off.
                        loading = false;
                        if (view.isActive()) {
                            showAds(null, false, 0, refresh);
                            view.showRefreshing(false);
                            view.showLoading(false);
                        }
                    }
                });
    }

    @Override
    public void checkAdCompletion(final Advertisement advertisement) {
        // The advertisement is captured, so the view receives the same object together with the
        // use case's yes/no answer. An error leaves the view untouched.
        executor.execute(
                shouldShowRewardUseCase,
                new ShouldShowRewardUseCase.Request(advertisement),
                new PresenterCallback<ShouldShowRewardUseCase.Response>() {
                    @Override
                    public void onSuccess(ShouldShowRewardUseCase.Response response) {
                        if (!view.isActive()) {
                            return;
                        }
                        boolean shouldShowReward = response.isShouldShowReward();
                        view.showReward(advertisement,shouldShowReward);
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    @Override
    public void submitCounts(int questType, long questId) {
        // Success refreshes the profile points without checking isActive, and failures are
        // ignored.
        executor.execute(
                questCompleteUseCase,
                new QuestCompleteUseCase.Request(questType, questId),
                new PresenterCallback<QuestCompleteUseCase.Response>() {
                    @Override
                    public void onSuccess(QuestCompleteUseCase.Response response) {
                        view.updateProfilePoint();
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    //region Achievement
    private void loadAchievements() {
        String strAchievement = PrefsHelper.getString("PREF_ACHIEVEMENT", null);
        Logger.logVerbose("Achievement", "strAchievement:" + strAchievement);
        // A missing or empty stored value leaves achievements null, which turns
        // sendAchievementProgress into a no-op.
        if (strAchievement != null && !strAchievement.isEmpty()) {
            // The TypeToken carries the generic ArrayList<Achievement> type that Gson needs to
            // build Achievement elements rather than untyped maps.
            achievements = new Gson().fromJson(strAchievement, new TypeToken<ArrayList<Achievement>>() {
            }.getType());
        }
    }

    @Override
    public void countEvent(int actionType) {

        // Only maxActionType and defaultActionType are counted. Any other action type leaves both
        // counters unchanged.
        if (actionType == AchievementUseCase.maxActionType) {
            impressionCount = impressionCount + 1;
        } else if (actionType == AchievementUseCase.defaultActionType) {
            clickCount = clickCount + 1;
        }
    }

    @Override
    public void sendAchievementProgress(final int actionType) {
        if (achievements == null) {
            return;
        }
        // For any other action type the use case receives a progress of 0.
        long progressCount = 0;
        if (actionType == AchievementUseCase.maxActionType) {
            progressCount = impressionCount;
        } else if (actionType == AchievementUseCase.defaultActionType) {
            progressCount = clickCount;
        }
        // The full achievements list goes with the request. The dialog is filled from the id,
        // action count and reward of the achievement in the response, without an isActive check.
        executor.execute(
                achievementUseCase,
                new AchievementUseCase.Request(actionType, progressCount, achievements),
                new PresenterCallback<AchievementUseCase.Response>() {
                    @Override
                    public void onSuccess(AchievementUseCase.Response response) {
                        view.showRewardDialog(actionType, response.getAchievement().getId(),
                                response.getAchievement().getActionCount(), response.getAchievement().getReward());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    @Override
    public void getProgressCount() {
        // Only this method writes the counters to storage. Increments made after the last call
        // exist only in memory.
        PrefsHelper.putLong("PREF_IMPRESSION_COUNT", impressionCount);
        PrefsHelper.putLong("PREF_CLICK_COUNT", clickCount);
    }

    /**
     * Reads the value stored by getProgressCount, or 0 if none was ever stored. The constructor
     * calls it once.
     */
    public long loadImpressionCount() {
        return PrefsHelper.getLong("PREF_IMPRESSION_COUNT", 0L);
    }

    public long loadClickCount() {
        return PrefsHelper.getLong("PREF_CLICK_COUNT", 0L);
    }

    //endregion

    @Override
    public void onOfferSelected(Offer offer) {
        // Both the result and any error are ignored. The click is sent and nothing on screen
        // changes.
        executor.execute(offerClickUseCase, new OfferClickUseCase.Request(offer), new PresenterCallback<OfferClickUseCase.Result>() {
            @Override
            public void onSuccess(OfferClickUseCase.Result response) {

            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    //region ADS
    @Override
    public void onAdClicked(final Advertisement advertisement) {
        executor.execute(
                adClickUseCase,
                new ViewAdvertisementUseCase.ViewAdvertisementRequest(advertisement),
                new PresenterCallback<ViewAdvertisementUseCase.ViewAdvertisementResponse>() {
                    @Override
                    public void onSuccess(ViewAdvertisementUseCase.ViewAdvertisementResponse response) {
                        // The earn branch needs both a success flag and a URL starting with one of
                        // the two listed prefixes. A successful click on any other URL still takes
                        // this first branch.
                        if (!response.isSuccess() || (!advertisement.getUrl().startsWith("http://facebookads") && !advertisement.getUrl().startsWith("https://www.facebook.com/"))) {
                            // 1933: the advertisement no longer exists
                            if (response.getErrorCode() == 1933) {
                                // The ad is removed before the isActive check, so this happens
                                // even when the view is inactive.
                                view.removeAdvertisement(advertisement);
                                return;
                            }
                            if (!view.isActive()) {
                                return;
                            }
                        } else {
                            view.showEarnToast(advertisement);
                            // PREF_OVERPOINT is cleared only for CPC and content action types, and
                            // only after the earn toast.
                            if (advertisement.getActionType() == Advertisement.ACTION_TYPE_CPC || advertisement.getActionType() == Advertisement.ACTION_TYPE_CONTENT) {
                                PrefsHelper.putBoolean("PREF_OVERPOINT", false);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    @Override
    public void getActionType() {
        // The empty request claims through DailyRewardUseCase. The reward response itself is not
        // read: success only starts the profile fetch below.
        executor.execute(dailyRewardUseCase, new DailyRewardUseCase.Request(), new PresenterCallback<DailyRewardUseCase.Response>() {
            @Override
            public void onSuccess(DailyRewardUseCase.Response response) {
                // The profile is fetched again after the reward is claimed, so updateProfilePoint
                // shows the result of the claim. Errors at either step are ignored.
                executor.execute(
                        new FetchProfileUseCase(new RemoteProfileManager()),
                        new FetchProfileUseCase.FetchProfileParams(true),
                        new PresenterCallback<FetchProfileUseCase.FetchProfileResult>() {
                            @Override
                            public void onSuccess(FetchProfileUseCase.FetchProfileResult profileResponse) {
                                // A fresh FetchProfileUseCase with a new RemoteProfileManager is
                                // built for each successful claim instead of being injected.
                                if (view == null) {
                                    return;
                                }
                                view.updateProfilePoint();
                            }

                            @Override
                            public void onError(Throwable throwable) {

                            }
                        });
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    // Removes action-type 6 ads that are already shown, then remembers the new list as shown.
    private void removeDuplicates(List<Advertisement> advertisements) {
        // Nothing is removed on the first load, while shownAds is still empty. For example, with
        // shown [A content, B CPC] and new [A, B, C], only A is dropped, because B is not a
        // content ad, and shownAds becomes [B, C].
        if (!shownAds.isEmpty()) {
            List<Advertisement> duplicates = new ArrayList<>();
            for (Advertisement advertisement : advertisements) {
                if (advertisement.getActionType() == Advertisement.ACTION_TYPE_CONTENT && shownAds.contains(advertisement)) {
                    duplicates.add(advertisement);
                    Logger.logVerbose("__duplicate", advertisement.getName() + "." + advertisement.getUrl());
                }
            }
            // This changes the caller's list in place, so the response's own list loses the
            // repeated ads. removeAll drops every element that matches an entry in duplicates.
            advertisements.removeAll(duplicates);
        }
        // shownAds is refilled with the trimmed list before any new-user filtering, so ads hidden
        // from a new user still count as shown.
        shownAds.clear();
        shownAds.addAll(advertisements);
    }

    private void showAds(List<Advertisement> advertisements, boolean dailyRewardClaimable, int dailyRewardAmount, boolean refresh) {
        // PREF_IS_NEW_USER defaults to false, so users without the flag see the whole trimmed
        // list.
        boolean isNewUser = PrefsHelper.getBoolean("PREF_IS_NEW_USER", false);
        if (advertisements == null) {
            view.onAdsRefresh(isNewUser, refresh);
        } else {
            removeDuplicates(advertisements);
            List<Advertisement> visibleAds = new ArrayList<>();
            // Example: a new user given [content ad with a plain article URL, CPC ad] sees only
            // the content ad. visibleAds is a new list here, and the unfiltered list stays as it
            // was.
            if (isNewUser) {
                // New users only get action-type 6 ads that are not YouTube links
                for (Advertisement advertisement : advertisements) {
                    if (advertisement.getActionType() == Advertisement.ACTION_TYPE_CONTENT && !advertisement.getUrl().contains("youtube")) {
                        visibleAds.add(advertisement);
                    }
                }
            } else {
                // Other users get the same list object that removeDuplicates trimmed.
                visibleAds = advertisements;
            }
            view.onAdsLoaded(visibleAds, isNewUser, dailyRewardClaimable, dailyRewardAmount, refresh);
        }
    }

    @Override
    public void cancel() {
        // cancel only starts loadLottery, which runs the update check and reports versions to the
        // view.
        loadLottery();
    }

    @Override
    public void onAdHidden(Advertisement advertisement) {
        // Hiding is local: the ad is removed from the view and no request is sent.
        if(view != null){
            view.removeAdvertisement(advertisement);
        }
    }

    @Override
    public void onAdLikeToggled(Advertisement advertisement, int position) {
        // The current liked flag picks like or unlike. This presenter does not flip the flag, so
        // for the next toggle to go the other way, something else must change it.
        if (!advertisement.isHasLiked()) {
            executor.execute(likeUseCase, new LikeUseCase.Request(advertisement.getId()), new PresenterCallback<LikeUseCase.Response>() {

                @Override
                public void onSuccess(LikeUseCase.Response response) {
                    if (!view.isActive()) {
                        return;
                    }
                }

                @Override
                public void onError(Throwable throwable) {

                }
            });
        } else {
            executor.execute(unlikeUseCase, new UnlikeUseCase.Request(advertisement.getId()), new PresenterCallback<UnlikeUseCase.Response>() {
                @Override
                public void onSuccess(UnlikeUseCase.Response response) {
                    if (!view.isActive()) {
                        return;
                    }
                }

                @Override
                public void onError(Throwable throwable) {

                }
            });
        }
    }

    @Override
    public void onAdSaveToggled(Advertisement advertisement) {
        // As with likes, the current saved flag picks save or delete, and this presenter does not
        // change it afterwards.
        if (!advertisement.isSaved()) {
            executor.execute(
                    bookmarkUseCase,
                    new BookmarkSaveTask.SaveBookmarkRequest(advertisement.getId()),
                    new PresenterCallback<BookmarkSaveTask.SaveBookmarkResult>() {
                        @Override
                        public void onSuccess(BookmarkSaveTask.SaveBookmarkResult response) {
                            if (!view.isActive()) {
                                return;
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
        } else {
            executor.execute(
                    deleteBookmarkTask,
                    new DeleteBookmarkTask.DeleteBookmarkRequest(advertisement.getId()),
                    new PresenterCallback<DeleteBookmarkTask.DeleteBookmarkResult>() {
                        @Override
                        public void onSuccess(DeleteBookmarkTask.DeleteBookmarkResult response) {
                            if (!view.isActive()) {
                                return;
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
        }
    }

    @Override
    public void reportNotification(String token) {
        // Null and empty tokens are dropped without any request.
        if (token == null) {
            return;
        }
        if (token.isEmpty()) {
            return;
        }
        // A new UpdateTokenFcmUseCase with its own NotificationRepository is built on every call.
        final UpdateTokenFcmUseCase updateTokenUseCase = new UpdateTokenFcmUseCase(new NotificationRepository());
        executor.execute(updateTokenUseCase, new UpdateTokenFcmUseCase.Request(token), new PresenterCallback<UpdateTokenFcmUseCase.Response>() {
            @Override
            public void onSuccess(UpdateTokenFcmUseCase.Response response) {
                if (!view.isActive()) {
                    return;
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public void checkLotteryActive(long lotteryId) {
        // LotteryActiveUseCase is built fresh with a new AdvertisementRepository on each call.
        // Success and error are both logged at debug level.
        executor.execute(new LotteryActiveUseCase(new AdvertisementRepository()), new LotteryActiveUseCase.Request(lotteryId), new PresenterCallback<LotteryActiveUseCase.Response>() {
            @Override
            public void onSuccess(LotteryActiveUseCase.Response response) {
                Logger.logDebug("devtag", "lotteryActive = onSuccess");
                if (!view.isActive()) {
                    return;
                }
                // The response content is not read: success alone makes an active view show a
                // message.
                view.showMessage("");
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.logDebug("devtag", "lotteryActive = onError" + throwable.toString());
            }
        });
    }

    public void loadLottery() {

        // Runs checkUpdateUseCase, which the constructor assigns only after setPresenter. An
        // active view receives the response's error code and version list.
        executor.execute(checkUpdateUseCase, new CheckUpdateUseCase.Request(), new PresenterCallback<CheckUpdateUseCase.Response>() {
            @Override
            public void onSuccess(CheckUpdateUseCase.Response response) {
                if (!view.isActive()) {
                    return;
                }

                view.onVersionsChecked(response.getErrorCode(), response.getVersions());
            }

            @Override
            public void onError(Throwable throwable) {
                // Failures are only logged, and the view is not told.
                Logger.logDebug("devtag", "lotteryActive = onError" + throwable.toString());
            }
        });
    }
    //endregion
}
