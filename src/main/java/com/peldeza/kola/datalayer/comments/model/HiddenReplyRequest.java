/*
 * Request body pairing a reply id with a free-text reason; the Java field reasonReport goes out
 * under the JSON key message.
 */
package com.peldeza.kola.datalayer.comments.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HiddenReplyRequest {

    @Expose
    @SerializedName("replyId")
    private long replyId;

    @Expose
    @SerializedName("message")
    private String reasonReport;

    public HiddenReplyRequest(long replyId, String reasonReport) {
        this.replyId = replyId;
        this.reasonReport = reasonReport;
    }
}
