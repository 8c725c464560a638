/*
 * Gson model for a reply shaped like {"updated":{"user":{"newUser":true},"achievement":[...]}}.
 * Callers reach each part through the getter chain getUpdated, then getUser or getAchievements.
 * Any level missing from the JSON comes back as null, so each step needs a check.
 */
package com.peldeza.kola.authenticate.request;

import com.peldeza.kola.datalayer.profile.model.Achievement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileUpdateResponse
{
    @Expose
    @SerializedName("updated")
    private ProfileUpdateData updated;

    public ProfileUpdateData getUpdated() {
        return updated;
    }

    public static class ProfileUserStatus {
        /**
         * A primitive, so an absent newUser key reads as false rather than null.
         */
        @Expose
        @SerializedName("newUser")
        private boolean newUser;

        public boolean getNewUser() {
            return newUser;
        }
    }

    public static class ProfileUpdateData {
        @Expose
        @SerializedName("user")
        private ProfileUserStatus user;

        /**
         * The JSON key is singular "achievement" though it holds a list of Achievement objects.
         */
        @Expose
        @SerializedName("achievement")
        private List<Achievement> achievements;

        public List<Achievement> getAchievements() {
            return achievements;
        }

        public ProfileUserStatus getUser() {
            return user;
        }
    }
}
