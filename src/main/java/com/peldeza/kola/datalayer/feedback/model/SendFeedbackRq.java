/*
 * Request body for sending feedback: a type code, the text and a contact.
 */
package com.peldeza.kola.datalayer.feedback.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of /feedback.
 */
public class SendFeedbackRq {
    @Expose
    @SerializedName("type")
    private final int type;
    @Expose
    @SerializedName("text")
    private final String text;
    @Expose
    @SerializedName("contact")
    private final String contact;

    /**
     * All three values are sent as given; contact may be any string the user entered.
     */
    public SendFeedbackRq(int type, String text, String contact) {
        this.type = type;
        this.text = text;
        this.contact = contact;
    }
}
