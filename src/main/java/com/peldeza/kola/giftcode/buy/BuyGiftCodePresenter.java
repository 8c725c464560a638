/*
 * Turns a voucher purchase request into a dispatched use case call and routes its outcome back to
 * the view. The constructor registers the presenter with the view, so the view holds it as soon as
 * it is built. Each outcome is dropped if the view is no longer active. Otherwise a successful
 * response with a nonzero error code goes to showBuyError, a zero code goes to showBuySuccess, and
 * a thrown error goes to onError2.
 */
package com.peldeza.kola.giftcode.buy;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.giftcode.domain.usecase.BuyVoucherUseCase;
import com.peldeza.kola.util.Logger;

public class BuyGiftCodePresenter implements BuyGiftCodeContract.Presenter {
    private final Dispatcher useCaseHandler;
    private final BuyVoucherUseCase buyVoucherUseCase;
    private final BuyGiftCodeContract.View2 view;

    public BuyGiftCodePresenter(Dispatcher useCaseHandler, BuyVoucherUseCase buyVoucherUseCase, BuyGiftCodeContract.View2 view) {
        this.useCaseHandler = useCaseHandler;
        this.buyVoucherUseCase = buyVoucherUseCase;
        this.view = view;
        this.view.setPresenter(this);
    }



    @Override
    public void buyVoucher(Voucher voucher) {
        // Copies every purchase field out of the voucher into an immutable request, so later edits
        // to the voucher do not change what this call sends.
        useCaseHandler.execute(
                buyVoucherUseCase,
                new BuyVoucherUseCase.BuyVoucherRequestValues(
                        voucher.getVoucherData(),
                        voucher.getNumberPhone(),
                        voucher.getAddress(),
                        voucher.getType_point(),
                        voucher.getCount(),
                        voucher.getFullName(),
                        voucher.getDeliverAt()
                ),
                new BasePresenter.PresenterCallback<BuyVoucherUseCase.BuyVoucherResponseValues>() {
                    @Override
                    public void onSuccess(BuyVoucherUseCase.BuyVoucherResponseValues response) {
                        // Drops the result when the view reports it is inactive, so no UI call
                        // reaches a detached view.
                        if (!view.isActive()) {
                            return;
                        }

                        // Zero means success. The use case delivers data-layer failures through
                        // onSuccess with their code, so a response with code 1942, for example,
                        // lands in showBuyError and not in onError.
                        if (response.getErrorCode() != 0) {
                            view.showBuyError(response.getErrorCode());
                        } else {
                            view.showBuySuccess(response.getUserVoucher());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logs before the active check, so a failure is recorded even when the
                        // view is gone.
                        Logger.logDebug("BuyGiftCode", "buyGiftCodeonError=" + e.toString());
                        if (!view.isActive()) {
                            return;
                        }
                        view.onError2(e);
                    }
                });
    }

    @Override
    public void cancel() {

    }
}
