/*
 * Wraps a VoucherData and reads its id, name, description, images, end date and type through it.
 * It adds the stock left, worked out once at construction, and the buyer's choices and contact
 * details, which screens set one by one. The purchase result and its history date are stored after
 * buying. No setter checks its value, so keeping the fields consistent with each other is the
 * caller's job.
 */
package com.peldeza.kola.datalayer.voucher;

import com.peldeza.kola.datalayer.cashout.model.voucher.TransactionResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherData;
import com.peldeza.kola.datalayer.profile.model.UserProfile;

import java.io.Serializable;
import java.util.List;

/**
 * A voucher as the screens handle it: the server's VoucherData plus what the user chooses while
 * buying it (count, point type, delivery, contact) and what the purchase returns. Travels in
 * Intents, so everything it holds is Serializable.
 */
public class Voucher implements Serializable {
    private VoucherData voucherData;
    private UserProfile userProfile;
    /**
     * Set from quantity and sold at construction; after that it changes only through
     * setQuantityLeft.
     */
    private int quantityLeft;
    private int count;
    /**
     * Point type the user pays with; its values are not defined here.
     */
    private int type_point;
    private int moneyToPay;
    private boolean cashOut;
    private int deliverAt;
    private String fullName;
    private String numberPhone;
    private String address;
    private int remain;
    private int deliverData;
    /**
     * Stays null until a purchase result is set.
     */
    private TransactionResponse.TransactionData transactionData;
    private long createDateHistory;

    /**
     * A null voucherData throws NullPointerException here. Stock left is quantity minus sold, for
     * example 10 and 3 give 7; if sold is above quantity, the result is negative.
     */
    public Voucher(VoucherData voucherData) {
        this.voucherData = voucherData;
        // What is left in stock, as the detail screen recomputes it after a purchase.
        this.quantityLeft = voucherData.getQuantity() - voucherData.getSold();
    }

    public VoucherData getVoucherData() {
        return voucherData;
    }

    /**
     * Each of these getters reads through to voucherData, so they reflect any later change made to
     * that object.
     */
    public int getId() {
        return voucherData.getId();
    }

    /**
     * Writes into the wrapped VoucherData, so anyone else holding that VoucherData sees the new
     * id.
     */
    public void setId(int id) {
        voucherData.setId(id);
    }

    public String getTitle() {
        return voucherData.getName();
    }

    public String getDes() {
        return voucherData.getDescription();
    }

    public List<String> getImageUrls() {
        return voucherData.getImagesUrl();
    }

    public long getEndDate() {
        return voucherData.getEndDate();
    }

    public int getType() {
        return voucherData.getType();
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public int getQuantityLeft() {
        return quantityLeft;
    }

    /**
     * Not clamped; a caller lowering stock after a purchase must keep it from going below zero
     * itself.
     */
    public void setQuantityLeft(int quantityLeft) {
        this.quantityLeft = quantityLeft;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getType_point() {
        return type_point;
    }

    public void setType_point(int type_point) {
        this.type_point = type_point;
    }

    public int getMoneyToPay() {
        return moneyToPay;
    }

    public void setMoneyToPay(int moneyToPay) {
        this.moneyToPay = moneyToPay;
    }

    public boolean isCashOut() {
        return cashOut;
    }

    public void setCashOut(boolean cashOut) {
        this.cashOut = cashOut;
    }

    public int getDeliverAt() {
        return deliverAt;
    }

    public void setDeliverAt(int deliverAt) {
        this.deliverAt = deliverAt;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getNumberPhone() {
        return numberPhone;
    }

    public void setNumberPhone(String numberPhone) {
        this.numberPhone = numberPhone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public int getDeliverData() {
        return deliverData;
    }

    public void setDeliverData(int deliverData) {
        this.deliverData = deliverData;
    }

    public TransactionResponse.TransactionData getTransactionData() {
        return transactionData;
    }

    public void setTransactionData(TransactionResponse.TransactionData transactionData) {
        this.transactionData = transactionData;
    }

    public long getCreateDateHistory() {
        return createDateHistory;
    }

    public void setCreateDateHistory(long createDateHistory) {
        this.createDateHistory = createDateHistory;
    }
}
