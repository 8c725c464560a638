/*
 * Maps a JSON object holding a list under result and a string under imagePrefix. Both fields start
 * null and stay null when their keys are missing, so callers must check each one before use.
 */
package com.peldeza.kola.datalayer.cashout.model.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListVouchersHistoryResponse {
    @Expose
    @SerializedName(value = "result")
    private List<VoucherHistory> result = null;
    @Expose
    @SerializedName(value = "imagePrefix")
    private String imagePrefix = null;

    public List<VoucherHistory> getResult() {
        return result;
    }

    public void setResult(List<VoucherHistory> result) {
        this.result = result;
    }

    public String getImagePrefix() {
        return imagePrefix;
    }

    public void setImagePrefix(String imagePrefix) {
        this.imagePrefix = imagePrefix;
    }
}
