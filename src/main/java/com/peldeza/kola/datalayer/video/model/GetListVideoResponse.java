/*
 * Response body that Gson fills with a list of Advertisement objects from "result" and two integer
 * reward gaps; the gaps have getters only and read 0 when the JSON omits them, while the list
 * stays null in that case.
 */
package com.peldeza.kola.datalayer.video.model;

import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetListVideoResponse {
    @SerializedName("result")
    @Expose
    private List<Advertisement> video;
    @SerializedName("cpmRewardTimeGap")
    @Expose
    private int cpmRewardTimeGap;
    @SerializedName("cpcRewardTimeGap")
    @Expose
    private int cpcRewardTimeGap;

    public List<Advertisement> getVideo() {
        return video;
    }

    public void setVideo(List<Advertisement> video) {
        this.video = video;
    }

    public int getCpcRewardTimeGap() {
        return cpcRewardTimeGap;
    }

    public int getCpmRewardTimeGap() {
        return cpmRewardTimeGap;
    }

}
