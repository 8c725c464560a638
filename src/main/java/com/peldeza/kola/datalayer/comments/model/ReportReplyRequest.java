package com.peldeza.kola.datalayer.comments.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportReplyRequest {

    @Expose
    @SerializedName("replyId")
    private long replyId;

    @Expose
    @SerializedName("message")
    private String reasonReport;

    /**
     * The reason goes out under the JSON key message.
     */
    public ReportReplyRequest(long replyId, String reasonReport) {
        this.replyId = replyId;
        this.reasonReport = reasonReport;
    }
}
