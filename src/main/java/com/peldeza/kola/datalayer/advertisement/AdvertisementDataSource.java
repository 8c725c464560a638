/*
 * Groups the advertisement, news, video and reward operations behind plain Java types, so callers
 * do not handle HTTP calls or response wrappers. Every method declares DataLayerException for
 * failures the implementation reports. AdvertisementRepository sends each request synchronously,
 * so these calls block the thread that makes them.
 */
package com.peldeza.kola.datalayer.advertisement;

import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.advertisement.model.CheckUpdateRes;
import com.peldeza.kola.datalayer.advertisement.model.EventReceiveResponse;
import com.peldeza.kola.datalayer.advertisement.model.GetAdsDetailResponse;
import com.peldeza.kola.datalayer.advertisement.model.GetAdsResponse;
import com.peldeza.kola.datalayer.advertisement.model.LoadAdsRequest;
import com.peldeza.kola.datalayer.advertisement.model.RelatedNewsResponse;
import com.peldeza.kola.datalayer.video.model.GetListVideoResponse;

import java.util.List;

public interface AdvertisementDataSource {

    /**
     * Takes the page number plus a list of LoadAdsRequest entries. It returns the whole response
     * rather than just the list, so callers can read fields beyond the advertisements.
     */
    GetAdsResponse getAds(int page, List<LoadAdsRequest> loadAdsRequestList) throws DataLayerException;

    GetAdsDetailResponse getAdsDetail(long advertisementId) throws DataLayerException;

    List<Advertisement> listNews(int page, int type, int lastAdId, boolean isFeed, long lastScore) throws DataLayerException;

    List<Advertisement> searchNews(String key, int page, int type, int userId) throws DataLayerException;

    void like(long advertisementId) throws DataLayerException;

    void unlike(long advertisementId) throws DataLayerException;

    /**
     * In AdvertisementRepository a failure throws instead of returning false, so true is the only
     * value actually returned; viewAd behaves the same way.
     */
    boolean unlock(Advertisement advertisement) throws DataLayerException;

    void loadAds(Advertisement advertisement) throws DataLayerException;

    boolean viewAd(Advertisement advertisement) throws DataLayerException;

    /**
     * Decides locally, from stored reward times and the advertisement's own fields, whether a
     * reward is due. In AdvertisementRepository it makes no network call.
     */
    boolean shouldShowReward(Advertisement advertisement) throws DataLayerException;

    void lotteryActive(long lotteryId) throws DataLayerException;

    EventReceiveResponse getEventReceiveResponse(long userEventId) throws DataLayerException;

    RelatedNewsResponse getListRelated(long id, List<Long> tagIds) throws DataLayerException;

    List<Advertisement> getVideoRelates(long videoId) throws DataLayerException;

    GetListVideoResponse getListVideo(long category, int sort, int page, int pageSize, String keyword) throws DataLayerException;

    void questComplete(int type, long relatedId) throws DataLayerException;

    void getDailyReward() throws DataLayerException;

    void rewardAdmob() throws DataLayerException;

    List<CheckUpdateRes.Version> checkUpdate() throws DataLayerException;
}
