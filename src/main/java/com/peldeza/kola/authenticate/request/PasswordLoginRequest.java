/*
 * Holds a user-name and password sign-in body for Gson. Every field is fixed in the constructor
 * and there are no setters. The app version is the constant 5005, and the guest id comes from
 * PrefsHelper with null as the fallback.
 */
package com.peldeza.kola.authenticate.request;

import com.peldeza.kola.util.PrefsHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordLoginRequest
{
    @Expose
    @SerializedName("userName")
    private String userName;
    @Expose
    @SerializedName("password")
    private String password;
    @Expose
    @SerializedName("appVersion")
    private int appVersion;
    @Expose
    @SerializedName("guestId")
    private String guestId;

    public PasswordLoginRequest(String userName, String password) {
        this.userName = userName;
        this.password = password;
        this.appVersion = 5005;
        // When no guest id is stored, guestId stays null and default Gson settings omit it.
        this.guestId = PrefsHelper.getString("PREF_GUEST_ID", null);
    }
}
