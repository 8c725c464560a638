/*
 * Presents the bookmark list to a view by running bookmark tasks on a dispatcher and turning the
 * task callbacks into view calls. The constructor registers this presenter with the view, so the
 * view gets its presenter as soon as one is built. loadBookmarks runs the injected list task and
 * passes the list and its error code to the view, or tells the view to show an error.
 * deleteBookmark builds a new delete task for each call, with its own repository and the given
 * context.
 */
package com.peldeza.kola.bookmark;

import android.content.Context;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.bookmark.usecase.BookmarkListTask;
import com.peldeza.kola.datalayer.bookmark.BookmarkRepository;
import com.peldeza.kola.lockscreen.notification.bookmark.DeleteBookmarkTask;
import com.peldeza.kola.util.Logger;

public class BookmarkPresenter implements BookmarkContract.BookmarkPresenter {

    private final BookmarkContract.BookmarkView view;
    private final BookmarkListTask listTask;

    /**
     * Both the list and delete tasks go through this one dispatcher, taken from
     * getSingleThreadInstance.
     */
    private final Dispatcher executor = Dispatcher.getSingleThreadInstance();

    public BookmarkPresenter(BookmarkContract.BookmarkView view, BookmarkListTask listTask) {
        this.view = view;
        this.listTask = listTask;
        this.view.setPresenter(this);
    }

    @Override
    public void loadBookmarks() {
        executor.execute(listTask, new BookmarkListTask.BookmarkListRequest(), new BasePresenter.PresenterCallback<BookmarkListTask.BookmarkListResult>() {
            @Override
            public void onSuccess(BookmarkListTask.BookmarkListResult response) {
                if (view != null) {
                    // On a data-layer failure the list task still reports success, with a nonzero
                    // error code and a null list, so the view must check the code before using the
                    // list.
                    view.showBookmarks(response.getBookmarks(), response.getErrorCode());
                }
            }

            @Override
            public void onError(Throwable error) {
                Logger.logVerbose("__bookmark","error");
                if (view != null) {
                    view.showError();
                }
            }
        });
    }

    @Override
    public void deleteBookmark(long bookmarkId, Context context) {
        executor.execute(new DeleteBookmarkTask(new BookmarkRepository(), context), new DeleteBookmarkTask.DeleteBookmarkRequest(bookmarkId), new BasePresenter.PresenterCallback<DeleteBookmarkTask.DeleteBookmarkResult>() {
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

    @Override
    public void cancel() {
    }
}
