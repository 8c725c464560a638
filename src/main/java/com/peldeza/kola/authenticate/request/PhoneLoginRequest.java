/*
 * Builds the phone sign-in body for Gson; it carries no appVersion or guestId, unlike the other
 * login requests. The constructor sets the phone, the device id from AppConfig and an inviter id
 * of "0". Setters then add or replace the optional values.
 */
package com.peldeza.kola.authenticate.request;

import com.peldeza.kola.util.AppConfig;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PhoneLoginRequest
{
    @Expose
    @SerializedName("fbHobbyIds")
    private List<Integer> fbHobbyIds;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("deviceId")
    private String deviceId;
    @Expose
    @SerializedName("inviterId")
    private String inviterId;
    @Expose
    @SerializedName("mgmCode")
    private String mgmCode;
    @Expose
    @SerializedName("installReferrer")
    private String installReferrer;

    public PhoneLoginRequest(String phone) {
        // Empty from the start, so the key is written as [] unless setFbHobbyIds changes it.
        fbHobbyIds = new ArrayList<>();
        this.deviceId = AppConfig.getDeviceId();
        this.phone = phone;
        // Defaults to the string "0" rather than null, so inviterId is always sent unless
        // setInviterId later passes null.
        this.inviterId = "0";
    }

    public void setMgmCode(String mgmCode) {
        // Ignores null and empty strings; only a real value overwrites mgmCode.
        if (mgmCode != null && !mgmCode.isEmpty()) {
            this.mgmCode = mgmCode;
        }
    }

    public void setFbHobbyIds(List<Integer> fbHobbyIds) {
        this.fbHobbyIds = fbHobbyIds;
    }

    public void setInviterId(String inviterId) {
        this.inviterId = inviterId;
    }

    public void setInstallReferrer(String installReferrer) {
        this.installReferrer = installReferrer;
    }
}
