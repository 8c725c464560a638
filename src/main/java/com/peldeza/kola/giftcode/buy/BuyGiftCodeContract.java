/*
 * Pairs a view that shows either the bought user voucher or a numeric error code with a
 * cancellable presenter whose one action starts a voucher purchase.
 */
package com.peldeza.kola.giftcode.buy;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.cashout.model.voucher.BuyVoucherResponse;
import com.peldeza.kola.datalayer.voucher.Voucher;

public interface BuyGiftCodeContract {
    interface View2 extends PresenterView<Presenter> {

        void showBuySuccess(BuyVoucherResponse.UserVoucher userVoucher);

        void showBuyError(int errorCode);
    }

    interface Presenter extends Cancellable {
       void buyVoucher(Voucher voucher);
    }
}
