/*
 * Maps a reply that wraps a list of ItemNotification under updated.lstNotify, reached via
 * getUpdated().getLstNotify().
 */
package com.peldeza.kola.datalayer.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushNotificationResponse  {
    @Expose
    @SerializedName(value = "updated")
    private Updated updated;

    public Updated getUpdated() {
        return updated;
    }

    public void setUpdated(Updated updated) {
        this.updated = updated;
    }

    public class Updated {
        @Expose
        @SerializedName(value = "lstNotify")
        private List<ItemNotification> lstNotify = null;

        public List<ItemNotification> getLstNotify() {
            return lstNotify;
        }

        public void setLstNotify(List<ItemNotification> lstNotify) {
            this.lstNotify = lstNotify;
        }
    }
}
