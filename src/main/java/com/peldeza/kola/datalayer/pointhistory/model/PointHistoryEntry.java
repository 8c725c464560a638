/*
 * Gson model of one point-history row: the amount comes from "mark", the action code from
 * "actionType", plus a timestamp, a content id and an item name taken from "extraData".
 * itemNameStringid has no serialization annotations and is set only through its setter.
 */
package com.peldeza.kola.datalayer.pointhistory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointHistoryEntry {
    @Expose
    @SerializedName(value = "extraData")
    private String itemName;
    private int itemNameStringid;

    @Expose
    @SerializedName(value = "mark")
    private long value;

    @Expose
    @SerializedName(value = "actionType")
    private int type;

    @Expose
    @SerializedName(value = "dateTime")
    private long dateTime;

    @Expose
    @SerializedName(value = "contentId")
    private long contentId;

    /**
     * Constants for comparing against getType(), numbered 1 through 14 with no gaps.
     */
    public static final int TYPE_PROMOTION = 1;
    public static final int TYPE_CPM = 2;
    public static final int TYPE_CPC = 3;
    public static final int TYPE_CPV = 4;
    public static final int TYPE_CPI = 5;
    public static final int TYPE_CPE = 6;
    public static final int TYPE_EVENT = 7;
    public static final int TYPE_MGM_INVITER = 8;
    public static final int TYPE_MGM_INVITE = 9;
    public static final int TYPE_SPENT = 10;
    public static final int TYPE_SIGN_UP = 11;
    public static final int TYPE_DIAMOND = 12;
    public static final int TYPE_MSG_SENT = 13;
    public static final int TYPE_MSG_RECEIVE = 14;

    public PointHistoryEntry() {
    }

    /**
     * This constructor leaves itemName null and itemNameStringid 0, so callers must set the
     * display name separately.
     */
    public PointHistoryEntry(int type, long value, long contentId, long dateTime) {
        this.type = type;
        this.value = value;
        this.contentId = contentId;
        this.dateTime = dateTime;
    }

    public int getItemNameStringid() {
        return itemNameStringid;
    }

    public void setItemNameStringid(int itemNameStringid) {
        this.itemNameStringid = itemNameStringid;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public long getContentId() {
        return contentId;
    }

    public long getDateTime() {
        return dateTime;
    }
}
