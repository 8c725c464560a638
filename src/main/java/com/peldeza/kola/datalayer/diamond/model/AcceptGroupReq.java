/*
 * Request body that carries only the id of the group to accept.
 */
package com.peldeza.kola.datalayer.diamond.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of /diamond/accept.
 */
public class AcceptGroupReq {
    @Expose
    @SerializedName("groupId")
    private final long groupId;

    /**
     * Fixes the id at construction; the body has no other field.
     */
    public AcceptGroupReq(long groupId) {
        this.groupId = groupId;
    }
}
