/*
 * Gson model of the save and delete bookmark responses; if the result key is absent, the primitive
 * int stays at 0.
 */
package com.peldeza.kola.datalayer.bookmark.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ModifyBookmarkRes {
    @SerializedName("result")
    @Expose
    private int result;
    @SerializedName("updated")
    @Expose
    private Updated updated;

    public static class Updated {
    }
}
