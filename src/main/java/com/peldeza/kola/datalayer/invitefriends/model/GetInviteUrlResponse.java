/*
 * Gson model for the invite-URL response; storeUrl is the only field InviteFriendsRepository
 * reads.
 */
package com.peldeza.kola.datalayer.invitefriends.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetInviteUrlResponse {

    @Expose
    @SerializedName(value = "storeUrl")
    private String storeUrl;
    @Expose
    @SerializedName(value = "updated")
    private Updated updated;

    public String getStoreUrl() {
        return storeUrl;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public Updated getUpdated() {
        return updated;
    }

    public void setUpdated(Updated updated) {
        this.updated = updated;
    }


    /**
     * Declares no fields, so any content inside the updated object is not mapped to anything.
     */
    public class Updated {

    }

}
