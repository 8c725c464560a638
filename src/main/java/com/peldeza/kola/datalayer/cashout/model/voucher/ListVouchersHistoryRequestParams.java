/*
 * Carries paging values and a filter flag for a history request. All three are primitives, so
 * every key is always written, even when its value is zero or false.
 */
package com.peldeza.kola.datalayer.cashout.model.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListVouchersHistoryRequestParams {
    @Expose
    @SerializedName(value = "offset")
    private int offset;
    @Expose
    @SerializedName(value = "limit")
    private int limit;
    @Expose
    @SerializedName(value = "onlyCompleted")
    private boolean onlyCompleted;

    /**
     * For example, offset 20, limit 10 and onlyCompleted false serialize as offset 20, limit 10,
     * onlyCompleted false; negative values pass through unchecked.
     */
    public ListVouchersHistoryRequestParams(int offset, int limit, boolean onlyCompleted) {
        this.offset = offset;
        this.limit = limit;
        this.onlyCompleted = onlyCompleted;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public boolean isOnlyCompleted() {
        return onlyCompleted;
    }

    public void setOnlyCompleted(boolean onlyCompleted) {
        this.onlyCompleted = onlyCompleted;
    }
}
