/*
 * Adds the delivered code, serial and expiry date to a Card, so one object holds both the card and
 * what the user received for it.
 */
package com.peldeza.kola.datalayer.cashout.model;

/**
 * A card the user has received, with its code, serial and expiry date.
 */
public class RedeemedCard extends Card {
    private String code;
    private String serial;
    private String expireDate;

    public RedeemedCard(int id, String iconUrl, String provider, int value, int type,
                        String code, String serial, String expireDate) {
        // The first five arguments go to Card in its order, and the three redeemed fields follow.
        super(id, iconUrl, provider, value, type);
        this.code = code;
        this.serial = serial;
        this.expireDate = expireDate;
    }

    public String getCode() {
        return code;
    }

    public String getSerial() {
        return serial;
    }

    public String getExpireDate() {
        return expireDate;
    }
}
