/*
 * Builds the guest sign-in body for Gson. Unlike the Facebook and Google requests, the guest id is
 * taken from the caller instead of preferences. The constructor also sets the device id from
 * AppConfig and the fixed app version 5005. Optional fields come from the setters and, under
 * default Gson settings, stay out of the JSON while null.
 */
package com.peldeza.kola.authenticate.request;

import com.peldeza.kola.util.AppConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GuestLoginRequest
{
    @Expose
    @SerializedName("fbHobbyIds")
    private List<Integer> fbHobbyIds;
    @Expose
    @SerializedName("guestId")
    private String guestId;
    @Expose
    @SerializedName("appVersion")
    private int appVersion;
    @Expose
    @SerializedName("deviceId")
    private String deviceId;
    @Expose
    @SerializedName("mgmCode")
    private String mgmCode;
    @Expose
    @SerializedName("installReferrer")
    private String installReferrer;
    @Expose
    @SerializedName("inviterId")
    private String inviterId;

    public GuestLoginRequest(String guestId) {
        // Begins as an empty list, so the key is present as [] even when no hobby ids are
        // supplied.
        fbHobbyIds = new ArrayList<>();
        this.deviceId = AppConfig.getDeviceId();
        this.guestId = guestId;
        this.appVersion = 5005;
    }

    public void setFbHobbyIds(List<Integer> fbHobbyIds) {
        this.fbHobbyIds = fbHobbyIds;
    }

    public void setMgmCode(String mgmCode) {
        // Calls with null or "" are no-ops, so mgmCode keeps its prior value, null by default.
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
