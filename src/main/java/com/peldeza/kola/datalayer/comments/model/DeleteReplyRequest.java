/*
 * Request body holding one reply id, which Gson writes under the key replyId.
 */
package com.peldeza.kola.datalayer.comments.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteReplyRequest {

    @Expose
    @SerializedName("replyId")
    private long replyId;

    public DeleteReplyRequest(long replyId) {
        this.replyId = replyId;
    }
}
