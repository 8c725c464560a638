/*
 * Request body holding the id of the voucher to fetch, under the key voucherId.
 */
package com.peldeza.kola.datalayer.cashout.model.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetVoucherRequestParams {
    @Expose
    @SerializedName(value = "voucherId")
    private int voucherId;

    public GetVoucherRequestParams(int voucherId) {
        this.voucherId = voucherId;
    }
}
