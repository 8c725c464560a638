/*
 * Request body that Gson writes as a single "userIds" array of longs, holding the list reference
 * passed to the constructor.
 */
package com.peldeza.kola.datalayer.socialnetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAvatarReq {
    @SerializedName("userIds")
    @Expose
    List<Long> userIds;


    public GetAvatarReq(List<Long> userIds) {
        this.userIds = userIds;
    }
}
