/*
 * Drives the video tab: loads the user's hobbies, pages through videos by keyword, reports ad
 * likes and refreshes a reward cache. Every request goes through one single-thread dispatcher, and
 * callbacks that update the view first check that it is still there or active. Paging state lives
 * in three fields shared by loadVideos and its callbacks: isLoading blocks overlapping loads,
 * pageIndex picks the offset, and hasMore stops load-more after a short or empty page. A failed
 * load-more rolls pageIndex back so the same page is asked for again next time.
 */
package com.peldeza.kola.home.video;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.interest.InterestRepository;
import com.peldeza.kola.datalayer.interest.model.UserHobby;
import com.peldeza.kola.home.setting.interesting.hobby.InterestLoadTask;
import com.peldeza.kola.lockscreen.usecase.RewardAdmobUseCase;
import com.peldeza.kola.lockscreen.usecase.ViewAdvertisementUseCase;
import com.peldeza.kola.util.PrefsHelper;

import java.util.Collections;
import java.util.List;

public class VideoPresenter implements VideoContract.Presenter {

    private final Dispatcher executor;
    private final VideoListUseCase useCase;
    private VideoContract.View2 view;

    /**
     * True from the moment a page request is sent until its success or error callback runs;
     * loadVideos ignores calls while it is set.
     */
    private boolean isLoading;

    /**
     * Starts true so the first load-more is allowed; set false when a page returns fewer than
     * DEFAULT_PAGE_SIZE videos or an empty result.
     */
    private boolean hasMore = true;

    /**
     * Zero-based index of the last page asked for; a fresh load resets it to 0 and each load-more
     * increments it.
     */
    private int pageIndex;

    private ViewAdvertisementUseCase actionUseCase;
    private RewardAdmobUseCase cacheUseCase;

    public VideoPresenter(VideoContract.View2 view, VideoListUseCase useCase,
                          ViewAdvertisementUseCase actionUseCase,
                          RewardAdmobUseCase cacheUseCase
    ) {
        this.useCase = useCase;
        this.actionUseCase = actionUseCase;
        this.cacheUseCase = cacheUseCase;
        this.executor = Dispatcher.getSingleThreadInstance();
        this.view = view;
    }

    @Override
    public void start() {
        loadHobbies();
    }

    public void loadHobbies() {
        // Request argument 2 is passed to the hobby loader as given; a failure is reported to the
        // view with code 999.
        executor.execute(new InterestLoadTask(new InterestRepository()),
                new InterestLoadTask.Request(2),
                new BasePresenter.PresenterCallback<InterestLoadTask.Result2>() {
                    @Override
                    public void onSuccess(InterestLoadTask.Result2 result) {
                        if (!view.isActive()) return;
                        List<UserHobby> hobbies = result.getHobbies();
                        view.showHobbies(hobbies);
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (!view.isActive()) return;
                        view.showHobbyError(999);
                    }
                });

    }

    @Override
    public void loadVideos(String key, final boolean loadMore) {
        // A fresh load is refused while another load runs, and a load-more is also refused once
        // hasMore is false.
        if (isLoading || (loadMore && !hasMore)) {
            return;
        }
        if (!loadMore) {
            view.showLoading();
            pageIndex = 0;
        } else {
            pageIndex++;
        }
        isLoading = true;
        // Category and sort type are both sent as 0; for example pageIndex 2 asks for one page of
        // items starting at offset 2 × DEFAULT_PAGE_SIZE.
        executor.execute(useCase,
                new VideoListUseCase.VideoListRequest(
                        0, 0, pageIndex * VideoPresenterImpl.DEFAULT_PAGE_SIZE,
                        VideoPresenterImpl.DEFAULT_PAGE_SIZE,key
                ),
                new BasePresenter.PresenterCallback<VideoListUseCase.VideoListResponse>() {
                    @Override
                    public void onSuccess(VideoListUseCase.VideoListResponse result) {
                        isLoading = false;
                        if (view != null) {
                            view.hideLoading();
                            if (result.getResponse() != null && result.getResponse().getVideo() != null) {
                                view.showVideos(true, result.getResponse().getVideo(), loadMore);
                                // A full page means there may be more; for example a page one item
                                // short of DEFAULT_PAGE_SIZE ends paging until a later successful
                                // page, such as a fresh load, comes back full.
                                if (result.getResponse().getVideo().size() < VideoPresenterImpl.DEFAULT_PAGE_SIZE) {
                                    hasMore = false;
                                } else {
                                    hasMore = true;
                                }
                            } else if (result.getCode() != 0) {
                                // A refused request is shown as a failure, as in onError.
                                if (loadMore) {
                                    // Undo the increment so the next load-more retries the page
                                    // that failed instead of skipping it.
                                    pageIndex--;
                                }
                                view.showVideos(false, null, loadMore);
                            } else {
                                // Code 0 with no video list is treated as an empty successful
                                // page, which also ends paging.
                                view.showVideos(true, Collections.<Advertisement>emptyList(), loadMore);
                                hasMore = false;
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        isLoading = false;
                        if (loadMore) {
                            pageIndex--;
                        }
                        if (view != null) {
                            view.showVideos(false, null, loadMore);
                            view.hideLoading();
                        }
                    }
                });
    }

    @Override
    public void likeAd(Advertisement ads) {
        this.executor.execute(actionUseCase, new ViewAdvertisementUseCase.ViewAdvertisementRequest(ads),
                new BasePresenter.PresenterCallback<ViewAdvertisementUseCase.ViewAdvertisementResponse>() {
                    @Override
                    public void onSuccess(ViewAdvertisementUseCase.ViewAdvertisementResponse result) {
                        // Only when the request succeeded, the ad's URL starts with one of the two
                        // listed prefixes and its action type is CPC or CONTENT is the
                        // PREF_OVERPOINT flag stored as false.
                        if (result.isSuccess() && (
                                ads.getUrl().startsWith("http://facebookads")
                                        || ads.getUrl().startsWith("https://www.facebook.com/"))) {
                            if (ads.getActionType() == Advertisement.ACTION_TYPE_CPC
                                    || ads.getActionType() == Advertisement.ACTION_TYPE_CONTENT) {
                                PrefsHelper.putBoolean("PREF_OVERPOINT", false);
                            }
                        } else if (result.getErrorCode() == 1933 ) {
                            return;
                        } else {
                            if (!view.isActive()) return;
                        }
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
    }

    @Override
    public void refreshCache() {
        // The result's error code goes to the view as is; a thrown error is reported as 999.
        this.executor.execute(this.cacheUseCase, new RewardAdmobUseCase.Request(), new BasePresenter.PresenterCallback<RewardAdmobUseCase.Response>() {
            @Override
            public void onSuccess(RewardAdmobUseCase.Response result) {
                if ( view != null ) {
                    view.onActionResult(result.getErrorCode());
                }
            }

            @Override
            public void onError(Throwable error) {
                if ( view != null ) {
                    view.onActionResult(999);
                }
            }
        });
    }

    @Override
    public void cancel() {

    }
}
