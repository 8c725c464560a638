package com.peldeza.kola.datalayer.cashout.model.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /get/voucher for a gift code: the voucher, the user's code (data) and its expiry in
 * seconds.
 */
public class GetVoucherResponse {
    @Expose
    @SerializedName(value = "voucher")
    private Voucher voucher;
    @Expose
    @SerializedName(value = "data")
    private String data;
    @Expose
    @SerializedName(value = "expireDate")
    private long expireDate;

    public Voucher getVoucher() {
        return voucher;
    }

    public String getData() {
        return data;
    }

    public long getExpireDate() {
        return expireDate;
    }

    public static class Voucher {
        @Expose
        @SerializedName(value = "name")
        private String name;

        public String getName() {
            return name;
        }
    }
}
