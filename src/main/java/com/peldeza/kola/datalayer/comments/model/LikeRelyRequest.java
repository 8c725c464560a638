/*
 * Request body holding just one reply id, written by Gson under the key replyId.
 */
package com.peldeza.kola.datalayer.comments.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeRelyRequest {

    @Expose
    @SerializedName("replyId")
    private long replyId;

    public LikeRelyRequest(long replyId) {
        this.replyId = replyId;
    }
}
