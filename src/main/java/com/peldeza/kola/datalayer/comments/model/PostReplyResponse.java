/*
 * Gson target for the post-reply response; the stored reply sits under updated.replyResult, is
 * read via getUpdated().getReplyComment(), and is null at either level if a key is missing.
 */
package com.peldeza.kola.datalayer.comments.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostReplyResponse {

    @Expose
    @SerializedName("updated")
    private Updated updated;

    public Updated getUpdated() {
        return updated;
    }

    public class Updated {
        @Expose
        @SerializedName("replyResult")
        private ReplyComment replyComment;

        public ReplyComment getReplyComment() {
            return replyComment;
        }
    }
}
