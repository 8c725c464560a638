/*
 * Maps a reply whose updated object carries a single integer, notifyMaxSize, read via
 * getUpdated().getNotifyMaxSize().
 */
package com.peldeza.kola.datalayer.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UnreadMessengerResponse {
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

        public int getNotifyMaxSize() {
            return notifyMaxSize;
        }

        public void setNotifyMaxSize(int notifyMaxSize) {
            this.notifyMaxSize = notifyMaxSize;
        }

        @Expose
        @SerializedName(value = "notifyMaxSize")
        private int notifyMaxSize;
    }
}
