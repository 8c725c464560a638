/*
 * Holds one integer read from the JSON key membership; a response without that key leaves it at 0.
 */
package com.peldeza.kola.datalayer.cashout.model.lote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LotteCountResponse {
    @Expose
    @SerializedName(value = "membership")
    private int membership;

    public int getMembership() {
        return membership;
    }

    public void setMembership(int membership) {
        this.membership = membership;
    }
}
