/*
 * Loads the transaction record for a voucher from the cash-out data source and stores it on that
 * voucher before handing it back to the view. doExecute casts the request to TransactionRequest
 * and calls loadTransaction.
 */
package com.peldeza.kola.voucher.action;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.model.voucher.TransactionResponse;
import com.peldeza.kola.datalayer.voucher.Voucher;

public class TransactionAction extends BasePresenter {
    @Override
    protected void doExecute(PresenterRequest request) {
        loadTransaction((TransactionRequest) request);
    }

    public static final class TransactionRequest implements PresenterRequest {
        private final Voucher voucher;

        public TransactionRequest(Voucher voucher) {
            this.voucher = voucher;
        }

        public Voucher getVoucher() {
            return voucher;
        }
    }

    public static final class TransactionResult implements PresenterResponse {
        private final int code;
        private final Voucher voucher;

        public TransactionResult(int code, Voucher voucher) {
            this.code = code;
            this.voucher = voucher;
        }

        public int getCode() {
            return code;
        }

        public Voucher getVoucher() {
            return voucher;
        }
    }

    private final CashOutDataSource dataSource;

    public TransactionAction(CashOutDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void loadTransaction(TransactionRequest request) {
        try {
            Voucher voucher = request.getVoucher();
            TransactionResponse transactionResponse = dataSource.getTransaction(voucher);
            //成功后更新状态
            voucher.setTransactionData(transactionResponse.getTransactionData());
            // The Voucher passed in the request is updated in place, so any other holder of it
            // sees the new transaction data and delivery date. The delivery date is narrowed to
            // int by the cast.
            voucher.setDeliverData((int)transactionResponse.getTransactionData().getDeliverDate());
            getView().onSuccess(new TransactionResult(0, voucher));
        } catch (DataLayerException e) {
            // Data-layer errors come back through onSuccess with the error code and a null
            // voucher. Any other exception, including one raised by the getters above, goes to
            // onError.
            getView().onSuccess(new TransactionResult(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }
}
