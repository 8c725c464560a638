/*
 * Same shape as RegisterLotteResponse: the current Membership under "membership".
 */
package com.peldeza.kola.datalayer.cashout.model.lote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatusLotteResponse {
    @Expose
    @SerializedName(value = "membership")
    private Membership membership;

    public Membership getMembership() {
        return membership;
    }
}
