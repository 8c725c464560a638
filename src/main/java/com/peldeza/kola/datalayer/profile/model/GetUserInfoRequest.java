/*
 * Request body that carries the id of the user whose information is wanted.
 */
package com.peldeza.kola.datalayer.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of /diamond/get/user/info.
 */
public class GetUserInfoRequest {
    @Expose
    @SerializedName("userId")
    private final long userId;

    /**
     * Fixes the id at construction; it is the only key sent.
     */
    public GetUserInfoRequest(long userId) {
        this.userId = userId;
    }
}
