/*
 * Gathers seven values into one request body that Gson writes under the keys named in the
 * annotations. The three strings and four ints are all set together by the constructor.
 */
package com.peldeza.kola.datalayer.cashout.model.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuyVoucherRequestParams {
    @Expose
    @SerializedName(value = "voucherId")
    private int voucherId;
    /**
     * A null String here is dropped from the output under Gson's default settings, which do not
     * write null fields, so the phone key disappears rather than being sent as null.
     */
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
    //deliveryType
    @Expose
    @SerializedName(value = "deliveryType")
    private int deliveryType;

    /**
     * Arguments follow field order. Four of them are ints, so passing markType where count belongs
     * compiles without error and sends swapped values. No argument is range-checked.
     */
    public BuyVoucherRequestParams(int voucherId, String phone, String address, int markType, int count, String name, int deliveryType) {
        this.voucherId = voucherId;
        this.phone = phone;
        this.address = address;
        this.markType = markType;
        this.count = count;
        this.name = name;
        this.deliveryType = deliveryType;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getMarkType() {
        return markType;
    }

    public void setMarkType(int markType) {
        this.markType = markType;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
