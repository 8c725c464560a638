/*
 * Request body that asks for one page of available groups, filtered by nickName.
 */
package com.peldeza.kola.datalayer.diamond.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of /diamond/list/availables.
 */
public class GetDiamondGroupReq {
    @Expose
    @SerializedName("page")
    private final int page;
    @Expose
    @SerializedName("size")
    private final int size;
    @Expose
    @SerializedName("nickName")
    private final String nickName;

    /**
     * All three values are sent as given; nickName may be null, and how the server treats that
     * depends on its handling of the key.
     */
    public GetDiamondGroupReq(int page, int size, String nickName) {
        this.page = page;
        this.size = size;
        this.nickName = nickName;
    }
}
