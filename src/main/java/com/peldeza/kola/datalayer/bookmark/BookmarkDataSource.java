/*
 * Contract for listing, saving and deleting bookmarks by a long id, where every method reports
 * server-side failures through DataLayerException.
 */
package com.peldeza.kola.datalayer.bookmark;

import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.bookmark.model.BookmarkAdRes;
import com.peldeza.kola.datalayer.bookmark.model.ModifyBookmarkRes;

import java.util.List;

public interface BookmarkDataSource {
    List<BookmarkAdRes.BookmarkAd> getBookmarks() throws DataLayerException;

    ModifyBookmarkRes deleteBookmark(long itemId) throws DataLayerException;

    ModifyBookmarkRes saveBookmark(long itemId) throws DataLayerException;
}
