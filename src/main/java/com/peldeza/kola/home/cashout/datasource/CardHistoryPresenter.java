/*
 * Builds one request-history list from two data-source calls: card requests first, then voucher
 * history, each mapped to a RequestHistoryItem. The full list or a data-layer error code goes back
 * to the view through onSuccess, and any other failure goes to onError. doExecute is the entry
 * point and expects a CardHistoryRequest.
 */
package com.peldeza.kola.home.cashout.datasource;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.model.CardRequestHistory;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherData;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherHistory;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.home.cashout.history.RequestHistoryItem;
import com.peldeza.kola.util.FormatUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CardHistoryPresenter extends BasePresenter {

    /**
     * errorCode is 0 on success, with items filled. A nonzero code from a DataLayerException comes
     * with null items.
     */
    public static final class CardHistoryResponse implements PresenterResponse {

        private final int errorCode;
        private final List<RequestHistoryItem> items;

        public CardHistoryResponse(int errorCode, List<RequestHistoryItem> items) {
            this.errorCode = errorCode;
            this.items = items;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public List<RequestHistoryItem> getItems() {
            return items;
        }
    }

    /**
     * Carries no parameters; its type alone selects this presenter's load path.
     */
    public static final class CardHistoryRequest implements PresenterRequest {

    }

    private final CashOutDataSource dataSource;

    public CardHistoryPresenter(CashOutDataSource dataSource) {
        this.dataSource = dataSource;
    }


    @Override
    protected void doExecute(PresenterRequest request) {
        // Because of the cast, any other request type throws ClassCastException here, before the
        // try in loadCardHistory is reached.
        loadCardHistory((CardHistoryRequest) request);
    }

    protected void loadCardHistory(CardHistoryRequest request) {
        try {
            List<RequestHistoryItem> items = new ArrayList<>();
            // Both fetches happen before any mapping, so a failure in either one yields no partial
            // list.
            List<CardRequestHistory> cards = dataSource.getRequestHistory();
            List<VoucherHistory> vouchers = dataSource.getVoucherHistory(0, 100, false);

            int status;
            VoucherData voucherData;
            for (CardRequestHistory history : cards) {
                status = history.getStatus();
                // The title is the card's provider, a space and its formatted value. The dates are
                // passed on as the card history returns them, unlike the voucher dates below,
                // which are formatted from seconds.
                items.add(new RequestHistoryItem(
                        history.getCard().getProvider() + " " + FormatUtils.formatNumber(history.getCard().getValue()),
                        status,
                        history.getRequestDate(),
                        history.getCompleteDate(),
                        history.getCard()));
            }
            Gson gson = new Gson();
            for (VoucherHistory history : vouchers) {
                status = history.getStatus();

                voucherData = history.getVoucherData();
                // The voucher data keeps the raw status, including 4, because it is set here
                // before the remap below.
                voucherData.setStatus(status);
                // The data field holds a JSON array of strings; for example ["A","B"] becomes a
                // two-element code list on the voucher data.
                if (history.getData() != null) {
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    List<String> arrCode = gson.fromJson(history.getData(), type);
                    voucherData.setArrCode(arrCode);
                }
                // Status 4 is shown the same as status 2
                if (status == 4) {
                    status = 2;
                }
                items.add(new RequestHistoryItem(
                        history.getVoucherData().getName(),
                        status,
                        FormatUtils.formatDate(history.getCreateDate(), TimeUnit.SECONDS),
                        FormatUtils.formatDate(history.getModifyDate(), TimeUnit.SECONDS),
                        buildVoucher(voucherData, history)));
            }
            getView().onSuccess(new CardHistoryResponse(0, items));
        } catch (DataLayerException e) {
            // A data-layer failure is reported as a successful response carrying that error code
            // and null items, so the view must check the code before reading the items.
            getView().onSuccess(new CardHistoryResponse(e.getErrorCode(), null));
        } catch (Exception e) {
            e.printStackTrace();
            getView().onError(e);
        }
    }

    /**
     * Wraps the voucher data in a Voucher and stamps it with the history entry's raw creation
     * time, which is in seconds as formatted above.
     */
    private Voucher buildVoucher(VoucherData voucherData, VoucherHistory history) {

        Voucher voucher = new Voucher(voucherData);
        voucher.setCreateDateHistory(history.getCreateDate());
        return voucher;
    }
}
