/*
 * Gson model where newUser and the achievement list sit directly inside updated, one level
 * shallower than UpdateResponse. A reply like {"updated":{"newUser":true,"achievement":[]}} binds
 * here.
 */
package com.peldeza.kola.authenticate.request;

import com.peldeza.kola.datalayer.profile.model.Achievement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserUpdateResponse
{
    @Expose
    @SerializedName("updated")
    private UserUpdate updated;

    public UserUpdate getUpdated() {
        return updated;
    }

    public class UserUpdate {
        /**
         * A missing key leaves this false, since a boolean cannot be null.
         */
        @Expose
        @SerializedName("newUser")
        private boolean newUser;

        @Expose
        @SerializedName("achievement")
        private List<Achievement> achievements;

        public List<Achievement> getAchievements() {
            return achievements;
        }

        public boolean getNewUser() {
            return newUser;
        }
    }

}
