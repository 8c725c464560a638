/*
 * Gson model of the point-history response, in which the JSON nests the entry list as
 * updated.userHistory, and RemoteHistoryRepository reads it through getUpdated().getUserHistory().
 */
package com.peldeza.kola.datalayer.pointhistory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetPointHistoryResponse {
    /**
     * Updated is an inner class that is not static, so creating one in code needs an enclosing
     * GetPointHistoryResponse instance.
     */
    public class Updated {
        @Expose
        @SerializedName(value = "userHistory")
        private List<PointHistoryEntry> userHistory = new ArrayList<>();

        public Updated() {
        }

        public Updated(List<PointHistoryEntry> userHistory) {
            this.userHistory = userHistory;
        }

        public List<PointHistoryEntry> getUserHistory() {
            return userHistory;
        }

        public void setUserHistory(List<PointHistoryEntry> userHistory) {
            this.userHistory = userHistory;
        }
    }

    @Expose
    @SerializedName(value = "updated")
    private Updated updated;

    public GetPointHistoryResponse() {
    }

    public GetPointHistoryResponse(Updated updated) {
        this.updated = updated;
    }

    public Updated getUpdated() {
        return updated;
    }

    public void setUpdated(Updated updated) {
        this.updated = updated;
    }
}
