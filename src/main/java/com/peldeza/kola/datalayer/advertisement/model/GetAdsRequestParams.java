/*
 * Gson request body for one page of ads that also reports the ads already viewed with their view
 * counts.
 */
package com.peldeza.kola.datalayer.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAdsRequestParams {
    public GetAdsRequestParams(int page, List<LoadAdsRequest> viewedAds) {
        this.page = page;
        this.views = viewedAds;
        // appVersion is fixed here rather than passed in, so every request sends the same value.
        this.appVersion = 5005;
    }

    @Expose
    @SerializedName(value = "page")
    private final int page;

    @Expose
    @SerializedName(value = "views")
    private List<LoadAdsRequest> views;

    public int getPage() {
        return page;
    }

    @Expose
    @SerializedName(value = "appVersion")
    private int appVersion;

}
