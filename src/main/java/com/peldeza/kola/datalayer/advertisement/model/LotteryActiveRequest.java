/*
 * Carries the id of the lottery to activate. The field is final, so it is fixed when the request
 * is built.
 */
package com.peldeza.kola.datalayer.advertisement.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of /lottery/active.
 */
public class LotteryActiveRequest {
    @Expose
    @SerializedName(value = "lotteryId")
    private final long lotteryId;

    public LotteryActiveRequest(long lotteryId) {
        this.lotteryId = lotteryId;
    }
}
