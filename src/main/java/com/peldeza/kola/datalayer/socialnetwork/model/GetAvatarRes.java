/*
 * Response body with three public string-keyed maps that Gson fills from the JSON objects
 * "result", "followerCount" and "statusMsgs"; "result" lands in avatars and "statusMsgs" in
 * msgStatus.
 */
package com.peldeza.kola.datalayer.socialnetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class GetAvatarRes {
    @Expose
    @SerializedName("result")
    public Map<String, String> avatars;
    @Expose
    @SerializedName("followerCount")
    public Map<String, Integer> followerCount;

    @Expose
    @SerializedName("statusMsgs")
    public Map<String, String> msgStatus;
}
