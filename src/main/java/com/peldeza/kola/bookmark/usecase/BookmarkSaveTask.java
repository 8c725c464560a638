/*
 * Saves one ad as a bookmark through the data source and reports the result through the callback
 * from getView(). On success it also announces the change on the main thread: a short toast plus a
 * local broadcast naming the ad. The request carries the ad id, and the result carries an error
 * code with the data source's response.
 */
package com.peldeza.kola.bookmark.usecase;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.bookmark.BookmarkDataSource;
import com.peldeza.kola.datalayer.bookmark.model.ModifyBookmarkRes;
import com.peldeza.kola.news.R;

public class BookmarkSaveTask extends BasePresenter {

    private final BookmarkDataSource dataSource;
    private Context context;
    Handler handler;

    public BookmarkSaveTask(BookmarkDataSource dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
        // The handler is bound to the main looper, so the posted toast and broadcast run on the UI
        // thread whichever thread saveBookmark runs on.
        handler = new Handler(Looper.getMainLooper());
    }

    protected void saveBookmark(final SaveBookmarkRequest request) {
        try {
            final ModifyBookmarkRes addResult = dataSource.saveBookmark(request.getAdId());
            getView().onSuccess(new SaveBookmarkResult(0, addResult));

            // This is posted only after the callback has been told of success. A
            // DataLayerException skips it and instead yields a success result with that
            // exception's code and a null response.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, R.string.bookmark_success_noti, Toast.LENGTH_SHORT).show();
                    // Receivers of "modify_bookmarks" get EXTRA_BOOKMARK set to true for a saved
                    // bookmark and the ad id in EXTRA_AD_ID.
                    Intent intent = new Intent("modify_bookmarks");
                    intent.putExtra("EXTRA_BOOKMARK", true);
                    intent.putExtra("EXTRA_AD_ID", request.getAdId());
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                }
            });
        } catch (DataLayerException ex) {
            getView().onSuccess(new SaveBookmarkResult(ex.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        saveBookmark((SaveBookmarkRequest) request);
    }

    public static final class SaveBookmarkRequest implements PresenterRequest {

        private final long adId;

        public SaveBookmarkRequest(long adId) {
            this.adId = adId;
        }

        public long getAdId() {
            return adId;
        }
    }

    public static final class SaveBookmarkResult implements PresenterResponse {
        private final ModifyBookmarkRes response;
        private final int errorCode;

        public SaveBookmarkResult(int errorCode, ModifyBookmarkRes response) {
            this.errorCode = errorCode;
            this.response = response;
        }
    }
}
