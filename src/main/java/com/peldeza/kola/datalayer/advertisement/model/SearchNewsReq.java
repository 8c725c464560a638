/*
 * Immutable Gson request body for a text search, sending the query with a hobbyId and an offset
 * and limit pair; each field is fixed in the constructor under a JSON key equal to its name.
 */
package com.peldeza.kola.datalayer.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchNewsReq {

    /**
     * Gson omits null fields by default, so a null query leaves the query key out of the request.
     */
    public SearchNewsReq(String query, int hobbyId, int offset, int limit) {
        this.query = query;
        this.hobbyId = hobbyId;
        this.offset = offset;
        this.limit = limit;
    }

    @Expose
    @SerializedName(value = "query")
    private final String query;


    @Expose
    @SerializedName(value = "hobbyId")
    private final int hobbyId;

    @Expose
    @SerializedName(value = "offset")
    private final int offset;

    @Expose
    @SerializedName(value = "limit")
    private final int limit;

    public int getHobbyId() {
        return hobbyId;
    }

    public String getQuery() {
        return query;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }
}
