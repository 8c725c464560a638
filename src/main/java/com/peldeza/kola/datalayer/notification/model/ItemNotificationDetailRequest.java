/*
 * Request body asking for the detail behind one notification, built by copying four values out of
 * an ItemNotification.
 */
package com.peldeza.kola.datalayer.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemNotificationDetailRequest {
    @Expose
    @SerializedName(value = "srcUserId")
    private long srcUserId;
    @Expose
    @SerializedName(value = "notifyType")
    private int notifyType;
    @Expose
    @SerializedName(value = "targetId")
    private long targetId;
    @SerializedName(value = "notifyId")
    private long notifyId;

    /**
     * Copies userId to srcUserId, targetType to notifyType, and also targetId and id. Unboxing
     * into notifyType never meets null because getTargetType substitutes -1. The argument itself
     * must not be null.
     */
    public ItemNotificationDetailRequest(ItemNotification itemNotification) {
        this.srcUserId = itemNotification.getUserId();
        this.notifyType = itemNotification.getTargetType();
        this.targetId = itemNotification.getTargetId();
        this.notifyId = itemNotification.getId();
    }

    public long getSrcUserId() {
        return srcUserId;
    }

    public void setSrcUserId(long srcUserId) {
        this.srcUserId = srcUserId;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public long getTargetId() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    public long getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(long notifyId) {
        this.notifyId = notifyId;
    }
}
