/*
 * Holds the paging window sent for the saved-ads list. Both fields are final, so each page needs a
 * new request object.
 */
package com.peldeza.kola.datalayer.bookmark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of /ad/list/saved.
 */
public class ListBookmarkReq {
    @SerializedName("offset")
    @Expose
    private final int offset;
    @SerializedName("limit")
    @Expose
    private final int limit;

    /**
     * The order is offset first, then limit. Both are ints, so swapped arguments still compile.
     */
    public ListBookmarkReq(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }
}
