/*
 * Gson request body asking for items related to adId, along with the ids of ads already viewed.
 */
package com.peldeza.kola.datalayer.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelatedNewsRequest {
    public RelatedNewsRequest(long adId, List<Long> viewedAds) {
        this.adId = adId;
        // Stores the caller's list itself, not a copy, so changes to that list before
        // serialization show up in the request.
        this.viewedAdIds = viewedAds;
    }
    @Expose
    @SerializedName(value = "adId")
    private long adId;

    @Expose
    @SerializedName(value = "viewedAdIds")
    private List<Long> viewedAdIds = null;

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    public List<Long> getViewedAdIds() {
        return viewedAdIds;
    }

    public void setViewedAdIds(List<Long> viewedAdIds) {
        this.viewedAdIds = viewedAdIds;
    }
}
