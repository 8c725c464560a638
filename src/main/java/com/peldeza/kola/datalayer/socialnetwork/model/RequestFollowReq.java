package com.peldeza.kola.datalayer.socialnetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the follow request, accept, block, unblock and cancel calls: the other user's id.
 */
public class RequestFollowReq {
    @SerializedName("targetId")
    @Expose
    private final long targetId;

    public RequestFollowReq(long targetId) {
        this.targetId = targetId;
    }
}
