/*
 * Gson target for a reply list: the top-level updated object wraps the list found under lstReply,
 * read via getUpdated().getReplies(), and either level stays null when its key is missing.
 */
package com.peldeza.kola.datalayer.comments.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRepliesResponse {

    @Expose
    @SerializedName("updated")
    private Updated updated;

    public Updated getUpdated() {
        return updated;
    }

    public void setUpdated(Updated updated) {
        this.updated = updated;
    }

    public class Updated {

        @Expose
        @SerializedName("lstReply")
        private List<ReplyComment> replies;

        public List<ReplyComment> getReplies() {
            return replies;
        }

    }

}
