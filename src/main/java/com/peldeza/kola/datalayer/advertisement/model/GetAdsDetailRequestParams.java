/*
 * Immutable Gson request body naming the single ad whose detail is wanted, sent under the key
 * adId.
 */
package com.peldeza.kola.datalayer.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAdsDetailRequestParams {
    public GetAdsDetailRequestParams(long adId) {
        this.adId = adId;
    }

    @Expose
    @SerializedName(value = "adId")
    private final long adId;

    public long getAdId() {
        return adId;
    }
}
