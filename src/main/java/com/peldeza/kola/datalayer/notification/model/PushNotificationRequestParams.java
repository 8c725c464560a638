/*
 * Paging request for notifications that sends lastId, limit and status, all fixed by the
 * constructor.
 */
package com.peldeza.kola.datalayer.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PushNotificationRequestParams {

    @Expose
    @SerializedName(value = "lastId")
    private long lastId;
    @Expose
    @SerializedName(value = "limit")
    private int limit;
    /**
     * status has no accessor, so only the constructor sets it.
     */
    @Expose
    @SerializedName(value = "status")
    private int status;

    public PushNotificationRequestParams(long lastId, int limit, int status) {
        this.lastId = lastId;
        this.limit = limit;
        this.status = status;
    }

    public long getLastId() {
        return lastId;
    }

    /**
     * Takes an int that widens to the long field, so ids beyond Integer.MAX_VALUE can only be set
     * through the constructor.
     */
    public void setLastId(int lastId) {
        this.lastId = lastId;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

}
