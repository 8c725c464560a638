/*
 * Pairs the voucher detail screen with its presenter: the presenter starts purchases, redemptions,
 * payment transactions and profile loads, and reports each outcome back through the view methods,
 * which hide progress and show results.
 */
package com.peldeza.kola.voucher.detail;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.datalayer.voucher.Voucher;

public interface VoucherDetailContract {
  interface VoucherDetailView extends PresenterView<VoucherDetailPresenter> {
    void showBuyVoucherSuccess(Voucher item);

    void showBuyVoucherError(int errorType);

    void setProgressVisible(boolean visible);

    void showProfileError();

    void showProfileSuccess(UserProfile userProfile);

    void onBuyVoucherFailed(int errorType);

    /**
     * The reason chooses which minimum-points message the view shows for the given amount.
     */
    void showPointsRequired(int amount, int reason);
    void dismissProgress(Voucher voucher);

    /**
     * Called when a paid purchase needs card input for the transaction carried by the voucher.
     */
    void openInputCard(Voucher item);
  }


  interface VoucherDetailPresenter extends Cancellable {
    void buyVoucherWithPoints(Voucher item);

    void loadUserProfile();

    void redeemVoucher(Voucher item);

    void requestPaymentTransaction(Voucher item);

  }
}
