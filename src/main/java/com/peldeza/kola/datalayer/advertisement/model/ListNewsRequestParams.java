/*
 * Immutable Gson request body for listing news, carrying hobbyId, an offset and limit pair, a
 * listAll flag and a lastId; all five are set once in the constructor and each is sent under a
 * JSON key equal to its field name.
 */
package com.peldeza.kola.datalayer.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListNewsRequestParams {

    /**
     * Arguments are stored without validation, so a negative offset or limit is sent as given.
     */
    public ListNewsRequestParams(int hobbyId, int offset, int limit, boolean listAll, long lastId) {
        this.hobbyId = hobbyId;
        this.offset = offset;
        this.limit = limit;
        this.listAll = listAll;
        this.lastId = lastId;
    }

    @Expose
    @SerializedName(value = "hobbyId")
    private final int hobbyId;

    @Expose
    @SerializedName(value = "offset")
    private final int offset;

    @Expose
    @SerializedName(value = "limit")
    private final int limit;

    @Expose
    @SerializedName(value = "listAll")
    private final boolean listAll;


    @Expose
    @SerializedName(value = "lastId")
    private final long lastId;

    public long getLastId() {
        return lastId;
    }

    public boolean isListAll() {
        return listAll;
    }

    public int getHobbyId() {
        return hobbyId;
    }

    public int getOffset() {
        return offset;
    }

    public int getLimit() {
        return limit;
    }
}
