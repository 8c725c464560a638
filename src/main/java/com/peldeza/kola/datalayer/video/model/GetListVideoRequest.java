/*
 * Request body for a page of videos, written by Gson as adId, limit, offset, hobbyId and query.
 * Unlike most request types here, its fields are not final and each has a setter, so one instance
 * can be changed and sent again, for example with offset moved forward for the next page.
 */
package com.peldeza.kola.datalayer.video.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetListVideoRequest {
    @SerializedName("adId")
    @Expose
    private long adId;
    @SerializedName("limit")
    @Expose
    private int limit;
    @SerializedName("offset")
    @Expose
    private int offset;
    @SerializedName("hobbyId")
    @Expose
    private long hobbyId;
    @SerializedName("query")
    @Expose
    private String query;

    /**
     * Takes limit before offset, the reverse of GetListFollowReq and SearchReq, so swapped int
     * arguments compile without error.
     */
    public GetListVideoRequest(long adId, int limit, int offset, long hobbyId, String query) {
        this.adId = adId;
        this.limit = limit;
        this.offset = offset;
        this.hobbyId = hobbyId;
        this.query = query;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public long getHobbyId() {
        return hobbyId;
    }

    public void setHobbyId(long hobbyId) {
        this.hobbyId = hobbyId;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }
}
