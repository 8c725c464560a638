/*
 * Request body whose final field phoneNumbers is written by Gson under the shorter JSON key
 * "phones", as an array of the strings passed in.
 */
package com.peldeza.kola.datalayer.socialnetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushPhoneNumberReq {
    @SerializedName("phones")
    @Expose
    private final List<String> phoneNumbers;

    public PushPhoneNumberReq(List<String> phoneNumbers) {
        this.phoneNumbers = phoneNumbers;
    }
}
