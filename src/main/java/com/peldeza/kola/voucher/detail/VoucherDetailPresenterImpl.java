/*
 * Drives the voucher detail screen by turning view requests into use-case runs on a shared
 * Dispatcher. Each public method builds a request from a Voucher or a fixed flag, executes it, and
 * receives the outcome in an anonymous PresenterCallback. Those callbacks check that the view is
 * still active. Where the result carries a code, they send 0 to the matching success method and
 * any other code to a screen-specific error method; redemption instead branches on whether a point
 * threshold is reached. Thrown failures go to onError2. The class keeps no per-request state, only
 * final collaborators set in the constructor.
 */
package com.peldeza.kola.voucher.detail;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.voucher.action.BuyVoucherAction;
import com.peldeza.kola.voucher.action.SyncTransactionAction;
import com.peldeza.kola.voucher.action.ThresholdCheckAction;
import com.peldeza.kola.voucher.action.TransactionAction;
import com.peldeza.kola.voucher.action.VoucherDetailAction;

public class VoucherDetailPresenterImpl implements VoucherDetailContract.VoucherDetailPresenter {
    /**
     * Runs every use case below with a request and a callback; results reach this class only
     * through those callbacks.
     */
    private final Dispatcher executor;
    private final VoucherDetailAction detailUseCase;
    private final BuyVoucherAction buyVoucherUseCase;
    private final ThresholdCheckAction thresholdCheckUseCase;
    private final TransactionAction transactionUseCase;
    private final VoucherDetailContract.VoucherDetailView view;
    private final FetchProfileUseCase fetchProfileUseCase;
    private final SyncTransactionAction syncTransactionUseCase;

    public VoucherDetailPresenterImpl(Dispatcher executor,
                                      BuyVoucherAction buyVoucherUseCase,
                                      ThresholdCheckAction thresholdCheckUseCase,
                                      VoucherDetailContract.VoucherDetailView view,
                                      VoucherDetailAction detailUseCase,
                                      TransactionAction transactionUseCase, SyncTransactionAction syncTransactionUseCase, FetchProfileUseCase fetchProfileUseCase) {
        this.executor = executor;
        this.buyVoucherUseCase = buyVoucherUseCase;
        this.thresholdCheckUseCase = thresholdCheckUseCase;
        this.view = view;
        this.detailUseCase = detailUseCase;
        this.syncTransactionUseCase = syncTransactionUseCase;
        this.fetchProfileUseCase = fetchProfileUseCase;
        // The presenter hands itself to the view here, so the view's presenter is set as soon as
        // this constructor returns and callers need no separate setPresenter call.
        this.view.setPresenter(this);
        this.transactionUseCase = transactionUseCase;
    }

    @Override
    public void buyVoucherWithPoints(final Voucher voucher) {
        // The request is assembled from the voucher's fields, with the shipping fee read from its
        // voucher data, so getVoucherData() must not be null here.
        executor.execute(buyVoucherUseCase, new BuyVoucherAction.BuyVoucherRequest(voucher.getVoucherData(), voucher.getNumberPhone(), voucher.getAddress(), voucher.getType_point(), voucher.getCount(), voucher.getFullName(), voucher.getVoucherData().getShippingFee(), voucher.getDeliverAt()), new BasePresenter.PresenterCallback<BuyVoucherAction.BuyVoucherResult>() {
            @Override
            public void onSuccess(BuyVoucherAction.BuyVoucherResult buyVoucherResult) {
                // Each callback first checks isActive and drops the result when the view is gone,
                // so nothing is drawn on a detached screen.
                if (!VoucherDetailPresenterImpl.this.view.isActive()) return;
                // A result code of 0 means the purchase went through and the returned voucher is
                // shown; any other code, for example 3, is passed to showBuyVoucherError
                // unchanged.
                if (buyVoucherResult.getCode() != 0) {
                    VoucherDetailPresenterImpl.this.view.showBuyVoucherError(buyVoucherResult.getCode());
                } else {
                    VoucherDetailPresenterImpl.this.view.showBuyVoucherSuccess(buyVoucherResult.getVoucher());
                }
            }

            @Override
            public void onError(Throwable th) {
                if (!VoucherDetailPresenterImpl.this.view.isActive()) return;
                VoucherDetailPresenterImpl.this.view.onError2(th);
            }
        });
    }

    @Override
    public void redeemVoucher(final Voucher voucher) {
        // Only the voucher's point type is sent; the callback keeps the voucher itself so it can
        // hand it back to the view once the threshold is reached.
        executor.execute(thresholdCheckUseCase, new ThresholdCheckAction.ThresholdCheckRequest(voucher.getType_point()), new BasePresenter.PresenterCallback<ThresholdCheckAction.ThresholdCheckResult>() {
            @Override
            public void onSuccess(ThresholdCheckAction.ThresholdCheckResult response) {
                if (!VoucherDetailPresenterImpl.this.view.isActive()) return;
                // When the threshold is reached the view gets the voucher back through
                // dismissProgress; otherwise it is told the required mark and how many were
                // bought.
                if (response.isReached()) {
                    view.dismissProgress(voucher);
                } else {
                    view.showPointsRequired(response.getRequiredMark(), response.getBoughtCount());
                }
            }

            @Override
            public void onError(Throwable th) {
                // A failed check is printed and, while the view is active, shown through onError2.
                th.printStackTrace();
                if (!VoucherDetailPresenterImpl.this.view.isActive()) return;
                VoucherDetailPresenterImpl.this.view.onError2(th);
            }
        });
    }

    @Override
    public void cancel() {
    }

    @Override
    public void requestPaymentTransaction(Voucher voucher) {
        // Progress is shown before dispatch and hidden in both callbacks before the isActive
        // check, so the indicator is cleared even when the result itself is dropped.
        view.setProgressVisible(true);
        executor.execute(transactionUseCase, new TransactionAction.TransactionRequest(voucher), new BasePresenter.PresenterCallback<TransactionAction.TransactionResult>() {
            @Override
            public void onSuccess(TransactionAction.TransactionResult transaction) {
                view.setProgressVisible(false);
                Logger.logVerbose("vudv", "getTransaction=onSuccess");
                if (view.isActive()) {
                    // Code 0 opens card input with the voucher from the transaction result; any
                    // other code goes to onBuyVoucherFailed.
                    if (transaction.getCode() == 0)
                        view.openInputCard(transaction.getVoucher());
                    else
                        view.onBuyVoucherFailed(transaction.getCode());
                }
            }

            @Override
            public void onError(Throwable t) {
                Logger.logDebug("vudv", "getTransaction=onError" + t.toString());
                view.setProgressVisible(false);
                if (view.isActive()) {
                    view.onError2(t);
                }
            }
        });
    }

    @Override
    public void loadUserProfile() {
        // The profile is requested with the flag set to true; what that flag selects is decided
        // inside FetchProfileUseCase.
        executor.execute(fetchProfileUseCase, new FetchProfileUseCase.FetchProfileParams(true), new BasePresenter.PresenterCallback<FetchProfileUseCase.FetchProfileResult>() {
            @Override
            public void onSuccess(FetchProfileUseCase.FetchProfileResult result) {
                if (!VoucherDetailPresenterImpl.this.view.isActive()) {
                    return;
                }
                // Error code 0 means the profile is usable. A non-zero code uses showProfileError.
                // Thrown failures go to onError2 below.
                if (result.getErrorCode() == 0) {
                    VoucherDetailPresenterImpl.this.view.showProfileSuccess(result.getProfile());
                } else {
                    VoucherDetailPresenterImpl.this.view.showProfileError();
                }
            }

            @Override
            public void onError(Throwable th) {
                if (!VoucherDetailPresenterImpl.this.view.isActive()) {
                    return;
                }
                VoucherDetailPresenterImpl.this.view.onError2(th);
            }
        });
    }
}
