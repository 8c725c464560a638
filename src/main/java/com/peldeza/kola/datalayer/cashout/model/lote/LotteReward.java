/*
 * Holds one reward's description and image address. There are only getters, so the values come
 * from the parsed reply.
 */
package com.peldeza.kola.datalayer.cashout.model.lote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LotteReward {
    @Expose
    @SerializedName(value = "description")
    private String description;
    @Expose
    @SerializedName(value = "img")
    private String img;

    public String getDescription() {
        return description;
    }

    public String getImg() {
        return img;
    }
}
