/*
 * Implements BookmarkDataSource by running BookmarkApiService calls synchronously, so each method
 * blocks its calling thread until the server answers. All three methods follow the same steps:
 * build the request body, execute it, and return the parsed body on a 2xx status. On any other
 * status they parse the error body as ApiResponse and throw DataLayerException with its code and
 * message. A network or body-reading IOException is rethrown as an unchecked RuntimeException, so
 * callers that catch only DataLayerException do not intercept it.
 */
package com.peldeza.kola.datalayer.bookmark;

import retrofit2.Call;
import retrofit2.Response;

import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.bookmark.model.BookmarkAdRes;
import com.peldeza.kola.datalayer.bookmark.model.ListBookmarkReq;
import com.peldeza.kola.datalayer.bookmark.model.ModifyBookmarkReq;
import com.peldeza.kola.datalayer.bookmark.model.ModifyBookmarkRes;
import com.peldeza.kola.error.ApiResponse;

import java.io.IOException;
import java.util.List;

public class BookmarkRepository implements BookmarkDataSource {
    private static final String TAG = "BookmarkRepository";
    private BookmarkApiService apiService;

    /**
     * One service proxy is built per repository instance and reused for every call.
     */
    public BookmarkRepository() {
        apiService = BookmarkApiService.Factory.creatBookmarkApiService();
    }

    @Override
    public List<BookmarkAdRes.BookmarkAd> getBookmarks() throws DataLayerException {
        // The request arguments are fixed at 0 and 999, so callers have no way to vary them; the
        // returned list is the result array of this single response.
        Call<BookmarkAdRes> call = apiService.getBookmarks(new ListBookmarkReq(0, 999));
        try {
            Response<BookmarkAdRes> response = call.execute();
            if (response.isSuccessful()) {
                return response.body().getResult();
            }
            // A non-2xx reply is read as an ApiResponse JSON error body, and its code and msg
            // become the fields of the thrown DataLayerException.
            ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
            throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public ModifyBookmarkRes deleteBookmark(long adId) throws DataLayerException {
        Call<ModifyBookmarkRes> call = apiService.deleteBookmark(new ModifyBookmarkReq(adId));
        try {
            Response<ModifyBookmarkRes> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
            ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
            throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public ModifyBookmarkRes saveBookmark(long adId) throws DataLayerException {
        Call<ModifyBookmarkRes> call = apiService.saveBookmark(new ModifyBookmarkReq(adId));
        try {
            Response<ModifyBookmarkRes> response = call.execute();
            if (response.isSuccessful()) {
                return response.body();
            }
            ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
            throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

}
