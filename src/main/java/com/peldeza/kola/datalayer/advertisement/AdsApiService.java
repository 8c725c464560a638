/*
 * Declares the HTTP endpoints of the advertisement, news, video and reward backend as a Retrofit
 * interface, with one method per call. Every method returns an unexecuted Call, and the caller
 * decides whether to run it synchronously with execute() or asynchronously with enqueue().
 * Parameters annotated with @Body are serialized by the converter configured on the shared
 * Retrofit instance. The nested Factory is the one place in this file that turns the interface
 * into a working client.
 */
package com.peldeza.kola.datalayer.advertisement;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.Call;

import com.peldeza.kola.datalayer.ApiServiceFactory;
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
import com.peldeza.kola.datalayer.video.model.GetListVideoRequest;
import com.peldeza.kola.datalayer.video.model.GetListVideoResponse;
import com.peldeza.kola.datalayer.video.model.GetVideoRelatedReq;
import com.peldeza.kola.datalayer.video.model.GetVideoRelatedRes;

import okhttp3.ResponseBody;

public interface AdsApiService {
    /**
     * Paths without a leading slash, such as this one, load/ad, right and left, resolve relative
     * to the base URL's path. Paths that start with a slash replace that path and resolve from the
     * host root.
     */
    @POST("list/ad")
    Call<GetAdsResponse> getAds(@Body GetAdsRequestParams request);

    @POST("/list/news")
    Call<GetAdsResponse> listNews(@Body ListNewsRequestParams request);

    @POST("/ad/search")
    Call<GetAdsResponse> searchNews(@Body SearchNewsReq searchNewsReq);

    /**
     * Because the type is Call<Object>, a successful body is parsed into a generic object whose
     * structure is never checked. The same holds for lotteryActive.
     */
    @POST("load/ad")
    Call<Object> loadAds(@Body LoadAdsRequest loadAdsRequest);

    @POST("/social/get/ad")
    Call<GetAdsDetailResponse> getAdsDetail(@Body GetAdsDetailRequestParams request);

    /**
     * ResponseBody hands back the raw, unparsed body; like and admobReward use the same type.
     */
    @POST("/unlike")
    Call<ResponseBody> unlike(@Body LikeRequestParams params);

    @POST("right")
    Call<UnlockResponse> unlock(@Body UnlockRequestParams request);

    @POST("left")
    Call<ViewAdResponse> viewAd(@Body ViewAdRequestParams request);

    @POST("/like")
    Call<ResponseBody> like(@Body LikeRequestParams params);

    @POST("/lottery/active")
    Call<Object> lotteryActive(@Body LotteryActiveRequest lotteryActiveRequest);

    @POST("/event/receive/reward")
    Call<EventReceiveResponse> getEventReceiveResponse(@Body EventReceiveRequest eventReceiveRequest);

    @POST("/ad/related")
    Call<RelatedNewsResponse> getListRelated(@Body RelatedNewsRequest request);

    @POST("/video/related")
    Call<GetVideoRelatedRes> getVideoRelates(@Body GetVideoRelatedReq request);

    @POST("/video/list")
    Call<GetListVideoResponse> getListVideo(@Body GetListVideoRequest request);

    @POST("/claim/achievement")
    Call<GetRewardResponse> questComplete(@Body QuestCompleteReuest request);

    /**
     * Takes no arguments, so the request carries no parameters of its own; admobReward and
     * checkUpdate are the same.
     */
    @GET("/claim/daily/achievement")
    Call<GetRewardResponse> getDailyReward();

    @GET("/admob/reward")
    Call<ResponseBody> admobReward();

    @GET("/app/versions")
    Call<CheckUpdateRes> checkUpdate();


    /**
     * Holds only the factory method; the private constructor stops it from being instantiated.
     */
    final class Factory {
        private Factory() {
        }

        /**
         * Each call builds a new proxy from the Retrofit instance returned by ApiServiceFactory,
         * so every caller gets its own AdsApiService object.
         */
        public static AdsApiService createAdsApiService() {
            return ApiServiceFactory.getRetrofit().create(AdsApiService.class);
        }
    }
}
