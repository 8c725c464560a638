/*
 * Gson response wrapper that nests the ad two levels down, under updated then adDetail; Gson
 * leaves either level null when its key is absent, so callers of getUpdated().getAdDetail() must
 * check both.
 */
package com.peldeza.kola.datalayer.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAdsDetailResponse {

    @Expose
    @SerializedName(value = "updated")
    private Updated updated;

    public Updated getUpdated() {
        return updated;
    }

    public void setUpdated(Updated updated) {
        this.updated = updated;
    }

    public class Updated {
        @Expose
        @SerializedName(value = "adDetail")
        private Advertisement adDetail;
        public Advertisement getAdDetail() {
            return adDetail;
        }

        public void setAdDetail(Advertisement adDetail) {
            this.adDetail = adDetail;
        }
    }
}
