package com.peldeza.kola.datalayer.offerwall.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of load/ad for an offer; the key is the one LoadAdsRequest sends.
 */
public class ViewOfferRequestParams {
    @Expose
    @SerializedName(value = "adId")
    private final long adId;

    public ViewOfferRequestParams(long adId) {
        this.adId = adId;
    }
}
