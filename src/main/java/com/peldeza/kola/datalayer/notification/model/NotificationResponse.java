/*
 * Maps a reply whose updated object carries the user's inbox list under the key userInbox.
 */
package com.peldeza.kola.datalayer.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NotificationResponse {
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
     * Non-static inner class, so creating one in code needs an outer instance, e.g. response.new
     * Updated().
     */
    public class Updated {

        public List<UserNotification> getUserNotifications() {
            return userNotifications;
        }

        public void setUserNotifications(List<UserNotification> userNotifications) {
            this.userNotifications = userNotifications;
        }

        /**
         * The initializer gives an empty list to instances built by a constructor.
         */
        @Expose
        @SerializedName(value = "userInbox")
        private List<UserNotification> userNotifications = new ArrayList<>();
    }
}
