/*
 * Sends a voucher's transaction to the cash-out data source and reports the outcome to the view.
 * doExecute casts the request to SyncRequest and runs syncTransaction.
 */
package com.peldeza.kola.voucher.action;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.voucher.Voucher;

public class SyncTransactionAction extends BasePresenter {
    @Override
    protected void doExecute(PresenterRequest request) {
        syncTransaction((SyncRequest) request);
    }

    public static final class SyncRequest implements PresenterRequest {
        private Voucher voucher;

        public Voucher getVoucher() {
            return voucher;
        }
    }

    public static final class SyncResult implements PresenterResponse {
        private final int code;
        private final Voucher voucher;

        public SyncResult(int code, Voucher voucher) {
            this.code = code;
            this.voucher = voucher;
        }
    }

    private final CashOutDataSource dataSource;

    public SyncTransactionAction(CashOutDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void syncTransaction(SyncRequest request) {
        try {
            Voucher voucher = request.getVoucher();
            dataSource.syncTransaction(voucher);
            // On success the same Voucher object taken from the request is handed back with code
            // 0.
            getView().onSuccess(new SyncResult(0, voucher));
        } catch (DataLayerException e) {
            // A DataLayerException is reported through onSuccess with its error code and a null
            // voucher, while other exceptions reach onError.
            getView().onSuccess(new SyncResult(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }
}
