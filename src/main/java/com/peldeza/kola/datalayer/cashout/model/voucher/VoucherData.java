/*
 * Holds one voucher from the list reply together with fields the app fills in after parsing. The
 * annotated fields come from the reply. images stays JSON text, and the repository resolves it
 * into imagesUrl. countLimit, shippingFee and arrCode are set later through their setters. The
 * class is Serializable, so a whole voucher can be passed between screens in an Intent or Bundle.
 */
package com.peldeza.kola.datalayer.cashout.model.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A voucher as the server lists it. images is JSON text (an array of paths); the repository
 * resolves it into imagesUrl. countLimit and shippingFee come with the list reply and are copied
 * onto each item; arrCode holds the codes of a bought voucher.
 */
public class VoucherData implements Serializable {
    @Expose
    @SerializedName(value = "id")
    private int id;
    @Expose
    @SerializedName(value = "name")
    private String name;
    @Expose
    @SerializedName(value = "description")
    private String description;
    /**
     * Raw JSON text, not a list. Screens read the resolved paths from getImagesUrl() instead.
     */
    @Expose
    @SerializedName(value = "images")
    private String images;
    @Expose
    @SerializedName(value = "price")
    private int price;
    @Expose
    @SerializedName(value = "originalPrice")
    private int originalPrice;
    @Expose
    @SerializedName(value = "sale")
    private int sale;
    @Expose
    @SerializedName(value = "type")
    private int type;
    @Expose
    @SerializedName(value = "status")
    private int status;
    @Expose
    @SerializedName(value = "quantity")
    private int quantity;
    @Expose
    @SerializedName(value = "sold")
    private int sold;
    @Expose
    @SerializedName(value = "createDate")
    private long createDate;
    @Expose
    @SerializedName(value = "endDate")
    private long endDate;
    @Expose
    @SerializedName(value = "voucherCode")
    private String voucherCode;

    private List<String> imagesUrl = new ArrayList<>();
    private List<String> arrCode = new ArrayList<>();
    /**
     * Boxed Integer, so null means not set yet, unlike the int fields, which read 0 when missing.
     */
    private Integer countLimit;
    private Integer shippingFee;

    /**
     * Gson uses a no-argument constructor when one exists. This constructor makes the field
     * initializers run, so both lists are empty and not null after parsing.
     */
    public VoucherData() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getImages() {
        return images;
    }

    /**
     * Returns the list itself and not a copy, so whatever is added to it stays on this voucher.
     */
    public List<String> getImagesUrl() {
        return imagesUrl;
    }

    public int getPrice() {
        return price;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public int getSale() {
        return sale;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getSold() {
        return sold;
    }

    public void setSold(int sold) {
        this.sold = sold;
    }

    public long getCreateDate() {
        return createDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public List<String> getArrCode() {
        return arrCode;
    }

    public void setArrCode(List<String> arrCode) {
        // Replaces the list reference. Passing null makes getArrCode() return null afterwards.
        this.arrCode = arrCode;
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
