/*
 * Runs the video detail screen's actions by handing each one to a use case on one shared
 * Dispatcher. Each public method picks a use case and its request from the advertisement's current
 * state and submits it with a callback. The callbacks for loading and hiding report back to the
 * view; those for liking and bookmarking do nothing with the result. The presenter keeps no state
 * of its own beyond the injected use cases and the view.
 */
package com.peldeza.kola.home.video.detail;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.bookmark.usecase.BookmarkSaveTask;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.home.video.detail.advertisement.VideoRelatesPresenter;
import com.peldeza.kola.lockscreen.usecase.LikeUseCase;
import com.peldeza.kola.lockscreen.usecase.UnlikeUseCase;
import com.peldeza.kola.lockscreen.usecase.ViewAdvertisementUseCase;
import com.peldeza.kola.lockscreen.notification.bookmark.DeleteBookmarkTask;

public class VideoDetailPresenterImpl implements VideoDetailContract.VideoDetailPresenter {
    private final VideoRelatesPresenter loadUseCase;
    private final LikeUseCase likeUseCase;
    private final UnlikeUseCase unlikeUseCase;
    private final BookmarkSaveTask bookmarkUseCase;
    private final DeleteBookmarkTask deleteBookmarkUseCase;
    private final ViewAdvertisementUseCase hideUseCase;
    /**
     * All requests go to the instance returned by Dispatcher.getSingleThreadInstance().
     */
    private final Dispatcher executor = Dispatcher.getSingleThreadInstance();
    /**
     * Set in the constructor and never cleared in this class.
     */
    private VideoDetailContract.VideoDetailView view;

    public VideoDetailPresenterImpl(VideoDetailContract.VideoDetailView view,
                                    VideoRelatesPresenter loadUseCase,
                                    LikeUseCase likeUseCase,
                                    UnlikeUseCase unlikeUseCase,
                                    BookmarkSaveTask bookmarkUseCase,
                                    DeleteBookmarkTask deleteBookmarkUseCase,
                                    ViewAdvertisementUseCase hideUseCase) {
        this.loadUseCase = loadUseCase;
        this.likeUseCase = likeUseCase;
        this.unlikeUseCase = unlikeUseCase;
        this.bookmarkUseCase = bookmarkUseCase;
        this.deleteBookmarkUseCase = deleteBookmarkUseCase;
        this.hideUseCase = hideUseCase;
        this.view = view;
    }

    @Override
    public void loadAdvertisements(long currentAdvOffset) {
        executor.execute(loadUseCase, new VideoRelatesPresenter.VideoRelatesRequest(currentAdvOffset), new BasePresenter.PresenterCallback<VideoRelatesPresenter.VideoRelatesResponse>() {
            @Override
            public void onSuccess(VideoRelatesPresenter.VideoRelatesResponse response) {
                // A success is forwarded only while a view is present, with the response's own
                // error code and list.
                if (view != null) {
                    view.showAdvertisements(response.getErrorCode(), response.getVideoRelates());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A thrown error reaches the view as code 999 with a null list.
                view.showAdvertisements(999, null);
            }
        });
    }

    @Override
    public void toggleLike(Advertisement advertisement) {
        // The choice depends on isHasLiked at call time: not liked sends LikeUseCase, already
        // liked sends UnlikeUseCase. The Advertisement object itself is not changed here.
        if (!advertisement.isHasLiked()) {
            executor.execute(likeUseCase, new LikeUseCase.Request(advertisement.getId()), new BasePresenter.PresenterCallback<LikeUseCase.Response>() {
                @Override
                public void onSuccess(LikeUseCase.Response result) {

                }

                @Override
                public void onError(Throwable error) {

                }
            });
        } else {
            executor.execute(unlikeUseCase, new UnlikeUseCase.Request(advertisement.getId()), new BasePresenter.PresenterCallback<UnlikeUseCase.Response>() {
                @Override
                public void onSuccess(UnlikeUseCase.Response result) {

                }

                @Override
                public void onError(Throwable error) {

                }
            });
        }
    }

    @Override
    public void toggleBookmark(Advertisement advertisement) {
        // Not saved sends BookmarkSaveTask; already saved sends DeleteBookmarkTask. Both callbacks
        // are empty, so no result reaches the view.
        if (!advertisement.isSaved()) {
            executor.execute(bookmarkUseCase, new BookmarkSaveTask.
                            SaveBookmarkRequest(advertisement.getId()),
                    new BasePresenter.PresenterCallback<BookmarkSaveTask.SaveBookmarkResult>() {
                        @Override
                        public void onSuccess(BookmarkSaveTask.SaveBookmarkResult result) {

                        }

                        @Override
                        public void onError(Throwable error) {

                        }
                    });
        } else {
            executor.execute(deleteBookmarkUseCase,
                    new DeleteBookmarkTask.
                            DeleteBookmarkRequest(advertisement.getId()),
                    new BasePresenter.PresenterCallback<DeleteBookmarkTask.DeleteBookmarkResult>() {
                        @Override
                        public void onSuccess(DeleteBookmarkTask.DeleteBookmarkResult result) {

                        }

                        @Override
                        public void onError(Throwable error) {

                        }
                    });
        }
    }



    @Override
    public void hideAdvertisement(Advertisement advertisement) {
        executor.execute(hideUseCase, new ViewAdvertisementUseCase.ViewAdvertisementRequest(advertisement), new BasePresenter.PresenterCallback<ViewAdvertisementUseCase.ViewAdvertisementResponse>() {
            @Override
            public void onSuccess(ViewAdvertisementUseCase.ViewAdvertisementResponse result) {
                final int errorCode = result.getErrorCode();
                // Error code 1933 is left alone on purpose. Any other successful result tells the
                // view to update, passing the same advertisement that was given in. Failures and
                // thrown errors produce no call to the view.
                if (errorCode == 1933) {
                    // Do nothing here.
                } else if (result.isSuccess()) {
                    view.onAdvertisementUpdated(advertisement);
                }
            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    @Override
    public void cancel() {

    }
}
