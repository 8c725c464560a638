/*
 * Holds the user's membership record: its id, its status and the email registered. Both the
 * register reply and the status reply carry it.
 */
package com.peldeza.kola.datalayer.cashout.model.lote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's membership card; status 2 means approved.
 */
public class Membership {
    @Expose
    @SerializedName(value = "id")
    private long id;
    @Expose
    @SerializedName(value = "status")
    private int status;
    @Expose
    @SerializedName(value = "email")
    private String email;

    public long getId() {
        return id;
    }

    /**
     * Read as a plain int, so callers compare it with the number itself.
     */
    public int getStatus() {
        return status;
    }

    public String getEmail() {
        return email;
    }
}
