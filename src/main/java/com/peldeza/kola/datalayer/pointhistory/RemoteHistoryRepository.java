/*
 * Fetches the point history with one blocking Retrofit call. An error status becomes a
 * DataLayerException carrying the code and message parsed from the error body, and an IOException
 * is rethrown as a RuntimeException.
 */
package com.peldeza.kola.datalayer.pointhistory;

import retrofit2.Call;
import retrofit2.Response;

import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.pointhistory.model.GetPointHistoryResponse;
import com.peldeza.kola.datalayer.pointhistory.model.PointHistoryEntry;
import com.peldeza.kola.error.ApiResponse;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class RemoteHistoryRepository implements HistoryDataSource {
    private PointHistoryApiService apiService = PointHistoryApiService.Factory.createApiService();

    @Override
    public List<PointHistoryEntry> getPointHistory() throws DataLayerException {
        Call<GetPointHistoryResponse> call = apiService.getPointHistory();

        try {
            Response<GetPointHistoryResponse> httpResponse = call.execute();

            if (!httpResponse.isSuccessful()) {
                ResponseBody responseBody = httpResponse.errorBody();
                ApiResponse apiResponse = ApiResponse.fromJson(responseBody.string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }

            GetPointHistoryResponse response = httpResponse.body();

            // The list is unwrapped from the nested updated object, so a body without "updated"
            // makes getUpdated() return null and this line throw NullPointerException.
            return response.getUpdated().getUserHistory();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
