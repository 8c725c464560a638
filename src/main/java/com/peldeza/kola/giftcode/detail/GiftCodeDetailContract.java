/*
 * Pairs the gift-code detail view with its presenter: the presenter starts a voucher request, and
 * the view gets back either the response or an error code.
 */
package com.peldeza.kola.giftcode.detail;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.cashout.model.voucher.GetVoucherResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherData;

public interface GiftCodeDetailContract{

    interface DetailViewContract extends PresenterView<DetailPresenterContract>{

        void showVoucher(GetVoucherResponse getVoucherResult);

        void showError(int error);


    }

    interface DetailPresenterContract extends Cancellable{

        /**
         * Starts the request for the voucher id in voucherParameter; results return through
         * showVoucher or showError.
         */
        void buy(VoucherData voucherParameter);

    }


}
