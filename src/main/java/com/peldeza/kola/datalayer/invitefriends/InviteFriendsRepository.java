/*
 * Fetches the invite store URL synchronously through InviteFriendsApiService. Non-2xx responses
 * become a DataLayerException built from the parsed error body, and I/O failures are wrapped in
 * RuntimeException. The returned URL is made absolute when the server sends a relative path.
 */
package com.peldeza.kola.datalayer.invitefriends;

import retrofit2.Call;

import com.peldeza.kola.error.ApiResponse;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.invitefriends.model.GetInviteUrlResponse;

import java.io.IOException;

public class InviteFriendsRepository implements InviteFriendsDataSource {
    private static final String TAG = "InviteFriendsRepository";

    private InviteFriendsApiService apiService;

    public InviteFriendsRepository(){
        apiService = InviteFriendsApiService.Factory.createApiService();
    }

    @Override
    public String getInviteUrl() throws DataLayerException {
        Call<GetInviteUrlResponse> call;
        call = apiService.getInviteUrl();

        retrofit2.Response<GetInviteUrlResponse> response;
        try {
            response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse;
                String errorRaw = response.errorBody().string();
                apiResponse = ApiResponse.fromJson(errorRaw);
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            String url = response.body().getStoreUrl();
            // relative store paths are resolved against the mobile site
            return url.startsWith("http") ? url : "http://store.example" + url;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }
}
