/*
 * Sends one voucher id. The Java field is voucherID, but Gson writes it under the key voucherId
 * given in the annotation.
 */
package com.peldeza.kola.datalayer.cashout.model.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoucherDetailRequestParams {
    @Expose
    @SerializedName(value = "voucherId")
    private int voucherID;

    public VoucherDetailRequestParams(int voucherID) {
        this.voucherID = voucherID;
    }

    public int getVoucherID() {
        return voucherID;
    }

    public void setVoucherID(int voucherID) {
        this.voucherID = voucherID;
    }
}
