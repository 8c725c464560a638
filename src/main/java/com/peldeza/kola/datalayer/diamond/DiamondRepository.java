/*
 * Implements the diamond data source as blocking Retrofit calls: each method wraps its arguments
 * in a request object, runs it synchronously through the DiamondApiService built in the
 * constructor, and on a 2xx status returns either the whole body or one list taken from it. A
 * non-2xx status has its error body parsed into ApiResponse and rethrown as a DataLayerException
 * carrying the server's code and message, while an IOException is rethrown wrapped in an unchecked
 * RuntimeException. The methods share no state beyond the service and need no call order.
 */
package com.peldeza.kola.datalayer.diamond;

import retrofit2.Call;
import retrofit2.Response;

import com.peldeza.kola.datalayer.DataLayerException;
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
import com.peldeza.kola.error.ApiResponse;

import java.io.IOException;
import java.util.List;

public class DiamondRepository implements DiamondDataSource {

    private final static String TAG = "DiamondRepository";

    private DiamondApiService apiService;

    /**
     * Builds the Retrofit service once per repository; all methods reuse it.
     */
    public DiamondRepository() {
        apiService = DiamondApiService.Factory.createApiService();
    }

    /**
     * Sends page, size and nickName in one GetDiamondGroupReq and returns only the people list
     * from the body, not the wrapper.
     */
    @Override
    public List<GetDiamondGroupRes.People> getGroups(int page, int size, String nickName) throws DataLayerException {
        Call<GetDiamondGroupRes> call = apiService.getGroups(new GetDiamondGroupReq(page, size, nickName));

        try {

            // execute() runs the request synchronously, blocking the calling thread until the
            // response arrives or an IOException is thrown.
            Response<GetDiamondGroupRes> response = call.execute();
            // isSuccessful() accepts only status codes 200 through 299; e.g. a 404 or 500 takes
            // the error branch.
            if (!response.isSuccessful()) {
                // Reads the error body as a string and parses it into ApiResponse to recover the
                // server's code and message.
                ApiResponse res = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(res.getCode(), res.getMsg());
            }

            return response.body().getPeople();
        } catch (IOException e) {
            // Network or read failures surface unchecked, so a caller that catches only
            // DataLayerException will not stop them.
            throw new RuntimeException(e);
        }
    }


    /**
     * Posts the group id as a JoinGroupReq and returns the whole CommonRes body.
     */
    @Override
    public CommonRes joinGroup(long groupId) throws DataLayerException {
        Call<CommonRes> call = apiService.joinGroup(new JoinGroupReq(groupId));
        try {

            Response<CommonRes> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse res = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(res.getCode(), res.getMsg());
            }

            return response.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same flow as joinGroup, but sends an AcceptGroupReq to the accept path.
     */
    @Override
    public CommonRes acceptGroup(long groupId) throws DataLayerException {
        Call<CommonRes> call = apiService.acceptGroup(new AcceptGroupReq(groupId));
        try {

            Response<CommonRes> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse res = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(res.getCode(), res.getMsg());
            }

            return response.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reuses GetUserInfoRequest from the profile model to ask for one user's info, returning the
     * full GetUserInfoResponse.
     */
    @Override
    public GetUserInfoResponse getUserInfo(long userId) throws DataLayerException {
        Call<GetUserInfoResponse> call = apiService.getUserInfo(new GetUserInfoRequest(userId));
        try {

            Response<GetUserInfoResponse> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse res = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(res.getCode(), res.getMsg());
            }

            return response.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends a DenyGroupReq, which the service posts to the delete-child path, and returns the
     * CommonRes body.
     */
    @Override
    public CommonRes denyGroup(long groupId) throws DataLayerException {
        Call<CommonRes> call = apiService.denyGroup(new DenyGroupReq(groupId));
        try {

            Response<CommonRes> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse res = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(res.getCode(), res.getMsg());
            }

            return response.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Calls the service method deleteChildren, which posts a DeleteParentRequest to the
     * delete-parent path, and returns the response unchanged.
     */
    @Override
    public DeleteParentResponse deleteParent(long groupId) throws DataLayerException {
        Call<DeleteParentResponse> call = apiService.deleteChildren(new DeleteParentRequest(groupId));
        try {

            Response<DeleteParentResponse> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse res = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(res.getCode(), res.getMsg());
            }

            return response.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Pages pending entries with a GetPendingReq of page and size, returning only the list from
     * getDiamondPending().
     */
    @Override
    public List<GetPendingRes.DiamondPending> getPendings(int page, int size) throws DataLayerException {
        Call<GetPendingRes> call = apiService.getPendings(new GetPendingReq(page, size));

        try {

            Response<GetPendingRes> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse res = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(res.getCode(), res.getMsg());
            }

            return response.body().getDiamondPending();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Adds the group id to the paging fields so the detail list is scoped to one group.
     */
    @Override
    public List<GetRewardDetailRes.MarkDetail> getRewardDetail(long groupId, int page, int size) throws DataLayerException {
        Call<GetRewardDetailRes> call = apiService.getRewardDetail(new GetRewardDetailReq(groupId, page, size));

        try {

            Response<GetRewardDetailRes> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse res = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(res.getCode(), res.getMsg());
            }

            return response.body().getMarkDetails();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Pages the children list and returns what getChidren() gives from the body.
     */
    @Override
    public List<GetChildrenRes.DiamondChildren> getChildren(int page, int size) throws DataLayerException {
        Call<GetChildrenRes> call = apiService.getChildren(new GetChildrenReq(page, size));

        try {

            Response<GetChildrenRes> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse res = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(res.getCode(), res.getMsg());
            }

            return response.body().getChidren();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
