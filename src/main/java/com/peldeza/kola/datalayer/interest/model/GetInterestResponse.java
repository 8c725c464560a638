/*
 * Gson model for the hobby-list response, where the hobbies sit inside a nested updated object
 * that InterestRepository unwraps.
 */
package com.peldeza.kola.datalayer.interest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetInterestResponse {
    @Expose
    @SerializedName(value = "updated")
    private Updated updated;

    public Updated getUpdated() {
        return updated;
    }

    public void setUpdated(Updated updated) {
        this.updated = updated;
    }


    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * GetInterestResponse.
     */
    public class Updated {

        @Expose
        @SerializedName(value = "userHobby")
        private List<UserHobby> userHobby = new ArrayList<>();

        public List<UserHobby> getUserHobby() {
            return userHobby;
        }

        public void setUserHobby(List<UserHobby> userHobby) {
            this.userHobby = userHobby;
        }

    }

}
