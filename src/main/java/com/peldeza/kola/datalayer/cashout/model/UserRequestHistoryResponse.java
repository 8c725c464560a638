package com.peldeza.kola.datalayer.cashout.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /user/request: the user's card requests, each with the card it asked for.
 */
public class UserRequestHistoryResponse {
    @Expose
    @SerializedName(value = "result")
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        @Expose
        @SerializedName(value = "userRequest")
        private UserRequest userRequest;
        @Expose
        @SerializedName(value = "cashOutItem")
        private CashOutItem cashOutItem;

        public UserRequest getUserRequest() {
            return userRequest;
        }

        public CashOutItem getCashOutItem() {
            return cashOutItem;
        }
    }

    /**
     * dataRequest holds JSON text; for a completed request, its code, serial and expireDate.
     */
    public static class UserRequest {
        @Expose
        @SerializedName(value = "status")
        private long status;
        @Expose
        @SerializedName(value = "dataRequest")
        private String dataRequest;
        @Expose
        @SerializedName(value = "createdAt")
        private long createdAt;
        @Expose
        @SerializedName(value = "completedAt")
        private long completedAt;

        public long getStatus() {
            return status;
        }

        public String getDataRequest() {
            return dataRequest;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public long getCompletedAt() {
            return completedAt;
        }
    }

    /**
     * The card asked for, in the shape of a /list/cards entry.
     */
    public static class CashOutItem extends ListCardsResponse.Result {
    }
}
