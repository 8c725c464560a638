/*
 * Pairs a Card with its request and completion dates, which are already formatted as strings, and
 * with a numeric status. It has no setters, so the constructor fixes every field.
 */
package com.peldeza.kola.datalayer.cashout.model;

/**
 * A card request with its formatted request and completion dates and its status.
 */
public class CardRequestHistory {
    private Card card;
    private String requestDate;
    private String completeDate;
    private int status;

    /**
     * The two date strings come before status. Because both are Strings, swapping requestDate and
     * completeDate compiles.
     */
    public CardRequestHistory(Card card, String requestDate, String completeDate, int status) {
        this.card = card;
        this.requestDate = requestDate;
        this.completeDate = completeDate;
        this.status = status;
    }

    public Card getCard() {
        return card;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getCompleteDate() {
        return completeDate;
    }

    public int getStatus() {
        return status;
    }
}
