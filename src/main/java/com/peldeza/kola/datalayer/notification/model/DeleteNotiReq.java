/*
 * Request body for deleting notifications, with the same shape as DeleteInboxRequest except that
 * the id list goes out under the JSON key notifyIds.
 */
package com.peldeza.kola.datalayer.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeleteNotiReq {
    @Expose
    @SerializedName(value = "notifyIds")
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

    public DeleteNotiReq(List<Long> messageIds, boolean readAll) {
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
