/*
 * Request body for denying a group, carrying only the group id.
 */
package com.peldeza.kola.datalayer.diamond.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of /diamond/delete/child.
 */
public class DenyGroupReq {
    @Expose
    @SerializedName("groupId")
    private final long groupId;

    /**
     * Fixes the id at construction; it is the only key sent.
     */
    public DenyGroupReq(long groupId) {
        this.groupId = groupId;
    }
}
