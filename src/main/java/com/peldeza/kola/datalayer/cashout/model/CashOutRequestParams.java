/*
 * Carries the single cash-out id sent in a request body; Gson writes the field under the key
 * cashOutId.
 */
package com.peldeza.kola.datalayer.cashout.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CashOutRequestParams {
    @Expose
    @SerializedName(value = "cashOutId")
    private int cashOutId;

    /**
     * The id is stored as given; zero or negative values are not rejected.
     */
    public CashOutRequestParams(int cashOutId) {
        this.cashOutId = cashOutId;
    }

    public int getCashOutId() {
        return cashOutId;
    }

    public void setCashOutId(int cashOutId) {
        this.cashOutId = cashOutId;
    }
}
