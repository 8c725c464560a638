/*
 * Pairs the saved-news screen with its presenter. The presenter loads and deletes bookmarks and
 * can be cancelled. The view shows the list or an error and gets its presenter through
 * PresenterView.
 */
package com.peldeza.kola.bookmark;

import android.content.Context;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.bookmark.model.BookmarkAdRes;

import java.util.List;

/**
 * The saved-news screen and its presenter.
 */
public interface BookmarkContract {

    interface BookmarkPresenter extends Cancellable {
        void loadBookmarks();

        void deleteBookmark(long bookmarkId, Context context);
    }

    interface BookmarkView extends PresenterView<BookmarkPresenter> {
        /**
         * A nonzero errorCode comes with null bookmarks.
         */
        void showBookmarks(List<BookmarkAdRes.BookmarkAd> bookmarks, int errorCode);

        void showError();
    }
}
