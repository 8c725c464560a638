/*
 * Maps a list response with the voucher list, an image prefix string and several counters. The
 * explicit no-argument constructor lets Gson run the field initializers, so requiredMark starts as
 * an empty array while result and imagePrefix start null.
 */
package com.peldeza.kola.datalayer.cashout.model.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListVouchersResponse {
    @Expose
    @SerializedName(value = "result")
    private List<VoucherData> result = null;
    @Expose
    @SerializedName(value = "imagePrefix")
    private String imagePrefix = null;
    /**
     * A missing key leaves this as a zero-length array, so a loop over it runs zero times instead
     * of throwing; a JSON array replaces it whole.
     */
    @Expose
    @SerializedName(value = "requiredMark")
    private int[] requiredMark = new int[0];
    /**
     * Because this is a primitive, an absent key reads as 0, which cannot be told apart from a
     * real zero.
     */
    @Expose
    @SerializedName(value = "boughtVoucher")
    private int boughtVoucher;
    /**
     * countLimit and shippingFee are boxed, so absent keys give null, and unboxing either into an
     * int throws NullPointerException.
     */
    @Expose
    @SerializedName(value = "countLimit")
    private Integer countLimit;
    @Expose
    @SerializedName(value = "shippingFee")
    private Integer shippingFee;


    public ListVouchersResponse() {
    }

    public List<VoucherData> getResult() {
        return result;
    }

    public void setResult(List<VoucherData> result) {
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

    public Integer getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(Integer shippingFee) {
        this.shippingFee = shippingFee;
    }
}
