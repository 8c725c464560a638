package com.peldeza.kola.datalayer.cashout.model.voucher;

import com.peldeza.kola.datalayer.voucher.Voucher;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of /prepare/transaction: the purchase the user set up, under the keys of
 * BuyVoucherRequestParams.
 */
public class TransactionRequestParams {
    @Expose
    @SerializedName(value = "voucherId")
    private int voucherId;
    @Expose
    @SerializedName(value = "phone")
    private String phone;
    @Expose
    @SerializedName(value = "address")
    private String address;
    @Expose
    @SerializedName(value = "markType")
    private int markType;
    @Expose
    @SerializedName(value = "count")
    private int count;
    @Expose
    @SerializedName(value = "name")
    private String name;
    @Expose
    @SerializedName(value = "deliveryType")
    private int deliveryType;

    public TransactionRequestParams(Voucher voucher) {
        this.voucherId = voucher.getId();
        this.phone = voucher.getNumberPhone();
        this.address = voucher.getAddress();
        this.markType = voucher.getType_point();
        this.count = voucher.getCount();
        this.name = voucher.getFullName();
        this.deliveryType = voucher.getDeliverAt();
    }
}
