/*
 * Maps a single-voucher response whose object sits under the JSON key voucher and is returned by
 * getResult. With no constructor declared, the implicit no-argument one lets Gson keep the field
 * initializers.
 */
package com.peldeza.kola.datalayer.cashout.model.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoucherDetailResponse {
    /**
     * Only the annotation value ties this field to the key voucher; changing that value, not the
     * field name, changes what is parsed.
     */
    @Expose
    @SerializedName(value = "voucher")
    private VoucherData result = null;
    @Expose
    @SerializedName(value = "imagePrefix")
    private String imagePrefix = null;
    @Expose
    @SerializedName(value = "requiredMark")
    private int[] requiredMark = new int[0];
    /**
     * boughtVoucher is a primitive int that reads 0 when absent, while countLimit is an Integer
     * that reads null, so the two need different missing-value checks.
     */
    @Expose
    @SerializedName(value = "boughtVoucher")
    private int boughtVoucher;
    @Expose
    @SerializedName(value = "countLimit")
    private Integer countLimit;


    public VoucherData getResult() {
        return result;
    }

    public void setResult(VoucherData result) {
        this.result = result;
    }

    public String getImagePrefix() {
        return imagePrefix;
    }

    public void setImagePrefix(String imagePrefix) {
        this.imagePrefix = imagePrefix;
    }

    public int[] getRequiredMark() {
        return requiredMark;
    }

    public void setRequiredMark(int[] requiredMark) {
        this.requiredMark = requiredMark;
    }

    public int getBoughtVoucher() {
        return boughtVoucher;
    }

    public void setBoughtVoucher(int boughtVoucher) {
        this.boughtVoucher = boughtVoucher;
    }

    public Integer getCountLimit() {
        return countLimit;
    }

    public void setCountLimit(Integer countLimit) {
        this.countLimit = countLimit;
    }
}
