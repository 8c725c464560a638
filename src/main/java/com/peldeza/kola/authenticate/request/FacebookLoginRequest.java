/*
 * Builds the Facebook sign-in body that Gson serializes using the SerializedName keys. The
 * constructor fills the access token, the device id from AppConfig, the fixed app version 5005 and
 * a guest id read from PrefsHelper. The setters add optional fields afterwards, before
 * serialization. Under Gson's default settings fields left null are omitted, so unset optional
 * fields do not appear in the JSON.
 */
package com.peldeza.kola.authenticate.request;

import com.peldeza.kola.util.AppConfig;
import com.peldeza.kola.util.PrefsHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class FacebookLoginRequest {
    @Expose
    @SerializedName("fbHobbyIds")
    private List<Integer> fbHobbyIds;
    @Expose
    @SerializedName("accessToken")
    private String accessToken;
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

    public FacebookLoginRequest(String accessToken) {
        // Starts as an empty list so the key is sent as [] rather than dropped when no ids are
        // set.
        fbHobbyIds = new ArrayList<>();
        this.deviceId = AppConfig.getDeviceId();
        this.accessToken = accessToken;
        this.appVersion = 5005;
        // Passes null as the fallback argument, so when nothing is stored under PREF_GUEST_ID the
        // guestId key is left out by default Gson settings.
        this.guestId = PrefsHelper.getString("PREF_GUEST_ID", null);
    }

    public void setFbHobbyIds(List<Integer> fbHobbyIds) {
        this.fbHobbyIds = fbHobbyIds;
    }

    public void setMgmCode(String mgmCode) {
        // Null or empty input is ignored, keeping any earlier value; setMgmCode("") after
        // setMgmCode("A1") still leaves "A1".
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
