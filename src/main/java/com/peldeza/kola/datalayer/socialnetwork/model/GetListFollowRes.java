/*
 * Response body that Gson fills from the JSON array "result" into a list of
 * GetProfileResponse.UserInfo; getListUser returns null when the response has no "result" key, so
 * callers should check before iterating.
 */
package com.peldeza.kola.datalayer.socialnetwork.model;

import com.peldeza.kola.datalayer.profile.model.GetProfileResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetListFollowRes {
    @SerializedName("result")
    @Expose
    private List<GetProfileResponse.UserInfo> listUser;

    public List<GetProfileResponse.UserInfo> getListUser() {
        return listUser;
    }

    public void setListUser(List<GetProfileResponse.UserInfo> listUser) {
        this.listUser = listUser;
    }
}
