/*
 * Turns user actions on an advertisement detail screen into use-case runs on a Dispatcher and
 * routes each reply back to the view. The constructor stores its collaborators and registers
 * itself with the view. Every callback checks view.isActive() before touching the view, because
 * replies can arrive after the screen is gone. Two volatile flags turn a reward request away while
 * one is pending or after a reward succeeded. Like and bookmark actions pick their use case from
 * the advertisement's current state.
 */
package com.peldeza.kola.lockscreen.showdetails;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.bookmark.usecase.BookmarkSaveTask;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.lockscreen.usecase.LikeUseCase;
import com.peldeza.kola.lockscreen.usecase.UnlikeUseCase;
import com.peldeza.kola.lockscreen.usecase.ViewAdvertisementUseCase;
import com.peldeza.kola.lockscreen.notification.bookmark.DeleteBookmarkTask;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;

public class DetailPresenterImpl implements DetailContract.DetailPresenter {
    private final Dispatcher useCaseExecutor;
    private final ViewAdvertisementUseCase viewAdvertisementUseCase;
    private final LikeUseCase likeUseCase;
    private final UnlikeUseCase unlikeUseCase;
    private final BookmarkSaveTask bookmarkUseCase;
    private final DeleteBookmarkTask deleteBookmarkTask;

    private final DetailContract.DetailView view;

    public DetailPresenterImpl(Dispatcher useCaseExecutor, ViewAdvertisementUseCase viewAdvertisementUseCase,
                               DetailContract.DetailView detailView, LikeUseCase likeUseCase,
                               UnlikeUseCase unlikeUseCase, BookmarkSaveTask bookmarkUseCase,
                               DeleteBookmarkTask deleteBookmarkTask) {
        this.useCaseExecutor = useCaseExecutor;
        this.viewAdvertisementUseCase = viewAdvertisementUseCase;
        this.likeUseCase = likeUseCase;
        this.unlikeUseCase = unlikeUseCase;
        this.bookmarkUseCase = bookmarkUseCase;
        this.deleteBookmarkTask = deleteBookmarkTask;

        this.view = detailView;
        // Runs after every field above is set, so the view can call back into this presenter as
        // soon as it receives it.
        this.view.setPresenter(this);
    }

    /**
     * Set to 1 after the first successful reward shown on an active view, and never reset. From
     * then on, every onRewardRequested call on this presenter returns at once; 0 means no reward
     * yet.
     */
    private volatile int rewardClaimed = 0;

    /** True while a reward request is waiting for its reply. */
    private volatile boolean rewardPending = false;

    @Override
    public void onRewardRequested(final Advertisement advertisement) {
        // For example, a second tap while the first request still waits for its reply returns here
        // without running the use case.
        if (rewardClaimed > 0 || rewardPending) {
            return;
        }
        // Set before execute so that a repeat call made before the reply is rejected. Both
        // callbacks clear it, so a failed request can be sent again.
        rewardPending = true;

        useCaseExecutor.execute(viewAdvertisementUseCase,
                new ViewAdvertisementUseCase.ViewAdvertisementRequest(advertisement),
                new BasePresenter.PresenterCallback<ViewAdvertisementUseCase.ViewAdvertisementResponse>() {
                    @Override
                    public void onSuccess(ViewAdvertisementUseCase.ViewAdvertisementResponse response) {
                        // Cleared before any early return below, so every reply, including the
                        // special error-code branch, lets later requests through.
                        rewardPending = false;
                        Logger.logDebug("devtag", "Detail=" + response.getErrorCode() + "=" + response.isSuccess());
                        // For this error code the advertisement is opened instead of rewarded. The
                        // method returns before the preference update.
                        if (response.getErrorCode() == 1933) {
                            if (view.isActive()) {
                                view.openAdvertisement(advertisement);
                            }
                            return;
                        }
                        // For CPC and content advertisements a successful reply sets
                        // PREF_OVERPOINT to false. This runs even when the view is no longer
                        // active, because it writes shared preferences rather than the screen.
                        if (advertisement.getActionType() == Advertisement.ACTION_TYPE_CPC || advertisement.getActionType() == Advertisement.ACTION_TYPE_CONTENT) {
                            if (response.isSuccess()) {
                                PrefsHelper.putBoolean("PREF_OVERPOINT", false);
                            }
                        }

                        if (!view.isActive()) {
                            return;
                        }

                        // rewardClaimed is set only on this path, after the isActive check. A
                        // success that arrives once the view is gone leaves it at 0, so a later
                        // request runs the use case again.
                        if (response.isSuccess()) {
                            rewardClaimed = 1;
                            view.showReward(advertisement);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Clears only the pending flag and leaves rewardClaimed at 0, so the user
                        // can retry after an error.
                        rewardPending = false;
                        if (view.isActive()) {
                            view.showActionError(t);
                        }
                    }
                });
    }

    @Override
    public void onLikeToggled(final Advertisement advertisement) {
        // The current isHasLiked value chooses between like and unlike. The flag changes only
        // after a successful call while the view is active, so an error leaves it as it was.
        if (!advertisement.isHasLiked()) {
            useCaseExecutor.execute(likeUseCase,
                    new LikeUseCase.Request(advertisement.getId()),
                    new BasePresenter.PresenterCallback<LikeUseCase.Response>() {
                        @Override
                        public void onSuccess(LikeUseCase.Response response) {
                            if (!view.isActive()) {
                                return;
                            }
                            // The same Advertisement instance the caller passed in is changed, so
                            // the caller and the view both see the new state that refreshLikeState
                            // draws.
                            advertisement.setHasLiked(true);
                            view.refreshLikeState(advertisement);
                        }

                        @Override
                        public void onError(Throwable t) {
                            if (view.isActive()) {
                                view.showError(t);
                            }
                        }
                    });
        } else {
            useCaseExecutor.execute(unlikeUseCase,
                    new UnlikeUseCase.Request(advertisement.getId()),
                    new BasePresenter.PresenterCallback<UnlikeUseCase.Response>() {
                        @Override
                        public void onSuccess(UnlikeUseCase.Response response) {
                            if (!view.isActive()) {
                                return;
                            }
                            advertisement.setHasLiked(false);
                            view.refreshLikeState(advertisement);
                        }

                        @Override
                        public void onError(Throwable t) {
                            if (view.isActive()) {
                                view.showError(t);
                            }
                        }
                    });
        }
    }

    @Override
    public void onBookmarkToggled(final Advertisement advertisement) {
        // isSaved chooses between saving and deleting the bookmark for this advertisement id.
        if (!advertisement.isSaved()) {
            useCaseExecutor.execute(bookmarkUseCase,
                    new BookmarkSaveTask.SaveBookmarkRequest(advertisement.getId()),
                    new BasePresenter.PresenterCallback<BookmarkSaveTask.SaveBookmarkResult>() {
                        @Override
                        public void onSuccess(BookmarkSaveTask.SaveBookmarkResult response) {
                            if (!view.isActive()) {
                                return;
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                        }
                    });
        } else {
            useCaseExecutor.execute(deleteBookmarkTask,
                    new DeleteBookmarkTask.DeleteBookmarkRequest(advertisement.getId()),
                    new BasePresenter.PresenterCallback<DeleteBookmarkTask.DeleteBookmarkResult>() {
                        @Override
                        public void onSuccess(DeleteBookmarkTask.DeleteBookmarkResult response) {
                            if (!view.isActive()) {
                                return;
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                        }
                    });
        }
    }

    @Override
    public void cancel() {
    }
}
