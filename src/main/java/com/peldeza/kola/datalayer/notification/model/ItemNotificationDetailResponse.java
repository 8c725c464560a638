/*
 * Maps the reply to a notification-detail request. The updated object holds detailNotify, which
 * holds four DataAd blocks, each with a comment count and a comment list. Callers walk getUpdated,
 * then getDetailNotify, then one DataAd getter; any step may return null when the reply omits that
 * key. The nested types are non-static inner classes, so building one in code needs an enclosing
 * ItemNotificationDetailResponse instance.
 */
package com.peldeza.kola.datalayer.notification.model;

import com.peldeza.kola.datalayer.comments.model.UserComment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ItemNotificationDetailResponse implements Serializable {


    @Expose
    @SerializedName(value = "updated")
    private Updated updated;

    public Updated getUpdated() {
        return updated;
    }

    public void setUpdated(Updated updated) {
        this.updated = updated;
    }


    /**
     * Shared shape of every block: numComment is an Integer and lstComment starts as null, so both
     * read null when their key is absent.
     */
    public class DataAd {
        @Expose
        @SerializedName(value = "numComment")
        private Integer numComment;
        @Expose
        @SerializedName(value = "lstComment")
        private List<UserComment> lstComment = null;

        public List<UserComment> getLstComment() {
            return lstComment;
        }

        public void setLstComment(List<UserComment> lstComment) {
            this.lstComment = lstComment;
        }

        public Integer getNumComment() {
            return numComment;
        }

        public void setNumComment(Integer numComment) {
            this.numComment = numComment;
        }
    }

    /**
     * The four slots dataHotAd, dataReplyCm, dataLikeCm and dataCmAd all use DataAd. Which ones
     * are filled depends on the reply, and unfilled ones stay null.
     */
    public class DetailNotify {
        @Expose
        @SerializedName(value = "dataHotAd")
        private DataAd dataHotAd;
        @Expose
        @SerializedName(value = "dataReplyCm")
        private DataAd dataReplyCm;
        @Expose
        @SerializedName(value = "dataLikeCm")
        private DataAd dataLikeCm;
        @Expose
        @SerializedName(value = "dataCmAd")
        private DataAd dataCmAd;

        public DataAd getDataHotAd() {
            return dataHotAd;
        }

        public void setDataHotAd(DataAd dataHotAd) {
            this.dataHotAd = dataHotAd;
        }

        public DataAd getDataReplyCm() {
            return dataReplyCm;
        }

        public void setDataReplyCm(DataAd dataReplyCm) {
            this.dataReplyCm = dataReplyCm;
        }

        public DataAd getDataLikeCm() {
            return dataLikeCm;
        }

        public void setDataLikeCm(DataAd dataLikeCm) {
            this.dataLikeCm = dataLikeCm;
        }

        public DataAd getDataCmAd() {
            return dataCmAd;
        }

        public void setDataCmAd(DataAd dataCmAd) {
            this.dataCmAd = dataCmAd;
        }

    }

    /**
     * Matches the updated envelope; its only content is detailNotify.
     */
    public class Updated {

        @Expose
        @SerializedName(value = "detailNotify")
        private DetailNotify detailNotify;

        public DetailNotify getDetailNotify() {
            return detailNotify;
        }

        public void setDetailNotify(DetailNotify detailNotify) {
            this.detailNotify = detailNotify;
        }

    }
}
