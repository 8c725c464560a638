package com.peldeza.kola.datalayer.cashout.model.voucher;

import com.peldeza.kola.datalayer.voucher.Voucher;

/**
 * Request body of /prepare/transaction: the purchase the user set up, as BuyVoucherRequestParams
 * sends it.
 */
public class TransactionRequestParams extends BuyVoucherRequestParams {
    public TransactionRequestParams(Voucher voucher) {
        super(voucher.getId(), voucher.getNumberPhone(), voucher.getAddress(), voucher.getType_point(),
                voucher.getCount(), voucher.getFullName(), voucher.getDeliverAt());
    }
}
