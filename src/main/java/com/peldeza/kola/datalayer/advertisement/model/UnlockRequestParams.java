/*
 * Holds the advertisement id that Gson writes as the JSON field adId, so an instance built with id
 * 42 serializes to {"adId":42}.
 */
package com.peldeza.kola.datalayer.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnlockRequestParams {

    @SerializedName("adId")
    @Expose
    private long adId;

    public UnlockRequestParams(long adId) {
        this.adId = adId;
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }
}
