/*
 * Gson target for the post-comment response; the stored comment sits under updated.userComment, is
 * read via getUpdated().getUserComment(), and is null at either level if a key is missing.
 */
package com.peldeza.kola.datalayer.comments.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostCommentResponse {

    @Expose
    @SerializedName("updated")
    private Updated updated;

    public Updated getUpdated() {
        return updated;
    }

    public class Updated {
        @Expose
        @SerializedName("userComment")
        private UserComment userComment;

        public UserComment getUserComment() {
            return userComment;
        }
    }
}
