/*
 * Declares a request type that holds no fields or state.
 */
package com.peldeza.kola.datalayer.cashout.model.voucher;

public class VoucherCategoryRequest {

    public VoucherCategoryRequest(int networkId) {
    }
}
