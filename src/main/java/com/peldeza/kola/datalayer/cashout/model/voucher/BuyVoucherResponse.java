/*
 * Parses the purchase reply, which nests the bought voucher two levels deep: updated, then
 * userVoucher. A caller reads getUpdated().getUserVoucher() and must expect null at either level
 * when a key is absent. UserVoucher has setters for name, date and code, so a caller can fill or
 * change these after parsing.
 */
package com.peldeza.kola.datalayer.cashout.model.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyVoucherResponse {
    @Expose
    @SerializedName(value = "updated")
    private Updated updated;

    public Updated getUpdated() {
        return updated;
    }

    /**
     * Static, so Gson can build it without an outer instance. It only wraps userVoucher.
     */
    public static class Updated {
        @Expose
        @SerializedName(value = "userVoucher")
        private UserVoucher userVoucher;

        public UserVoucher getUserVoucher() {
            return userVoucher;
        }
    }

    /**
     * The bought voucher: its name, its code (data), the date it was made (seconds), the points
     * left and the delivery date.
     */
    public static class UserVoucher {
        @Expose
        @SerializedName(value = "voucherName")
        private String voucherName;
        @Expose
        @SerializedName(value = "createDate")
        private long createDate;
        @Expose
        @SerializedName(value = "data")
        private String data;
        @Expose
        @SerializedName(value = "remain")
        private int remain;
        /**
         * Parsed as int while createDate is long, so a value too large for an int fails to parse
         * here.
         */
        @Expose
        @SerializedName(value = "deliverDate")
        private int deliverDate;

        public String getVoucherName() {
            return voucherName;
        }

        /**
         * These setters let code fill or replace the parsed values, for example from the voucher
         * that was bought.
         */
        public void setVoucherName(String voucherName) {
            this.voucherName = voucherName;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public int getRemain() {
            return remain;
        }

        public int getDeliverDate() {
            return deliverDate;
        }
    }
}
