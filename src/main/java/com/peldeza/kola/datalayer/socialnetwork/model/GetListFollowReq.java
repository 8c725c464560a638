/*
 * Immutable request body for a paged follow list: all seven instance fields are final, set once by
 * the constructor and written by Gson under their own JSON keys, including a query string, a user
 * id and a random flag.
 */
package com.peldeza.kola.datalayer.socialnetwork.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetListFollowReq {
    @SerializedName("type")
    @Expose
    private final int type;
    @SerializedName("offset")
    @Expose
    private final int offset;
    @SerializedName("limit")
    @Expose
    private final int limit;
    @SerializedName("status")
    @Expose
    private final int status;
    @SerializedName("query")
    @Expose
    private final String query;
    @SerializedName("userId")
    @Expose
    private final long userId;
    @SerializedName("random")
    @Expose
    private final boolean random;
    /**
     * These static constants never appear in the request JSON, since Gson skips static fields by
     * default.
     */
    public static final int STATUS_NOTHING =  0;
    public static final int STATUS_ACCEPTED =  2;
    public static final int STATUS_BLOCK =  3;
    public static final int USER_FOLLOWING_ACCEPT = 1;
    public static final int USER_FOLLOWER_ACCEPT = 2;
    public static final int USER_FOLLOWER_NOT_ACCEPT = -1;

    /**
     * Argument order is type, offset, limit, status, query, userId, random; the fourth parameter,
     * statusType, is stored in the field serialized as "status".
     */
    public GetListFollowReq(int type, int offset, int limit, int statusType, String query, long userId, boolean random) {
        this.type = type;
        this.offset = offset;
        this.limit = limit;
        this.status = statusType;
        this.query = query;
        this.userId = userId;
        this.random = random;
    }
}
