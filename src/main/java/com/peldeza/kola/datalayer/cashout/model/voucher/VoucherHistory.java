/*
 * Holds one bought voucher: the voucher itself, its status, its codes as JSON text, its create,
 * modify and delivery times, and whether it has expired.
 */
package com.peldeza.kola.datalayer.cashout.model.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A voucher the user bought. data holds the codes as JSON text; dates are in seconds.
 */
public class VoucherHistory {
    /**
     * Read from the key "voucher", so the full VoucherData comes nested inside each history entry.
     */
    @Expose
    @SerializedName(value = "voucher")
    private VoucherData voucherData;
    @Expose
    @SerializedName(value = "status")
    private int status;
    @Expose
    @SerializedName(value = "data")
    private String data;
    @Expose
    @SerializedName(value = "createDate")
    private long createDate;
    @Expose
    @SerializedName(value = "modifyDate")
    private long modifyDate;
    @Expose
    @SerializedName(value = "deliverDate")
    private long deliverDate;
    /**
     * Taken as the server sends it. No code here compares the dates to work it out.
     */
    @Expose
    @SerializedName(value = "expired")
    private boolean expired;

    public VoucherData getVoucherData() {
        return voucherData;
    }

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getModifyDate() {
        return modifyDate;
    }

    public long getDeliverDate() {
        return deliverDate;
    }

    public boolean isExpired() {
        return expired;
    }
}
