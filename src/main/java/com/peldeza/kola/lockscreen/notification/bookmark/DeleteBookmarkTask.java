/*
 * Deletes one bookmark through the data source, reports the outcome to the presenter's view, and
 * on success broadcasts a local "modify_bookmarks" intent on the main thread. doExecute casts the
 * generic request and hands it to deleteBookmark. A DataLayerException is reported through
 * onSuccess with its error code and a null response. Any other exception goes to onError. The
 * broadcast is sent only after a delete that did not throw.
 */
package com.peldeza.kola.lockscreen.notification.bookmark;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.bookmark.BookmarkDataSource;
import com.peldeza.kola.datalayer.bookmark.model.ModifyBookmarkRes;
import com.peldeza.kola.util.Logger;

public class DeleteBookmarkTask extends BasePresenter {

    private final BookmarkDataSource bookmarkDataSource;
    private final Context context;
    /**
     * Bound to the main looper, so the broadcast posted from whichever thread runs deleteBookmark
     * is sent on the main thread.
     */
    Handler mainHandler;

    public DeleteBookmarkTask(BookmarkDataSource bookmarkDataSource, Context context) {
        this.bookmarkDataSource = bookmarkDataSource;
        this.context = context;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void doExecute(PresenterRequest presenterRequest) {
        // Precondition: the request must be a DeleteBookmarkRequest. Any other type throws
        // ClassCastException here, outside deleteBookmark's try block.
        deleteBookmark((DeleteBookmarkRequest) presenterRequest);
    }

    protected void deleteBookmark(final DeleteBookmarkRequest request) {
        try {
            ModifyBookmarkRes res = bookmarkDataSource.deleteBookmark(request.getBookmarkId());
            Logger.logVerbose("__bookmark", "delete:" + request.getBookmarkId());
            // Result code 0 marks success. The view is told before the broadcast is queued, and if
            // onSuccess itself throws, the catch below routes the exception to onError.
            getView().onSuccess(new DeleteBookmarkResult(0, res));
            if (context != null) {
                // Notify listeners on the main thread that the bookmark was removed
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent("modify_bookmarks");
                        // Receivers of "modify_bookmarks" read EXTRA_BOOKMARK as false and the
                        // deleted id under EXTRA_AD_ID.
                        intent.putExtra("EXTRA_BOOKMARK", false);
                        intent.putExtra("EXTRA_AD_ID", request.getBookmarkId());

                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                });
            }
        } catch (DataLayerException e) {
            // Data-layer failures still arrive through onSuccess, so the view must check
            // resultCode rather than rely on onError.
            getView().onSuccess(new DeleteBookmarkResult(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class DeleteBookmarkRequest implements PresenterRequest {
        private final long bookmarkId;

        public DeleteBookmarkRequest(long bookmarkId) {
            this.bookmarkId = bookmarkId;
        }

        public long getBookmarkId() {
            return bookmarkId;
        }
    }

    /**
     * Holds code 0 with the data-source response on success, or the DataLayerException code with a
     * null response.
     */
    public static final class DeleteBookmarkResult implements PresenterResponse {
        private final int resultCode;
        private final ModifyBookmarkRes response;

        public DeleteBookmarkResult(int resultCode, ModifyBookmarkRes response) {
            this.resultCode = resultCode;
            this.response = response;
        }
    }
}
