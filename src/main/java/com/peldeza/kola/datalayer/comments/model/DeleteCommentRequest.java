/*
 * Request body with one comment id; @Expose and @SerializedName make Gson write it under the key
 * commentId.
 */
package com.peldeza.kola.datalayer.comments.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteCommentRequest {

    @Expose
    @SerializedName("commentId")
    private long commentId;

    public DeleteCommentRequest(long commentId) {
        this.commentId = commentId;
    }
}
