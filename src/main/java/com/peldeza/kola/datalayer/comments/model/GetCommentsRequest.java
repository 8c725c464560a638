/*
 * Request body for one page of an ad's comments, sent as adId, lastId and limit; the constructor
 * takes lastId and limit as int and widens them to the long fields.
 */
package com.peldeza.kola.datalayer.comments.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetCommentsRequest {

    @Expose
    @SerializedName("adId")
    private long adsId;
    @Expose
    @SerializedName("lastId")
    private long lastId;
    @Expose
    @SerializedName("limit")
    private long limit;

    public GetCommentsRequest(long adsId, int lastId, int limit) {
        this.adsId = adsId;
        this.lastId = lastId;
        this.limit = limit;
    }
}
