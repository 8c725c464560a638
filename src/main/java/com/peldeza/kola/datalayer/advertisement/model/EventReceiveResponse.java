package com.peldeza.kola.datalayer.advertisement.model;

import com.peldeza.kola.datalayer.giftbox.UserEvent;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /event/receive/reward: the user event with the reward it gave.
 */
public class EventReceiveResponse {
    @Expose
    @SerializedName(value = "userEvent")
    private UserEvent userEvent;

    public UserEvent getUserEvent() {
        return userEvent;
    }
}
