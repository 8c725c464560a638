/*
 * Declares the single Retrofit endpoint that returns the invite store URL, plus a factory that
 * creates it from the shared Retrofit instance used by InviteFriendsRepository.
 */
package com.peldeza.kola.datalayer.invitefriends;

import retrofit2.Call;
import retrofit2.http.GET;

import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.datalayer.invitefriends.model.GetInviteUrlResponse;

public interface InviteFriendsApiService {
    @GET(value = "/get/storeurl")
    Call<GetInviteUrlResponse> getInviteUrl();

    final class Factory{

        private Factory(){

        }

        public static InviteFriendsApiService createApiService(){
            return ApiServiceFactory.getRetrofit().create(InviteFriendsApiService.class);
        }
    }
}
