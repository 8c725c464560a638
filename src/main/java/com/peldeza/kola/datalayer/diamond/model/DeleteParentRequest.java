/*
 * Request body for deleting a parent, carrying only the group id.
 */
package com.peldeza.kola.datalayer.diamond.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of /diamond/delete/parent.
 */
public class DeleteParentRequest {
    @Expose
    @SerializedName("groupId")
    private final long groupId;

    /**
     * Fixes the id at construction; it is the only key sent.
     */
    public DeleteParentRequest(long groupId) {
        this.groupId = groupId;
    }
}
