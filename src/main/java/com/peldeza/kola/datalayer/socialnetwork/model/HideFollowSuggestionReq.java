/*
 * Request body carrying one final long id, which Gson writes under the JSON key "targetId".
 */
package com.peldeza.kola.datalayer.socialnetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HideFollowSuggestionReq {
    @SerializedName("targetId")
    @Expose
    private final long targetId;


    public HideFollowSuggestionReq(long targetId) {
        this.targetId = targetId;
    }
}
