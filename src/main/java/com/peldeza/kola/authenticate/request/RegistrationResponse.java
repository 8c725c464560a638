/*
 * Gson model for a reply shaped like {"updated":{"registedUser":{"activationCode":"..."}}}. The
 * activation code is read through getUpdated, getRegistedUser and getActivationCode, and any of
 * these returns null when its key is absent.
 */
package com.peldeza.kola.authenticate.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationResponse
{
    @Expose
    @SerializedName("updated")
    private RegistrationInfo updated;

    public RegistrationInfo getUpdated() {
        return updated;
    }

    public class ActivationInfo
    {
        @Expose
        @SerializedName("activationCode")
        private String activationCode;

        public String getActivationCode() {
            return activationCode;
        }
    }

    public class RegistrationInfo
    {
        /**
         * The key is spelled "registedUser" and must match the server's JSON exactly for the value
         * to bind.
         */
        @Expose
        @SerializedName("registedUser")
        private ActivationInfo registedUser;

        public ActivationInfo getRegistedUser() {
            return registedUser;
        }
    }
}
