/*
 * Connects the gift-code detail view to GetVoucherUseCase through a Dispatcher. The constructor
 * registers the presenter with the view, so the view holds it as soon as construction returns. buy
 * sends the request, then routes the result: a nonzero error code goes to showError, zero goes to
 * showVoucher, and a thrown failure is logged and passed to onError2. If the view is inactive, the
 * result is dropped.
 */
package com.peldeza.kola.giftcode.detail;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherData;
import com.peldeza.kola.giftcode.domain.usecase.GetVoucherUseCase;
import com.peldeza.kola.util.Logger;

public class GiftCodeDetailPresenter implements GiftCodeDetailContract.DetailPresenterContract {

    private final GiftCodeDetailContract.DetailViewContract view;

    private final Dispatcher executor;

    private final GetVoucherUseCase getVoucherUseCase;

    public GiftCodeDetailPresenter(Dispatcher executor, GetVoucherUseCase getVoucherUseCase,  GiftCodeDetailContract.DetailViewContract view) {
        this.executor = executor;
        this.getVoucherUseCase = getVoucherUseCase;
        this.view = view;
        // Calling setPresenter from inside the constructor lets the view use the presenter right
        // after new returns, without keeping the reference itself.
        view.setPresenter(this);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void buy(VoucherData voucherParameter) {
        executor.execute(getVoucherUseCase, new GetVoucherUseCase.GetVoucherRequestValues(voucherParameter), new BasePresenter.PresenterCallback<GetVoucherUseCase.GetVoucherResponseValues>() {
            @Override
            public void onSuccess(GetVoucherUseCase.GetVoucherResponseValues response) {

                // Nothing reaches a view that reports itself inactive.
                if (!view.isActive()) {
                    return;
                }
                // For example, an error code of 3 calls showError(3) and the response body is
                // never read.
                if (response.getErrorCode() != 0) {
                    view.showError(response.getErrorCode());
                } else {
                    view.showVoucher(response.getResponse());
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.logDebug("jdoe", "buyGiftCodeonError=" + e.toString());
                if (!view.isActive()) {
                    return;
                }
                view.onError2(e);

            }
        });
    }
}
