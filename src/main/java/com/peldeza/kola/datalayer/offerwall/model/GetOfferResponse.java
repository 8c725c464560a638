/*
 * Reply that holds one page of offers under the key result.
 */
package com.peldeza.kola.datalayer.offerwall.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of offer/wall: one page of offers.
 */
public class GetOfferResponse {
    @Expose
    @SerializedName(value = "result")
    private List<Offer> offer;

    /**
     * Returns null when the reply has no result key.
     */
    public List<Offer> getOffer() {
        return offer;
    }
}
