/*
 * Request body that asks for one page of point details for a group.
 */
package com.peldeza.kola.datalayer.diamond.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of /diamond/list/mark/details.
 */
public class GetRewardDetailReq {
    @Expose
    @SerializedName("groupId")
    private final long groupId;
    @Expose
    @SerializedName("page")
    private final int page;
    @Expose
    @SerializedName("size")
    private final int size;

    /**
     * The group id picks whose details are listed; page and size are sent as given.
     */
    public GetRewardDetailReq(long groupId, int page, int size) {
        this.groupId = groupId;
        this.page = page;
        this.size = size;
    }
}
