/*
 * Request body for the install-referrer endpoint, serialized by Gson as one "installReferrer"
 * string field.
 */
package com.peldeza.kola.datalayer.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubmitInstallReferrerParams {

    @Expose
    @SerializedName("installReferrer")
    private String installReferrer;

    public SubmitInstallReferrerParams(String installReferrer) {
        this.installReferrer = installReferrer;
    }
}
