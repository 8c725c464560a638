package com.peldeza.kola.datalayer.offerwall.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of offer/wall: the page of offers wanted.
 */
public class GetOfferRequestParams {
    @Expose
    @SerializedName(value = "page")
    private final int page;

    public GetOfferRequestParams(int page) {
        this.page = page;
    }
}
