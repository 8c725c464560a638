/*
 * Declares the diamond endpoints as Retrofit calls, each a POST whose JSON body is the given
 * request object and whose response is parsed into the named type. Because every path begins with
 * a slash, Retrofit resolves it against the host root of the base URL, dropping any path on that
 * base. The nested Factory turns the interface into a working client through
 * ApiServiceFactory.getRetrofit().
 */
package com.peldeza.kola.datalayer.diamond;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.datalayer.diamond.model.AcceptGroupReq;
import com.peldeza.kola.datalayer.socialnetwork.model.CommonRes;
import com.peldeza.kola.datalayer.diamond.model.DeleteParentRequest;
import com.peldeza.kola.datalayer.diamond.model.DeleteParentResponse;
import com.peldeza.kola.datalayer.diamond.model.DenyGroupReq;
import com.peldeza.kola.datalayer.diamond.model.GetChildrenReq;
import com.peldeza.kola.datalayer.diamond.model.GetChildrenRes;
import com.peldeza.kola.datalayer.diamond.model.GetDiamondGroupReq;
import com.peldeza.kola.datalayer.diamond.model.GetDiamondGroupRes;
import com.peldeza.kola.datalayer.diamond.model.GetPendingReq;
import com.peldeza.kola.datalayer.diamond.model.GetPendingRes;
import com.peldeza.kola.datalayer.diamond.model.GetRewardDetailReq;
import com.peldeza.kola.datalayer.diamond.model.GetRewardDetailRes;
import com.peldeza.kola.datalayer.diamond.model.GetUserInfoResponse;
import com.peldeza.kola.datalayer.diamond.model.JoinGroupReq;
import com.peldeza.kola.datalayer.profile.model.GetUserInfoRequest;

public interface DiamondApiService {

    @POST("/diamond/list/availables")
    Call<GetDiamondGroupRes> getGroups(@Body GetDiamondGroupReq request);

    @POST("/diamond/request/join")
    Call<CommonRes> joinGroup(@Body JoinGroupReq request);

    @POST("/diamond/accept")
    Call<CommonRes> acceptGroup(@Body AcceptGroupReq request);

    @POST("/diamond/get/user/info")
    Call<GetUserInfoResponse> getUserInfo(@Body GetUserInfoRequest request);

    /**
     * denyGroup posts a DenyGroupReq to the delete-child path.
     */
    @POST("/diamond/delete/child")
    Call<CommonRes> denyGroup(@Body DenyGroupReq request);

    /**
     * DiamondRepository.deleteParent reaches the delete-parent path through this method.
     */
    @POST("/diamond/delete/parent")
    Call<DeleteParentResponse> deleteChildren(@Body DeleteParentRequest request);

    @POST("/diamond/list/pending")
    Call<GetPendingRes> getPendings(@Body GetPendingReq request);

    @POST("/diamond/list/mark/details")
    Call<GetRewardDetailRes> getRewardDetail(@Body GetRewardDetailReq request);

    @POST("/diamond/list/children")
    Call<GetChildrenRes> getChildren(@Body GetChildrenReq request);


    /**
     * The private constructor keeps this holder from being instantiated; only the static factory
     * method is used.
     */
    final class Factory {

        private Factory() {
        }

        public static DiamondApiService createApiService() {
            // Each call asks Retrofit for a new implementation of the interface.
            return ApiServiceFactory.getRetrofit().create(DiamondApiService.class);
        }
    }
}
