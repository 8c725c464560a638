/*
 * Request body that carries the id of the video ad whose related videos are wanted.
 */
package com.peldeza.kola.datalayer.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of /video/related.
 */
public class GetVideoRelatedReq {
    @Expose
    @SerializedName("adId")
    private final long adId;

    /**
     * Fixes the id at construction; it is the only key sent.
     */
    public GetVideoRelatedReq(long adId) {
        this.adId = adId;
    }
}
