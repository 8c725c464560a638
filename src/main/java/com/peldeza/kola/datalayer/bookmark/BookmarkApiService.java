/*
 * Retrofit interface for the bookmark endpoints. Each method is a POST that sends its request
 * object as the JSON body and returns an unexecuted Call, which the caller must execute or
 * enqueue.
 */
package com.peldeza.kola.datalayer.bookmark;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.datalayer.bookmark.model.BookmarkAdRes;
import com.peldeza.kola.datalayer.bookmark.model.ListBookmarkReq;
import com.peldeza.kola.datalayer.bookmark.model.ModifyBookmarkReq;
import com.peldeza.kola.datalayer.bookmark.model.ModifyBookmarkRes;

public interface BookmarkApiService {
    @POST("/ad/list/saved")
    Call<BookmarkAdRes> getBookmarks(@Body ListBookmarkReq params);

    @POST("/ad/delete")
    Call<ModifyBookmarkRes> deleteBookmark(@Body ModifyBookmarkReq params);

    @POST("/ad/save")
    Call<ModifyBookmarkRes> saveBookmark(@Body ModifyBookmarkReq params);

    final class Factory {
        private Factory() {
        }

        /**
         * Returns a new proxy built from the shared Retrofit in ApiServiceFactory on each call;
         * BookmarkRepository calls it once, in its constructor.
         */
        public static BookmarkApiService creatBookmarkApiService() {
            return ApiServiceFactory.getRetrofit().create(BookmarkApiService.class);
        }
    }
}
