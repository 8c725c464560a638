package com.peldeza.kola.datalayer.cashout.model.voucher;

import com.peldeza.kola.datalayer.voucher.Voucher;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of /get/transaction: the voucher whose payment is checked.
 */
public class SyncTransactionRequestParams {
    @Expose
    @SerializedName(value = "voucherId")
    private int voucherId;

    public SyncTransactionRequestParams(Voucher voucher) {
        this.voucherId = voucher.getId();
    }
}
