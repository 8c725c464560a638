/*
 * Request body marking inbox messages as read. It sends ids under messageIds plus a readAll flag,
 * with the same shape and keys as DeleteInboxRequest.
 */
package com.peldeza.kola.datalayer.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReadInboxRequest {
    @Expose
    @SerializedName(value = "messageIds")
    private List<Long> messageIds;
    @Expose
    @SerializedName(value = "readAll")
    private boolean readAll;

    public List<Long> getMessageIds() {
        return messageIds;
    }

    public void setMessageIds(List<Long> messageIds) {
        this.messageIds = messageIds;
    }

    /**
     * Stores the given list itself, not a copy, so later edits by the caller appear in the
     * serialized body.
     */
    public ReadInboxRequest(List<Long> messageIds, boolean readAll) {
        this.messageIds = messageIds;
        this.readAll = readAll;
    }

    public boolean isReadAll() {
        return readAll;
    }

    public void setReadAll(boolean readAll) {
        this.readAll = readAll;
    }
}
