/*
 * Gson model with the same nesting as ProfileUpdateResponse: an updated object holding a user
 * status and an achievement list. Reads go getUpdated, then getUser().getNewUser() or
 * getAchievements(). Each getter returns null when its key is missing.
 */
package com.peldeza.kola.authenticate.request;

import com.peldeza.kola.datalayer.profile.model.Achievement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UpdateResponse
{
    @Expose
    @SerializedName("updated")
    private UpdateData updated;

    public UpdateData getUpdated() {
        return updated;
    }

    public static class UserStatus {
        /**
         * Primitive boolean, so an absent newUser key yields false.
         */
        @Expose
        @SerializedName("newUser")
        private boolean newUser;

        public boolean getNewUser() {
            return newUser;
        }
    }


    public static class UpdateData {
        @Expose
        @SerializedName("user")
        private UserStatus user;

        /**
         * Mapped from the singular key "achievement"; null when that key is not present.
         */
        @Expose
        @SerializedName("achievement")
        private List<Achievement> achievements;

        public List<Achievement> getAchievements() {
            return achievements;
        }

        public UserStatus getUser() {
            return user;
        }
    }
}
