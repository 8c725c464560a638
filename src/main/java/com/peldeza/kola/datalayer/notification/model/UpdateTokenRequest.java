/*
 * Request body carrying one token string under the key tokenKey, set only through the constructor.
 */
package com.peldeza.kola.datalayer.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateTokenRequest {

    @Expose
    @SerializedName(value = "tokenKey")
    private String tokenKey;

    public UpdateTokenRequest(String RegisterKey) {
        this.tokenKey = RegisterKey;
    }

}
