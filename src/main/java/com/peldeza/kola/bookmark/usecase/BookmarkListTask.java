/*
 * Fetches the bookmark list from a data source and reports the outcome through the callback from
 * getView(), sorting failures into two kinds. An empty request type selects this task, and the
 * result pairs the list with an error code.
 */
package com.peldeza.kola.bookmark.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.bookmark.BookmarkDataSource;
import com.peldeza.kola.datalayer.bookmark.model.BookmarkAdRes;

import java.util.List;

public class BookmarkListTask extends BasePresenter {

    private final BookmarkDataSource dataSource;

    public BookmarkListTask(BookmarkDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * A normal fetch reports error code 0 with the list. A DataLayerException is reported as a
     * success carrying that exception's error code and a null list. Any other exception goes to
     * onError.
     */
    protected void fetchBookmarks(final BookmarkListRequest request) {
        try {
            final List<BookmarkAdRes.BookmarkAd> bookmarkResult = dataSource.getBookmarks();
            getView().onSuccess(new BookmarkListResult(0, bookmarkResult));
        } catch (DataLayerException ex) {
            getView().onSuccess(new BookmarkListResult(ex.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        // The cast assumes callers pass a BookmarkListRequest; any other request type throws
        // ClassCastException here.
        fetchBookmarks((BookmarkListRequest) request);
    }

    public static final class BookmarkListRequest implements PresenterRequest {

        public BookmarkListRequest() {
        }
    }

    public static final class BookmarkListResult implements PresenterResponse {
        private final List<BookmarkAdRes.BookmarkAd> bookmarks;
        private final int errorCode;

        public BookmarkListResult(int errorCode, List<BookmarkAdRes.BookmarkAd> bookmarks) {
            this.errorCode = errorCode;
            this.bookmarks = bookmarks;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public List<BookmarkAdRes.BookmarkAd> getBookmarks() {
            return bookmarks;
        }
    }
}
