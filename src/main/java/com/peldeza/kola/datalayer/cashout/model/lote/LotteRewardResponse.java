/*
 * Wraps the list found under the JSON key result; the list stays null when the key is absent, so
 * callers must check it before iterating.
 */
package com.peldeza.kola.datalayer.cashout.model.lote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LotteRewardResponse {
    @Expose
    @SerializedName(value = "result")
    private List<LotteReward> result = null;

    public List<LotteReward> getResult() {
        return result;
    }

    public void setResult(List<LotteReward> result) {
        this.result = result;
    }
}
