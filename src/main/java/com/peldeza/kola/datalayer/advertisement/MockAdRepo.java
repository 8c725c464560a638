/*
 * Stands in for the advertisement data source without any network or storage. Every method that
 * returns an object or list gives back null, every void action returns at once doing nothing, and
 * shouldShowReward, unlock and viewAd all report true. No method reads its arguments, throws, or
 * writes any field, so calls can come in any order and leave no state behind.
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

public class MockAdRepo implements AdvertisementDataSource {


    /**
     * Never assigned in this class, so getAdList returns null.
     */
    private List<Advertisement> adList;

    public List<Advertisement> getAdList() {
        return adList;
    }

    @Override
    public List<CheckUpdateRes.Version> checkUpdate() throws DataLayerException {
        // Returns null rather than an empty list, so a caller iterating the versions must check
        // for null first.
        return null;
    }

    @Override
    public GetAdsResponse getAds(int page, List<LoadAdsRequest> loadAdsRequests) throws DataLayerException {
        return null;
    }

    @Override
    public GetAdsDetailResponse getAdsDetail(long adId) throws DataLayerException {
        return null;
    }

    @Override
    public void getDailyReward() throws DataLayerException {

    }

    @Override
    public EventReceiveResponse getEventReceiveResponse(long userEventId) throws DataLayerException {
        return null;
    }

    @Override
    public RelatedNewsResponse getListRelated(long adId, List<Long> list) throws DataLayerException {
        return null;
    }

    @Override
    public GetListVideoResponse getListVideo(long adId, int start, int numberToLoad, int pageType, String token) throws DataLayerException {
        return null;
    }

    @Override
    public List<Advertisement> getVideoRelates(long adId) throws DataLayerException {
        return null;
    }

    @Override
    public void like(long adId) throws DataLayerException {

    }

    @Override
    public List<Advertisement> listNews(int page, int index, int batchSize, boolean isHistory, long currentTime) throws DataLayerException {
        return null;
    }


    @Override
    public void loadAds(Advertisement ad) throws DataLayerException {

    }

    @Override
    public void lotteryActive(long id) throws DataLayerException {

    }

    @Override
    public void questComplete(int adType, long quotaId) throws DataLayerException {

    }

    @Override
    public void rewardAdmob() throws DataLayerException {

    }

    @Override
    public List<Advertisement> searchNews(String query, int page, int index, int batchSize) throws DataLayerException {
        return null;
    }

    @Override
    public boolean shouldShowReward(Advertisement ad) throws DataLayerException {
        // True for any ad, including null, since the argument is never read.
        return true;
    }

    @Override
    public void unlike(long adId) throws DataLayerException {

    }

    @Override
    public boolean unlock(Advertisement ad) {
        // Reports success without recording an unlock; unlike most methods here it declares no
        // checked exception.
        return true;
    }

    @Override
    public boolean viewAd(Advertisement ad) {
        return true;
    }
}
