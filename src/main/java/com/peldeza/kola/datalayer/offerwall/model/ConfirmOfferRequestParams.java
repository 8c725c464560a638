/*
 * Request body that carries the id of the offer being confirmed.
 */
package com.peldeza.kola.datalayer.offerwall.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of confirm/offer.
 */
public class ConfirmOfferRequestParams {
    @Expose
    @SerializedName(value = "offerId")
    private final long offerId;

    /**
     * Fixes the id at construction; it is the only key sent.
     */
    public ConfirmOfferRequestParams(long offerId) {
        this.offerId = offerId;
    }
}
