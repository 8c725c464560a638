/*
 * Carries the id of the ad to like or unlike. Gson writes it as the only JSON key, adId.
 */
package com.peldeza.kola.datalayer.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of /like and /unlike.
 */
public class LikeRequestParams {
    @Expose
    @SerializedName(value = "adId")
    private final long adId;

    public LikeRequestParams(long adId) {
        this.adId = adId;
    }
}
