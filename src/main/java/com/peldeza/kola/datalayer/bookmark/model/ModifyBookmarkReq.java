/*
 * Carries the id of the ad to save or delete. It is set once in the constructor.
 */
package com.peldeza.kola.datalayer.bookmark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of /ad/save and /ad/delete.
 */
public class ModifyBookmarkReq {
    @SerializedName("adId")
    @Expose
    private final long adId;

    public ModifyBookmarkReq(long adId) {
        this.adId = adId;
    }
}
