/*
 * Request body for one page of a comment's replies, sent as commentId, lastId and limit; the
 * constructor takes lastId and limit as int and widens them to the long fields.
 */
package com.peldeza.kola.datalayer.comments.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRepliesRequest {

    @Expose
    @SerializedName("commentId")
    private long commentId;
    @Expose
    @SerializedName("lastId")
    private long lastId;
    @Expose
    @SerializedName("limit")
    private long limit;

    public GetRepliesRequest(long commentId, int lastId, int limit) {
        this.commentId = commentId;
        this.lastId = lastId;
        this.limit = limit;
    }
}
