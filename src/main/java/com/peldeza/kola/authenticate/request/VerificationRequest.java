/*
 * Gson request body pairing a user name with a code; both are fixed at construction and written
 * under the keys userName and code.
 */
package com.peldeza.kola.authenticate.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerificationRequest
{
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("code")
    private String code;

    public VerificationRequest(String userName, String code) {
        this.userName = userName;
        this.code = code;
    }
}
