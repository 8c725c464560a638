/*
 * Request body naming the card type to list, written under the JSON key cardType.
 */
package com.peldeza.kola.datalayer.cashout.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListCardsRequestParams {
    @Expose
    @SerializedName(value = "cardType")
    private int cardType;

    public ListCardsRequestParams(int cardType) {
        this.cardType = cardType;
    }
}
