/*
 * Request body with a readAll flag and a list of notification ids, sent as "readAll" and
 * "notifyIds"; unlike most request types here, both fields stay mutable through setters.
 */
package com.peldeza.kola.datalayer.socialnetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestReadNotify {
    @SerializedName("readAll")
    @Expose
    private boolean readAll;
    @SerializedName("notifyIds")
    @Expose
    private List<Long> notifyIds;

    /**
     * notifyIds keeps the caller's list reference, so later changes to that list show up in what
     * Gson writes.
     */
    public RequestReadNotify(boolean readAll, List<Long> notifyIds) {
        this.readAll = readAll;
        this.notifyIds = notifyIds;
    }

    public boolean isReadAll() {
        return readAll;
    }

    public void setReadAll(boolean readAll) {
        this.readAll = readAll;
    }

    public List<Long> getNotifyIds() {
        return notifyIds;
    }

    public void setNotifyIds(List<Long> notifyIds) {
        this.notifyIds = notifyIds;
    }
}
