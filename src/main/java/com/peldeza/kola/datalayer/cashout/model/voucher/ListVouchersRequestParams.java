/*
 * Request body for one page of vouchers. It names a category, an offset and a limit for paging, a
 * sort choice and a filter with its value. All six are plain ints under the JSON keys shown.
 */
package com.peldeza.kola.datalayer.cashout.model.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListVouchersRequestParams {
    @Expose
    @SerializedName(value = "categoryId")
    private int categoryId;
    @Expose
    @SerializedName(value = "offset")
    private int offset;
    @Expose
    @SerializedName(value = "limit")
    private int limit;
    @Expose
    @SerializedName(value = "sortBy")
    private int sortBy;
    @Expose
    @SerializedName(value = "filterBy")
    private int filterBy;
    @Expose
    @SerializedName(value = "filterByValue")
    private int filterByValue;

    /**
     * Six int arguments in a fixed order, so the compiler cannot catch two of them swapped.
     */
    public ListVouchersRequestParams(int categoryId, int offset, int limit, int sortBy, int filterBy, int filterByValue) {
        this.categoryId = categoryId;
        this.offset = offset;
        this.limit = limit;
        this.sortBy = sortBy;
        this.filterBy = filterBy;
        this.filterByValue = filterByValue;
    }
}
