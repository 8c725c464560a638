/*
 * Holds a card as the screens use it. All fields are set once by the constructor and read through
 * getters only. The fields are private, so the subclass RedeemedCard reaches them only through
 * these getters.
 */
package com.peldeza.kola.datalayer.cashout.model;

/**
 * A phone, game or invite card that points can buy.
 */
public class Card {
    private int id;
    private String iconUrl;
    private String provider;
    private int value;
    private int type;

    /**
     * Arguments are positional and value and type are both ints, so mixing them up compiles
     * silently.
     */
    public Card(int id, String iconUrl, String provider, int value, int type) {
        this.id = id;
        this.iconUrl = iconUrl;
        this.provider = provider;
        this.value = value;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getProvider() {
        return provider;
    }

    public int getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
