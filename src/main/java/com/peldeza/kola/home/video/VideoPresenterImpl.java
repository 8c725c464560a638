/*
 * Keeps the paging state of one topic list and forwards each user action to a use case through the
 * dispatcher. loadAds tracks the next start offset and a loading flag, and passes each page or
 * failure to the view's showAds with an error code. likeAd and saveAd choose between opposite use
 * cases from the ad's current flag, and markAdOpened reports a view; these three drop both results
 * and errors. loadAds calls back into the view and so needs a non-null view, while the action
 * methods never touch it.
 */
package com.peldeza.kola.home.video;

import android.content.Context;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.bookmark.usecase.BookmarkSaveTask;
import com.peldeza.kola.datalayer.advertisement.AdvertisementRepository;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.bookmark.BookmarkRepository;
import com.peldeza.kola.lockscreen.notification.bookmark.DeleteBookmarkTask;
import com.peldeza.kola.lockscreen.usecase.LikeUseCase;
import com.peldeza.kola.lockscreen.usecase.UnlikeUseCase;
import com.peldeza.kola.lockscreen.usecase.ViewAdvertisementUseCase;

/**
 * Presenter of one video topic list. Pages of DEFAULT_PAGE_SIZE videos load through
 * VideoListUseCase; likes, bookmarks and opened ads go to their own use cases. Everything runs on
 * the single-thread dispatcher, so requests reach the server in the order they were made.
 */
public class VideoPresenterImpl implements TopicVideoContract.Presenter {

    /**
     * Page size of every request, for first pages and load-more alike.
     */
    public static final int DEFAULT_PAGE_SIZE = 25;

    private final Dispatcher executor = Dispatcher.getSingleThreadInstance();
    private final VideoListUseCase listUseCase;
    private final TopicVideoContract.View2 view;
    private final ViewAdvertisementUseCase viewUseCase;
    private final LikeUseCase likeUseCase;
    private final UnlikeUseCase unlikeUseCase;
    private final BookmarkSaveTask saveBookmarkTask;
    private final DeleteBookmarkTask deleteBookmarkTask;

    /**
     * Number of videos already loaded; the next page starts there. A refresh starts from 0.
     */
    private int offset;
    /**
     * True from a request until its callback runs; it blocks load-more only, not a refresh.
     */
    private boolean loading;

    public VideoPresenterImpl(Context context, VideoListUseCase listUseCase, TopicVideoContract.View2 view) {
        this.listUseCase = listUseCase;
        this.view = view;
        // The action use cases get repositories built here; only the list use case comes from the
        // caller.
        AdvertisementRepository repository = new AdvertisementRepository();
        BookmarkRepository bookmarkRepository = new BookmarkRepository();
        this.viewUseCase = new ViewAdvertisementUseCase(repository);
        this.likeUseCase = new LikeUseCase(repository);
        this.unlikeUseCase = new UnlikeUseCase(repository);
        this.saveBookmarkTask = new BookmarkSaveTask(bookmarkRepository, context);
        this.deleteBookmarkTask = new DeleteBookmarkTask(bookmarkRepository, context);
    }

    /**
     * A load-more while another load runs is dropped; a refresh always runs.
     */
    @Override
    public void loadAds(long categoryId, int topicId, String keyword, final boolean loadMore) {
        if (loadMore && loading) {
            return;
        }
        loading = true;
        // Example: after two pages of 25 the offset is 50, so a load-more starts at 50 and a
        // refresh starts at 0.
        final int start = loadMore ? offset : 0;
        executor.execute(listUseCase, new VideoListUseCase.VideoListRequest(categoryId, topicId, start, DEFAULT_PAGE_SIZE, keyword),
                new BasePresenter.PresenterCallback<VideoListUseCase.VideoListResponse>() {
                    @Override
                    public void onSuccess(VideoListUseCase.VideoListResponse response) {
                        loading = false;
                        // A non-zero code or a missing body reaches the view as that code with a
                        // null list; the offset stays where it was, so the next load-more asks for
                        // the same start again.
                        if (response.getCode() != 0 || response.getResponse() == null) {
                            view.showAds(response.getCode(), null, loadMore);
                            return;
                        }
                        // A null video list keeps the old offset. A page of 10 starting at 50
                        // moves it to 60; a refresh returning 25 sets it to 25.
                        if (response.getResponse().getVideo() != null) {
                            offset = start + response.getResponse().getVideo().size();
                        }
                        view.showAds(0, response.getResponse().getVideo(), loadMore);
                    }

                    @Override
                    public void onError(Throwable error) {
                        loading = false;
                        // The view receives 999 for a thrown error, which keeps it apart from the
                        // success code 0.
                        view.showAds(999, null, loadMore);
                    }
                });
    }

    @Override
    public void markAdOpened(Advertisement ads) {
        // The result and any error are dropped; nothing reaches the view.
        executor.execute(viewUseCase, new ViewAdvertisementUseCase.ViewAdvertisementRequest(ads),
                new BasePresenter.PresenterCallback<ViewAdvertisementUseCase.ViewAdvertisementResponse>() {
                    @Override
                    public void onSuccess(ViewAdvertisementUseCase.ViewAdvertisementResponse response) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

    /**
     * Called before the view flips the ad's like flag, so a liked ad is unliked.
     */
    @Override
    public void likeAd(Advertisement ads, int position) {
        if (ads.isHasLiked()) {
            executor.execute(unlikeUseCase, new UnlikeUseCase.Request(ads.getId()), new BasePresenter.PresenterCallback<UnlikeUseCase.Response>() {
                @Override
                public void onSuccess(UnlikeUseCase.Response response) {
                }

                @Override
                public void onError(Throwable error) {
                }
            });
        } else {
            executor.execute(likeUseCase, new LikeUseCase.Request(ads.getId()), new BasePresenter.PresenterCallback<LikeUseCase.Response>() {
                @Override
                public void onSuccess(LikeUseCase.Response response) {
                }

                @Override
                public void onError(Throwable error) {
                }
            });
        }
    }

    /**
     * Called before the view flips the ad's saved flag, so a saved ad is removed from bookmarks.
     */
    @Override
    public void saveAd(Advertisement ads, int position) {
        if (ads.isSaved()) {
            executor.execute(deleteBookmarkTask, new DeleteBookmarkTask.DeleteBookmarkRequest(ads.getId()),
                    new BasePresenter.PresenterCallback<DeleteBookmarkTask.DeleteBookmarkResult>() {
                        @Override
                        public void onSuccess(DeleteBookmarkTask.DeleteBookmarkResult result) {
                        }

                        @Override
                        public void onError(Throwable error) {
                        }
                    });
        } else {
            executor.execute(saveBookmarkTask, new BookmarkSaveTask.SaveBookmarkRequest(ads.getId()),
                    new BasePresenter.PresenterCallback<BookmarkSaveTask.SaveBookmarkResult>() {
                        @Override
                        public void onSuccess(BookmarkSaveTask.SaveBookmarkResult result) {
                        }

                        @Override
                        public void onError(Throwable error) {
                        }
                    });
        }
    }

    @Override
    public void cancel() {
    }
}
