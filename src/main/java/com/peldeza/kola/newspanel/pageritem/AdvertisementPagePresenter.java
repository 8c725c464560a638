/*
 * Loads pages of advertisements for one category through a Dispatcher, hands them to the view, and
 * saves or deletes bookmarks. loadAds builds a ListRequest from the page counter and runs it. Its
 * callback then either forwards the list to showAds or an error code to showError, and advances
 * the counter only on success. A loading flag, written by both the caller and the callbacks, lets
 * only one list request run at a time. Every callback checks view.isActive before touching the
 * view.
 */
package com.peldeza.kola.newspanel.pageritem;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.bookmark.usecase.BookmarkSaveTask;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.lockscreen.notification.bookmark.DeleteBookmarkTask;
import com.peldeza.kola.newspanel.advertisement.NewsListUseCase;

import java.util.List;

public class AdvertisementPagePresenter implements AdvertisementPageContract.AdvertisementPresenter {
    private final Dispatcher executor;
    private final NewsListUseCase adsUseCase;
    private final DeleteBookmarkTask deleteBookmarkUseCase;
    private final BookmarkSaveTask bookmarkUseCase;
    private final AdvertisementPageContract.AdvertisementView view;
    private final int categoryId;
    /**
     * Next page to request, 1-based; it starts at 2, so a first load-more after construction asks
     * for offset (2 - 1) * 10 = 10.
     */
    private int page = 2;
    /**
     * Set while a list request is in flight; volatile so a write from a callback thread is seen by
     * the next loadAds call.
     */
    private volatile boolean loading;

    public AdvertisementPagePresenter(Dispatcher executor,
                                      NewsListUseCase adsUseCase,
                                      BookmarkSaveTask bookmarkUseCase, DeleteBookmarkTask deleteBookmarkUseCase,
                                      int categoryId,
                                      AdvertisementPageContract.AdvertisementView view) {
        this.executor = executor;
        this.adsUseCase = adsUseCase;
        this.bookmarkUseCase = bookmarkUseCase;
        this.deleteBookmarkUseCase = deleteBookmarkUseCase;
        this.categoryId = categoryId;
        this.view = view;
        // Registers itself with the view, so the view's presenter field is filled even before the
        // caller stores the constructed object.
        view.setPresenter(this);

    }

    @Override
    public void loadAds(final boolean loadMore, long preId) {
        // Calls made while a request is running are dropped, including repeated load-more triggers
        // from scrolling at the bottom.
        if(loading) {
            return;
        }
        loading = true;
        // A refresh restarts from page 1; a load-more keeps the counter, which the last success
        // already advanced.
        if(!loadMore) {
            page = 1;
        }

        // Offset is (page - 1) * 10 with a count of 10: page 1 gives offset 0, page 3 gives 20.
        // preId is passed through unchanged: 0 on refresh, the last listed ad's id on load-more.
        executor.execute(adsUseCase, new NewsListUseCase.ListRequest(categoryId, (page - 1) * 10, 10,
                false, false,preId), new BasePresenter.PresenterCallback<NewsListUseCase.ListResponse>() {
            @Override
            public void onSuccess(NewsListUseCase.ListResponse result) {
                // Cleared before the isActive check so a detached view cannot leave later loads
                // blocked.
                loading = false;
                if (!view.isActive()) {
                    return;
                }
                if (result.getErrorCode() != 0) {
                    view.showError(result.getErrorCode());
                } else {
                    List<Advertisement> ads = result.getNews();
                    view.showAds(ads, loadMore);
                    // Advanced only on success, so a failed page is requested again at the same
                    // offset next time.
                    page++;
                }
            }

            @Override
            public void onError(Throwable error) {
                loading = false;
                if (!view.isActive()) {
                    return;
                }
                view.showError(999);
            }
        });
    }

    @Override
    public void cancel() {

    }

    @Override
    public void toggleBookmark(Advertisement advertisement) {
        // The current saved flag picks save versus delete; the fragment flips the flag only after
        // this call, so the flag read here is the state before the click.
        if (!advertisement.isSaved()) {
            executor.execute(bookmarkUseCase, new BookmarkSaveTask.SaveBookmarkRequest(advertisement.getId()),
                    new BasePresenter.PresenterCallback<BookmarkSaveTask.SaveBookmarkResult>() {
                        @Override
                        public void onSuccess(BookmarkSaveTask.SaveBookmarkResult result) {
                            if (!view.isActive()) {
                                return;
                            }
                        }

                        @Override
                        public void onError(Throwable error) {

                        }
                    });
        } else {
            executor.execute(deleteBookmarkUseCase,
                    new DeleteBookmarkTask.DeleteBookmarkRequest(advertisement.getId()),
                    new BasePresenter.PresenterCallback<DeleteBookmarkTask.DeleteBookmarkResult>() {
                        @Override
                        public void onSuccess(DeleteBookmarkTask.DeleteBookmarkResult result) {
                            if (!view.isActive()) {
                                return;
                            }
                        }

                        @Override
                        public void onError(Throwable error) {

                        }
                    });
        }
    }
}
