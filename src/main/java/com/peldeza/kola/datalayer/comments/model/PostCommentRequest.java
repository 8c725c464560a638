/*
 * Request body for posting a comment on an ad: the ad id goes out under adId and the text under
 * content.
 */
package com.peldeza.kola.datalayer.comments.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostCommentRequest {

    @Expose
    @SerializedName("adId")
    private long adsId;
    @Expose
    @SerializedName("content")
    private String content;

    public PostCommentRequest(long adsId, String content) {
        this.adsId = adsId;
        this.content = content;
    }
}
