/*
 * Immutable Gson request body holding one user event id, set once in the constructor and sent
 * under the key userEventId.
 */
package com.peldeza.kola.datalayer.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventReceiveRequest {

    public EventReceiveRequest(long userEventId) {
        this.userEventId = userEventId;
    }

    @Expose
    @SerializedName(value = "userEventId")
    private final long userEventId;

    public long getUserEventId() {
        return userEventId;
    }
}
