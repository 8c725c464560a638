/*
 * Parses the payment setup reply. It holds the URL of the payment page, the URLs the page returns
 * to when the payment ends or is left, and a delivery date.
 */
package com.peldeza.kola.datalayer.cashout.model.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply of /prepare/transaction: the payment page and the URLs it returns to.
 */
public class TransactionResponse {
    @Expose
    @SerializedName(value = "transactionData")
    private TransactionData transactionData;

    public TransactionData getTransactionData() {
        return transactionData;
    }

    /**
     * Serializable, so it can be put into an Intent extra or a Bundle and handed to another screen
     * as it is.
     */
    public static class TransactionData implements Serializable {
        @Expose
        @SerializedName(value = "url")
        private String url;
        @Expose
        @SerializedName(value = "returnUrl")
        private String returnUrl;
        @Expose
        @SerializedName(value = "backUrl")
        private String backUrl;
        @Expose
        @SerializedName(value = "deliverDate")
        private long deliverDate;

        public String getUrl() {
            return url;
        }

        public String getReturnUrl() {
            return returnUrl;
        }

        public String getBackUrl() {
            return backUrl;
        }

        public long getDeliverDate() {
            return deliverDate;
        }
    }
}
