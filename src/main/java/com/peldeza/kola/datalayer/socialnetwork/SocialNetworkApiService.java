/*
 * Declares the social backend's HTTP endpoints as a Retrofit interface, and Retrofit builds the
 * implementation at runtime from the annotations. Factory gets that implementation from the
 * Retrofit instance that ApiServiceFactory provides, so client and base-URL setup live there. Each
 * method returns an unexecuted Call, which the caller must run. The suggestion lookup is the only
 * GET and passes limit as a query parameter. Every other endpoint is a POST whose request model
 * becomes the body.
 */
package com.peldeza.kola.datalayer.socialnetwork;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Call;

import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.datalayer.diamond.model.GetDiamondGroupReq;
import com.peldeza.kola.datalayer.diamond.model.GetDiamondGroupRes;
import com.peldeza.kola.datalayer.socialnetwork.model.CommonRes;
import com.peldeza.kola.datalayer.socialnetwork.model.GetAvatarReq;
import com.peldeza.kola.datalayer.socialnetwork.model.GetAvatarRes;
import com.peldeza.kola.datalayer.socialnetwork.model.GetListFollowReq;
import com.peldeza.kola.datalayer.socialnetwork.model.GetListFollowRes;
import com.peldeza.kola.datalayer.socialnetwork.model.HideFollowSuggestionReq;
import com.peldeza.kola.datalayer.socialnetwork.model.PushPhoneNumberReq;
import com.peldeza.kola.datalayer.socialnetwork.model.RequestFollowReq;
import com.peldeza.kola.datalayer.socialnetwork.model.RequestReadNotify;
import com.peldeza.kola.datalayer.socialnetwork.model.ResponseReadNotify;
import com.peldeza.kola.datalayer.socialnetwork.model.SearchReq;
import com.peldeza.kola.datalayer.socialnetwork.model.SearchRes;

/**
 * An interface representing the service, to be used with Retrofit.
 */
public interface SocialNetworkApiService {
    /**
     * The private constructor prevents instances, leaving createApiService as the only entry
     * point.
     */
    final class Factory {
        private Factory() {
        }

        public static SocialNetworkApiService createApiService() {
            // Each call asks Retrofit for a new proxy, so callers usually create one and keep it.
            return ApiServiceFactory.getRetrofit().create(SocialNetworkApiService.class);
        }
    }

    @POST("/social/search")
    Call<SearchRes> socialSearch(@Body SearchReq body);

    @GET("/social/suggest")
    Call<SearchRes> getFollowSuggestion(@Query("limit") int limit);

    /**
     * Typed as Object because only the HTTP status is used, and the body is never read into a
     * model.
     */
    @POST("/social/follow/request")
    Call<Object> requestFollow(@Body RequestFollowReq body);

    @POST("/social/follow/accept")
    Call<CommonRes> acceptFollow(@Body RequestFollowReq body);

    @POST("/social/follow/list")
    Call<GetListFollowRes> listFollow(@Body GetListFollowReq body);

    @POST("/social/read/notify")
    Call<ResponseReadNotify> readListNotify(@Body RequestReadNotify notify);

    /**
     * Block, unblock and cancel all send the same RequestFollowReq body type as the follow calls
     * and differ only by path.
     */
    @POST("/social/follow/unblock")
    Call<CommonRes> cancelBlockPeople(@Body RequestFollowReq body);

    @POST("/social/follow/block")
    Call<CommonRes> blockPeople(@Body RequestFollowReq body);

    @POST("/social/follow/cancel")
    Call<CommonRes> cancelFollow(@Body RequestFollowReq body);

    @POST("/get/avatars")
    Call<GetAvatarRes> getAvatar(@Body GetAvatarReq req);

    @POST("/social/add/phone/contact")
    Call<CommonRes> pushPhoneNumbers(@Body PushPhoneNumberReq req);

    @POST("/social/hide/suggest")
    Call<CommonRes> hideFollowSuggestion(@Body HideFollowSuggestionReq body);

    /**
     * Posts a GetDiamondGroupReq to the diamond list endpoint and returns GetDiamondGroupRes.
     */
    @POST("/diamond/list/availables")
    Call<GetDiamondGroupRes> searchPeole(@Body GetDiamondGroupReq body);
}
