/*
 * Immutable request body for a search: final offset, limit and query set by a constructor that
 * takes offset before limit, written by Gson under those same JSON keys.
 */
package com.peldeza.kola.datalayer.socialnetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchReq {
    @SerializedName("offset")
    @Expose
    private final int offset;
    @SerializedName("limit")
    @Expose
    private final int limit;
    @SerializedName("query")
    @Expose
    private final String query;


    public SearchReq(int offset, int limit, String query) {
        this.offset = offset;
        this.limit = limit;
        this.query = query;
    }
}
