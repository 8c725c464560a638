/*
 * Gson response whose result key holds the list of related ads; it stays null if the key is
 * absent, so check before iterating.
 */
package com.peldeza.kola.datalayer.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RelatedNewsResponse {
    @Expose
    @SerializedName(value = "result")
    private List<Advertisement> listAd = null;

    public List<Advertisement> getListAd() {
        return listAd;
    }

    public void setListAd(List<Advertisement> listAd) {
        this.listAd = listAd;
    }
}
