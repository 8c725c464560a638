/*
 * Read-only response body: Gson fills relates from "result" as a list of Advertisement objects
 * plus the two reward gap integers, and no field has a setter; a missing gap reads 0 and a missing
 * list null.
 */
package com.peldeza.kola.datalayer.video.model;

import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetVideoRelatedRes {

    @SerializedName("result")
    @Expose
    private List<Advertisement> relates;
    @Expose
    @SerializedName("cpmRewardTimeGap")
    private int cpmRewardTimeGap;
    @Expose
    @SerializedName("cpcRewardTimeGap")
    private int cpcRewardTimeGap;

    public List<Advertisement> getRelates() {
        return relates;
    }

    public int getCpcRewardTimeGap() {
        return cpcRewardTimeGap;
    }

    public int getCpmRewardTimeGap() {
        return cpmRewardTimeGap;
    }
}
