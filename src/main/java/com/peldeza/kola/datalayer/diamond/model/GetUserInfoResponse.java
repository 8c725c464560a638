package com.peldeza.kola.datalayer.diamond.model;

import com.peldeza.kola.datalayer.profile.model.GetProfileResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of /diamond/get/user/info: the same user details /get/user sends as userInfo.
 */
public class GetUserInfoResponse {
    @Expose
    @SerializedName("userInfo")
    private GetProfileResponse.UserInfo userInfo;

    public GetProfileResponse.UserInfo getUserInfo() {
        return userInfo;
    }
}
