/*
 * Holds the notification type under the JSON key type, defaulting to PUSH_TYPE_HOT_NEWS (-1).
 */
package com.peldeza.kola.datalayer.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseNotification {
    public static final int PUSH_TYPE_HOT_NEWS =-1;
    @Expose
    @SerializedName(value = "type")
    private int type = PUSH_TYPE_HOT_NEWS;

    /**
     * val must not be null, because it is unboxed into the int field.
     */
    public void setType(Integer val) {
        this.type = val;
    }

    public Integer getType() {

        return type;
    }
}
