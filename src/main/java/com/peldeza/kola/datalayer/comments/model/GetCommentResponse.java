/*
 * Gson target for a comment list: the top-level updated object wraps the list found under
 * listComment, read via getUpdated().getComments(), and either level stays null when its key is
 * absent from the JSON.
 */
package com.peldeza.kola.datalayer.comments.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetCommentResponse {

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
        @SerializedName("listComment")
        private List<UserComment> comments;

        public List<UserComment> getComments() {
            return comments;
        }
    }
}
