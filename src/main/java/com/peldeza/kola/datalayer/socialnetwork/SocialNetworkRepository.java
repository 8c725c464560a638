/*
 * Implements SocialDataSource over SocialNetworkApiService by wrapping the arguments in a request
 * model, running the Call synchronously with execute(), and returning the decoded body or one
 * field of it. Every method follows the same three-way pattern. A 2xx status returns the data. Any
 * other status has its error body parsed by ApiResponse.fromJson into a DataLayerException
 * carrying the server's code and message. An IOException is rethrown inside an unchecked
 * RuntimeException. Because execute() blocks the calling thread until the response arrives,
 * callers must invoke these methods from a thread that may block.
 */
package com.peldeza.kola.datalayer.socialnetwork;

import retrofit2.Call;
import retrofit2.Response;

import com.peldeza.kola.error.ApiResponse;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.profile.model.GetProfileResponse;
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

import java.io.IOException;
import java.util.List;

public class SocialNetworkRepository implements SocialDataSource {
    private static final String TAG = "SocialNetworkRepository";

    /**
     * One proxy is created with each repository instance and shared by all of its methods.
     */
    private SocialNetworkApiService apiService = SocialNetworkApiService.Factory.createApiService();

    @Override
    public List<SearchRes.SocialSearchModel> socialSearch(int start, int limit, String keyword) throws DataLayerException {
        // For example, socialSearch(0, 20, "ann") posts SearchReq(0, 20, "ann") to /social/search.
        Call<SearchRes> call = apiService.socialSearch(new SearchReq(start, limit, keyword));
        try {
            Response<SearchRes> res = call.execute();
            // isSuccessful is true only for HTTP status codes 200 to 299.
            if (res.isSuccessful())
                return res.body().getResult();
            else {
                // errorBody().string() reads the whole error body and can throw IOException
                // itself, which is caught below.
                ApiResponse apiResponse = ApiResponse.fromJson(res.errorBody().string());
                // Carrying over the server's code and message lets callers handle backend
                // rejections as DataLayerException.
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
        } catch (IOException e) {
            // Connection failures, timeouts and unreadable bodies surface unchecked, so they pass
            // by any catch that handles only DataLayerException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<SearchRes.SocialSearchModel> getFollowSuggestion(int limit) throws DataLayerException {
        // For example, getFollowSuggestion(10) sends GET /social/suggest?limit=10 and returns the
        // result list of the decoded SearchRes.
        Call<SearchRes> call = apiService.getFollowSuggestion(limit);
        try {
            Response<SearchRes> res = call.execute();
            if (res.isSuccessful())
                return res.body().getResult();
            else {
                ApiResponse apiResponse = ApiResponse.fromJson(res.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void follow(long uid) throws DataLayerException {
        Call<Object> call = apiService.requestFollow(new RequestFollowReq(uid));
        try {
            Response<Object> res = call.execute();
            // Success depends on the status alone, and the body is discarded.
            if (res.isSuccessful())
                return;
            else {
                ApiResponse apiResponse = ApiResponse.fromJson(res.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public CommonRes acceptFollow(long uid) throws DataLayerException {
        Call<CommonRes> call = apiService.acceptFollow(new RequestFollowReq(uid));
        try {
            Response<CommonRes> res = call.execute();
            if (res.isSuccessful() ) {
                // Returns the whole CommonRes, so the caller checks any result fields inside it.
                return res.body();
            } else {
                ApiResponse apiResponse = ApiResponse.fromJson(res.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<GetProfileResponse.UserInfo> getFollowList(int type, int page, int limit, int start, long startFollow, boolean isAsc) throws DataLayerException {
        // Delegates with key set to null, so the request has no keyword, and the other arguments
        // pass through unchanged.
        return getFollowList(type,page,limit,start,null,startFollow,isAsc);
    }

    @Override
    public List<GetProfileResponse.UserInfo> getFollowList(int type, int page, int limit, int start, String key, long startFollow, boolean isAsc) throws DataLayerException {
        Call<GetListFollowRes> call = apiService.listFollow(new GetListFollowReq(type, page, limit, start, key, startFollow, isAsc));
        try {
            Response<GetListFollowRes> executed = call.execute();
            if (executed.isSuccessful()) {
                // Only the user list goes back to the caller, and the rest of GetListFollowRes is
                // dropped.
                return executed.body().getListUser();
            } else {
                ApiResponse apiResponse = ApiResponse.fromJson(executed.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public ResponseReadNotify readListNotify(boolean readAll, List<Long> idNotify) throws DataLayerException {
        // readAll and the id list are sent together in one RequestReadNotify body.
        Call<ResponseReadNotify> call = apiService.readListNotify(new RequestReadNotify(readAll, idNotify));
        try {
            Response<ResponseReadNotify> res = call.execute();
            if (res.isSuccessful()) {
                return res.body();
            } else {
                ApiResponse apiResponse = ApiResponse.fromJson(res.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public CommonRes blockPeople(long id, boolean isUnBlock) throws DataLayerException {
        // isUnBlock picks the endpoint: true posts to /social/follow/unblock and false posts to
        // /social/follow/block, with the same RequestFollowReq(id) body either way.
        Call<CommonRes> call = isUnBlock ? apiService.cancelBlockPeople(new RequestFollowReq(id)) : apiService.blockPeople(new RequestFollowReq(id));
        try {
            Response<CommonRes> executed = call.execute();
            if (executed.isSuccessful()) {
                return executed.body();
            } else {
                ApiResponse apiResponse = ApiResponse.fromJson(executed.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public CommonRes cancelFollow(long id) throws DataLayerException {
        // Posts the id to /social/follow/cancel, with the same body shape as follow and block.
        Call<CommonRes> call = apiService.cancelFollow(new RequestFollowReq(id));
        try {
            Response<CommonRes> executed = call.execute();
            if (executed.isSuccessful()) {
                return executed.body();
            } else {
                ApiResponse apiResponse = ApiResponse.fromJson(executed.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public GetAvatarRes getAvatar(List<Long> ids) throws DataLayerException {
        // All ids go into one GetAvatarReq, so a single round trip covers every requested avatar.
        Call<GetAvatarRes> call = apiService.getAvatar(new GetAvatarReq(ids));
        try {
            Response<GetAvatarRes> executed = call.execute();
            if (executed.isSuccessful()) {
                return executed.body();
            } else {
                ApiResponse apiResponse = ApiResponse.fromJson(executed.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public CommonRes pushPhoneNumbers(List<String> phones) throws DataLayerException {
        // The whole phone list goes up in a single request, whatever its length.
        Call<CommonRes> call = apiService.pushPhoneNumbers(new PushPhoneNumberReq(phones));
        try {
            Response<CommonRes> executed = call.execute();
            if (executed.isSuccessful()) {
                return executed.body();
            } else {
                ApiResponse apiResponse = ApiResponse.fromJson(executed.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public CommonRes hideFollowSuggestion(long uid) throws DataLayerException {
        // Uses its own HideFollowSuggestionReq body type rather than RequestFollowReq, even though
        // it also carries a single uid.
        Call<CommonRes> call = apiService.hideFollowSuggestion(new HideFollowSuggestionReq(uid));
        try {
            Response<CommonRes> executed = call.execute();
            if (executed.isSuccessful()) {
                return executed.body();
            } else {
                ApiResponse apiResponse = ApiResponse.fromJson(executed.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
