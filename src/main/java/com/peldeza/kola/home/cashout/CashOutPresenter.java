/*
 * Loads the redeemed cards and vouchers through a dispatcher and pushes them to the view. The
 * constructor hands itself to the view through setPresenter, so the view holds its presenter as
 * soon as it is built. Each cancel call triggers a fresh load, and the result is shown only while
 * the view is still active and the response reports error code zero.
 */
package com.peldeza.kola.home.cashout;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.home.cashout.datasource.VoucherHistoryPresenter;

public class CashOutPresenter implements CashOutContract.Presenter {
    private final Dispatcher useCaseExecutor;
    private final VoucherHistoryPresenter useCase;
    private final CashOutContract.View2 view;

    public CashOutPresenter(Dispatcher useCaseExecutor, VoucherHistoryPresenter useCase, CashOutContract.View2 view) {
        this.useCaseExecutor = useCaseExecutor;
        this.useCase = useCase;
        this.view = view;
        this.view.setPresenter(this);
    }

    public void loadRedeemedCards() {
        useCaseExecutor.execute(useCase, new VoucherHistoryPresenter.VoucherHistoryRequest(), new BasePresenter.PresenterCallback<VoucherHistoryPresenter.VoucherHistoryResponse>() {
            @Override
            public void onSuccess(VoucherHistoryPresenter.VoucherHistoryResponse response) {
                if (!view.isActive()) {
                    return;
                }

                // Any nonzero error code leaves the list and the empty state as they were.
                if(response.getErrorCode() == 0) {
                    view.showCards(response.getItems());
                    view.showEmptyState(response.getItems().size() == 0);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.onError2(throwable);
            }
        });
    }

    @Override
    public void cancel() {
        loadRedeemedCards();
    }
}
