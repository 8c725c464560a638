/*
 * Carries an advertisement id for a request body; the Java field is advertisementId, but Gson
 * writes it under adId, and it stays 0 until the setter runs.
 */
package com.peldeza.kola.datalayer.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ViewAdRequestParams {

    @SerializedName("adId")
    @Expose
    private long advertisementId;

    public long getAdvertisementId() {
        return advertisementId;
    }

    public void setAdvertisementId(long advertisementId) {
        this.advertisementId = advertisementId;
    }

}
