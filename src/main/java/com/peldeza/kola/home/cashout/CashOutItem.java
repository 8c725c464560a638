/*
 * Holds one row of the cash-out list; every value is set in the constructor and only read
 * afterwards, as no setters exist.
 */
package com.peldeza.kola.home.cashout;

public class CashOutItem {
    private String info;
    private String expireDate;
    /**
     * Backing object the fragment branches on, as RedeemedCard or Voucher.
     */
    private Object data;
    private boolean isExpired;

    public CashOutItem(String info, String expireDate, Object data, boolean isExpired) {
        this.info = info;
        this.expireDate = expireDate;
        this.data = data;
        this.isExpired = isExpired;
    }

    public String getInfo() {
        return info;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public Object getData() {
        return data;
    }

    public boolean isExpired() {
        return isExpired;
    }
}
