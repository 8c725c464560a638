/*
 * Request body for posting a reply to a comment: the comment id goes out under commentId and the
 * text under content.
 */
package com.peldeza.kola.datalayer.comments.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostReplyRequest {

    @Expose
    @SerializedName("commentId")
    private long commentId;
    @Expose
    @SerializedName("content")
    private String content;

    public PostReplyRequest(long commentId, String content) {
        this.commentId = commentId;
        this.content = content;
    }
}
