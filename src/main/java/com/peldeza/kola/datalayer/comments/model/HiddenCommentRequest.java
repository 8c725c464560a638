/*
 * Request body pairing a comment id with a free-text reason; the Java field reasonReport goes out
 * under the JSON key message.
 */
package com.peldeza.kola.datalayer.comments.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HiddenCommentRequest {

    @Expose
    @SerializedName("commentId")
    private long commentId;

    @Expose
    @SerializedName("message")
    private String reasonReport;

    public HiddenCommentRequest(long commentId, String reasonReport) {
        this.commentId = commentId;
        this.reasonReport = reasonReport;
    }
}
