/*
 * Request body holding just the id of the comment concerned, written by Gson under the key
 * commentId.
 */
package com.peldeza.kola.datalayer.comments.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikeCommentRequest {

    @Expose
    @SerializedName("commentId")
    private long commentId;

    public LikeCommentRequest(long commentId) {
        this.commentId = commentId;
    }
}
