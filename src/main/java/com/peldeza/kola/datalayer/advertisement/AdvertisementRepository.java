/*
 * Implements AdvertisementDataSource by running each AdsApiService call synchronously and
 * converting the result. A non-successful status has its error body parsed with
 * ApiResponse.fromJson and rethrown as DataLayerException with the server's code and message,
 * while an IOException is wrapped in an unchecked RuntimeException. Several calls also copy the
 * user's total mark into the profile cached by RemoteProfileManager. Reward pacing lives in static
 * fields shared by all instances: getAds, getVideoRelates and getListVideo store the gaps, viewAd
 * stores the last reward time per action type, and shouldShowReward reads both.
 */
package com.peldeza.kola.datalayer.advertisement;

import retrofit2.Call;
import retrofit2.Response;

import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.advertisement.model.CheckUpdateRes;
import com.peldeza.kola.datalayer.advertisement.model.EventReceiveRequest;
import com.peldeza.kola.datalayer.advertisement.model.EventReceiveResponse;
import com.peldeza.kola.datalayer.advertisement.model.GetAdsDetailRequestParams;
import com.peldeza.kola.datalayer.advertisement.model.GetAdsDetailResponse;
import com.peldeza.kola.datalayer.advertisement.model.GetAdsRequestParams;
import com.peldeza.kola.datalayer.advertisement.model.GetAdsResponse;
import com.peldeza.kola.datalayer.advertisement.model.GetRewardResponse;
import com.peldeza.kola.datalayer.advertisement.model.LikeRequestParams;
import com.peldeza.kola.datalayer.advertisement.model.ListNewsRequestParams;
import com.peldeza.kola.datalayer.advertisement.model.LoadAdsRequest;
import com.peldeza.kola.datalayer.advertisement.model.LotteryActiveRequest;
import com.peldeza.kola.datalayer.advertisement.model.QuestCompleteReuest;
import com.peldeza.kola.datalayer.advertisement.model.RelatedNewsRequest;
import com.peldeza.kola.datalayer.advertisement.model.RelatedNewsResponse;
import com.peldeza.kola.datalayer.advertisement.model.SearchNewsReq;
import com.peldeza.kola.datalayer.advertisement.model.UnlockRequestParams;
import com.peldeza.kola.datalayer.advertisement.model.UnlockResponse;
import com.peldeza.kola.datalayer.advertisement.model.ViewAdRequestParams;
import com.peldeza.kola.datalayer.advertisement.model.ViewAdResponse;
import com.peldeza.kola.datalayer.profile.ProfileManager;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.video.model.GetListVideoRequest;
import com.peldeza.kola.datalayer.video.model.GetListVideoResponse;
import com.peldeza.kola.datalayer.video.model.GetVideoRelatedReq;
import com.peldeza.kola.datalayer.video.model.GetVideoRelatedRes;
import com.peldeza.kola.error.ApiResponse;
import com.peldeza.kola.util.PrefsHelper;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

public class AdvertisementRepository implements AdvertisementDataSource {
    private static final String TAG = "AdvertiesmentRepository";
    private AdsApiService adsApiService;
    private ProfileManager profileManager;
    /**
     * Gap in seconds between CPM rewards, as last received from the server. It stays 0 until
     * getAds, getVideoRelates or getListVideo succeeds.
     */
    private static int cpmRewardTimeGap;
    /**
     * Epoch seconds of the last successful viewAd for a CPM advertisement. While it is still 0,
     * the next reward time equals the gap alone, so the time check in shouldShowReward passes.
     */
    private static long lastCpmRewardTime;
    /**
     * Gap in seconds between CPC rewards; shouldShowReward also uses it for content
     * advertisements.
     */
    private static int cpcRewardTimeGap;
    private static long lastCpcRewardTime;
    /**
     * Epoch seconds of the last content reward; no gap field of its own exists.
     */
    private static long lastContentRewardTime;

    /**
     * Each instance creates its own API proxy and its own RemoteProfileManager, while the reward
     * timing fields stay shared through static storage.
     */
    public AdvertisementRepository() {
        adsApiService = AdsApiService.Factory.createAdsApiService();
        profileManager = new RemoteProfileManager();
    }

    @Override
    public void questComplete(int type, long relatedId) throws DataLayerException {
        // Sends the quest type and related id. On success the server's updated total mark replaces
        // the cached profile's value, so a profile must already be cached or the chain throws
        // NullPointerException.
        Call<GetRewardResponse> call = adsApiService.questComplete(new QuestCompleteReuest(type, relatedId));
        try {
            Response<GetRewardResponse> response = call.execute();
            // Any status outside 200-299 lands here. errorBody() holds the server's JSON error,
            // which becomes a DataLayerException carrying its code and message; every method below
            // follows the same pattern.
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            RemoteProfileManager.getInstance().getCachedProfile().setTotalMark(response.body().getUpdated().getUser().getTotalMark());
        } catch (IOException e) {
            // I/O failures, including those while reading the error body, surface as an unchecked
            // exception. Callers that catch only DataLayerException will not catch them.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void getDailyReward() throws DataLayerException {
        Call<GetRewardResponse> call = adsApiService.getDailyReward();
        try {
            Response<GetRewardResponse> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            // Works like questComplete: the daily claim response carries the new total mark under
            // updated.user.
            RemoteProfileManager.getInstance().getCachedProfile().setTotalMark(response.body().getUpdated().getUser().getTotalMark());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<CheckUpdateRes.Version> checkUpdate() throws DataLayerException {
        Call<CheckUpdateRes> call = adsApiService.checkUpdate();
        try {
            Response<CheckUpdateRes> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            // Only the version list is returned; the rest of the body is dropped.
            return response.body().getList();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void rewardAdmob() throws DataLayerException {
        // Only the status is checked, and nothing from a successful body is used.
        Call<ResponseBody> call = adsApiService.admobReward();
        try {
            Response<ResponseBody> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void like(long advertisementId) throws DataLayerException {
        // Like and unlike build the same request type and differ only in endpoint. Success returns
        // nothing and failure throws.
        Call<ResponseBody> call = adsApiService.like(new LikeRequestParams(advertisementId));
        try {
            Response<ResponseBody> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void unlike(long advertisementId) throws DataLayerException {
        Call<ResponseBody> call = adsApiService.unlike(new LikeRequestParams(advertisementId));
        try {
            Response<ResponseBody> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public GetAdsDetailResponse getAdsDetail(long advertisementId) throws DataLayerException {
        // Returns the parsed body as it is, without touching any cached state.
        Call<GetAdsDetailResponse> call = adsApiService.getAdsDetail(new GetAdsDetailRequestParams(advertisementId));
        try {
            Response<GetAdsDetailResponse> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            return response.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<Advertisement> listNews(int page, int type, int lastAdId, boolean isFeed, long lastScore) throws DataLayerException {
        // The arguments go to the request object in the same order, and only the advertisement
        // list from the response is returned.
        Call<GetAdsResponse> call = adsApiService.listNews(new ListNewsRequestParams(page, type, lastAdId, isFeed, lastScore));
        try {
            Response<GetAdsResponse> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            return response.body().getAdvertisementList();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<Advertisement> searchNews(String key, int page, int type, int userId) throws DataLayerException {
        // Uses the same response type as listNews and likewise returns only its advertisement
        // list.
        Call<GetAdsResponse> call = adsApiService.searchNews(new SearchNewsReq(key, page, type, userId));
        try {
            Response<GetAdsResponse> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            return response.body().getAdvertisementList();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public GetAdsResponse getAds(int page, List<LoadAdsRequest> loadAdsRequest) throws DataLayerException {
        // Besides returning the page, this call refreshes shared state from the body: the stored
        // and cached total mark, and both reward gaps that shouldShowReward uses.
        Call<GetAdsResponse> call = adsApiService.getAds(new GetAdsRequestParams(page, loadAdsRequest));
        try {
            Response<GetAdsResponse> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());

            }
            // The total mark is written both to preferences and to the cached profile, from the
            // same body value. Before the first profile fetch nothing is cached, so it is fetched.
            PrefsHelper.putLong("PREF_LAST_USER_POINT", response.body().getTotalMark());
            if (RemoteProfileManager.getInstance().getCachedProfile() == null) {
                // This runs on the RemoteProfileManager instance made in the constructor, but the
                // next line reads the cache through getInstance(). It throws NullPointerException
                // if no profile is cached by then.
                profileManager.getProfile();
            }
            RemoteProfileManager.getInstance().getCachedProfile().setTotalMark(response.body().getTotalMark());
            // The gaps are overwritten on every successful page load, so the latest server values
            // apply to every instance.
            cpcRewardTimeGap = response.body().getCpcRewardTimeGap();
            cpmRewardTimeGap = response.body().getCpmRewardTimeGap();
            return response.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean unlock(Advertisement advertisement) throws DataLayerException {
        // Only the advertisement id goes to the server. The mark added locally comes from the
        // advertisement's own rightQty, not from the response.
        Call<UnlockResponse> call = adsApiService.unlock(new UnlockRequestParams(advertisement.getId()));
        try {
            Response<UnlockResponse> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());
            }
            profileManager.addMark(advertisement.getRightQty(), 0);
            // A failure throws before this point, so true is the only value returned.
            return true;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void loadAds(Advertisement advertisement) throws DataLayerException {
        // The second constructor argument is fixed at 1 for every call made from here, and the
        // response body is ignored.
        Call<Object> call = adsApiService.loadAds(new LoadAdsRequest(advertisement.getId(), 1));
        try {
            Response<Object> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());

            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean viewAd(Advertisement advertisement) throws DataLayerException {
        // The request is built through a setter, and only the advertisement id is set.
        ViewAdRequestParams viewAdRequestParams = new ViewAdRequestParams();
        viewAdRequestParams.setAdvertisementId(advertisement.getId());
        Call<ViewAdResponse> call = adsApiService.viewAd(viewAdRequestParams);
        try {
            Response<ViewAdResponse> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());

            }
            // Updating the cached mark is best effort. Any exception from a missing cached profile
            // or a missing field in the body is swallowed, so the reward time below is still
            // recorded and true is returned.
            try {
                RemoteProfileManager.getInstance().getCachedProfile().setTotalMark(response.body().getUpdated().getUser().getTotalMark());
            } catch (Exception ex) {
            }
            // Remember the reward time in seconds: 6 = content, 1 = CPM, 2 = CPC
            switch (advertisement.getActionType()) {
                // Dividing by 1000L truncates to whole seconds, so 12,345 ms becomes 12 s. Action
                // types not listed here record no time.
                case Advertisement.ACTION_TYPE_CONTENT:
                    lastContentRewardTime = System.currentTimeMillis() / 1000L;
                    break;
                case Advertisement.ACTION_TYPE_CPM:
                    lastCpmRewardTime = System.currentTimeMillis() / 1000L;
                    break;
                case Advertisement.ACTION_TYPE_CPC:
                    lastCpcRewardTime = System.currentTimeMillis() / 1000L;
                    break;
            }
            return true;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean shouldShowReward(Advertisement advertisement) throws DataLayerException {
        // Stays 0 for action types outside the switch, so their time check always passes. For
        // them, only the interact reward time and leftQty decide.
        long lastRewardTime = 0;
        // Earliest next reward time in seconds for the action type
        switch (advertisement.getActionType()) {
            case Advertisement.ACTION_TYPE_CPM:
                lastRewardTime = lastCpmRewardTime + cpmRewardTimeGap;
                break;
            case Advertisement.ACTION_TYPE_CPC:
                lastRewardTime = lastCpcRewardTime + cpcRewardTimeGap;
                break;
            case Advertisement.ACTION_TYPE_CONTENT:
                // Content advertisements are paced with cpcRewardTimeGap added to their own last
                // reward time.
                lastRewardTime = lastContentRewardTime + cpcRewardTimeGap;
                break;
        }
        // All three checks must hold: the interact reward time (seconds) has passed, the per-type
        // next reward time has passed, and leftQty is positive. For example, lastCpmRewardTime
        // 1,000 with a gap of 30 gives 1,030 s, which is compared as 1,030,000 ms against the
        // current time.
        return advertisement.getInteractRewardTime() * 1000L <= System.currentTimeMillis()
                && lastRewardTime * 1000L <= System.currentTimeMillis()
                && advertisement.getLeftQty() > 0;
    }

    @Override
    public void lotteryActive(long lotteryId) throws DataLayerException {
        // Only the status is checked; the generic Object body is not used.
        Call<Object> call = adsApiService.lotteryActive(new LotteryActiveRequest(lotteryId));
        try {
            Response<Object> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());

            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public EventReceiveResponse getEventReceiveResponse(long userEventId) throws DataLayerException {
        // Returns the parsed body directly, without touching any cached state.
        Call<EventReceiveResponse> call = adsApiService.getEventReceiveResponse(new EventReceiveRequest(userEventId));
        try {
            Response<EventReceiveResponse> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());

            }
            return response.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public RelatedNewsResponse getListRelated(long id, List<Long> tagIds) throws DataLayerException {
        // Sends the item id together with its tag ids and returns the whole response.
        Call<RelatedNewsResponse> call = adsApiService.getListRelated(new RelatedNewsRequest(id, tagIds));
        try {
            Response<RelatedNewsResponse> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());

            }
            return response.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<Advertisement> getVideoRelates(long advId) throws DataLayerException {
        // Besides the related list, this response supplies new reward gaps, which replace the
        // shared values just as in getAds.
        Call<GetVideoRelatedRes> call = adsApiService.getVideoRelates(new GetVideoRelatedReq(advId));
        try {
            Response<GetVideoRelatedRes> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());

            }
            cpcRewardTimeGap = response.body().getCpcRewardTimeGap();
            cpmRewardTimeGap = response.body().getCpmRewardTimeGap();
            return response.body().getRelates();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public GetListVideoResponse getListVideo(long categoryId, int page, int sort, int pageSize, String keyword) throws DataLayerException {
        // The request constructor receives category, page size, sort, page and keyword in that
        // order. As with the other listing calls, the reward gaps are then refreshed from the
        // body.
        Call<GetListVideoResponse> call = adsApiService.getListVideo(new GetListVideoRequest(categoryId, pageSize, sort, page, keyword));
        try {
            Response<GetListVideoResponse> response = call.execute();
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(apiResponse.getCode(), apiResponse.getMsg());

            }
            cpcRewardTimeGap = response.body().getCpcRewardTimeGap();
            cpmRewardTimeGap = response.body().getCpmRewardTimeGap();
            return response.body();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
