/*
 * Pairs one ad id with its view count for a page-of-ads request; the field adsId goes out under
 * the key adId, and with no getters the values are read only by serialization.
 */
package com.peldeza.kola.datalayer.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadAdsRequest {
    public LoadAdsRequest(long adsId, int viewCount) {
        this.adsId = adsId;
        this.viewCount = viewCount;
    }

    @Expose
    @SerializedName(value = "adId")
    private long adsId;

    @Expose
    @SerializedName(value = "viewCount")
    private int viewCount;

}
