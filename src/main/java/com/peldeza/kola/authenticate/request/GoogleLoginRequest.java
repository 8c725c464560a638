/*
 * Builds the Google sign-in body for Gson, with the same shape as the Facebook request but an
 * idToken key in place of accessToken. The constructor sets the token, the device id from
 * AppConfig, the fixed app version 5005 and the guest id read from PrefsHelper. Optional fields
 * are set later through the setters; with Gson's default settings any left null are not written.
 */
package com.peldeza.kola.authenticate.request;

import com.peldeza.kola.util.AppConfig;
import com.peldeza.kola.util.PrefsHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GoogleLoginRequest
{
    @Expose
    @SerializedName("fbHobbyIds")
    private List<Integer> fbHobbyIds;
    @Expose
    @SerializedName("idToken")
    private String idToken;
    @Expose
    @SerializedName("deviceId")
    private String deviceId;
    @Expose
    @SerializedName("appVersion")
    private int appVersion;
    @Expose
    @SerializedName("guestId")
    private String guestId;
    @Expose
    @SerializedName("mgmCode")
    private String mgmCode;
    @Expose
    @SerializedName("installReferrer")
    private String installReferrer;
    @Expose
    @SerializedName("inviterId")
    private String inviterId;

    public GoogleLoginRequest(String idToken) {
        // Initialized empty so fbHobbyIds serializes as an empty array unless a setter replaces
        // it.
        fbHobbyIds = new ArrayList<>();
        this.deviceId = AppConfig.getDeviceId();

        this.idToken = idToken;
        this.appVersion = 5005;
        // The fallback argument is null, so a missing stored guest id leaves the guestId key out
        // by default.
        this.guestId = PrefsHelper.getString("PREF_GUEST_ID", null);
    }

    public void setFbHobbyIds(List<Integer> fbHobbyIds) {
        this.fbHobbyIds = fbHobbyIds;
    }

    public void setMgmCode(String mgmCode) {
        // Only a non-empty value replaces the field, so a blank code cannot clear one already set.
        if (mgmCode != null && !mgmCode.isEmpty()) {
            this.mgmCode = mgmCode;
        }
    }

    public void setInstallReferrer(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public void setInviterId(String inviterId) {
        this.inviterId = inviterId;
    }
}
