/*
 * Request body that asks for one page of group members.
 */
package com.peldeza.kola.datalayer.diamond.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of /diamond/list/children.
 */
public class GetChildrenReq {
    @Expose
    @SerializedName("page")
    private final int page;
    @Expose
    @SerializedName("size")
    private final int size;

    /**
     * Both values are sent exactly as given; the class does no range check on page or size.
     */
    public GetChildrenReq(int page, int size) {
        this.page = page;
        this.size = size;
    }
}
