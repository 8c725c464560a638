/*
 * Request body that carries the id of the group to join.
 */
package com.peldeza.kola.datalayer.diamond.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of /diamond/request/join.
 */
public class JoinGroupReq {
    @Expose
    @SerializedName("groupId")
    private final long groupId;

    /**
     * Fixes the id at construction; it is the only key sent.
     */
    public JoinGroupReq(long groupId) {
        this.groupId = groupId;
    }
}
