/*
 * Builds the cash-out history shown to the view. Each voucher history entry becomes a CashOutItem
 * whose date depends on delivery state and voucher type, and one item per redeemed card follows.
 * Results and data-layer error codes go through onSuccess, and other exceptions go through
 * onError. doExecute expects a VoucherHistoryRequest.
 */
package com.peldeza.kola.home.cashout.datasource;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.model.RedeemedCard;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherHistory;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.home.cashout.CashOutItem;
import com.peldeza.kola.util.FormatUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VoucherHistoryPresenter extends BasePresenter {

    /**
     * errorCode 0 comes with the list. A nonzero code from a DataLayerException comes with null
     * items.
     */
    public static final class VoucherHistoryResponse implements PresenterResponse {

        private final int errorCode;
        private final List<CashOutItem> items;

        public VoucherHistoryResponse(int errorCode, List<CashOutItem> items) {
            this.errorCode = errorCode;
            this.items = items;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public List<CashOutItem> getItems() {
            return items;
        }
    }

    public static final class VoucherHistoryRequest implements PresenterRequest {

    }

    private final CashOutDataSource dataSource;

    public VoucherHistoryPresenter(CashOutDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    protected void doExecute(PresenterRequest request) {
        loadVoucherHistory((VoucherHistoryRequest) request);
    }

    protected void loadVoucherHistory(VoucherHistoryRequest request) {
        try {
            List<CashOutItem> items = new ArrayList<>();
            List<RedeemedCard> cards = dataSource.getRedeemedCards();
            // Both sources are fetched before the loop, so a failure in either gives no partial
            // result. Vouchers come first in the list and redeemed cards after.
            List<VoucherHistory> vouchers = dataSource.getVoucherHistory(0, 100, true);

            Gson gson = new Gson();
            for (VoucherHistory history : vouchers) {
                String voucherName = history.getVoucherData().getName();
                Voucher voucher = new Voucher(history.getVoucherData());
                voucher.setCreateDateHistory(history.getCreateDate());
                // The data field is parsed as a JSON array of strings and stored on the history's
                // voucher data; for example, ["A","B"] gives two codes.
                if (history.getData() != null) {
                    Type type = new TypeToken<List<String>>() {
                    }.getType();
                    List<String> arrCode = gson.fromJson(history.getData(), type);
                    history.getVoucherData().setArrCode(arrCode);
                }
                // A delivery date of 0 counts as undelivered, giving an empty date and no expired
                // flag. For type 3, 86400 seconds are added before formatting, so a delivery at
                // 1000 seconds shows the date for 87400. Only type 3 items take their expired flag
                // from the history entry.
                if (history.getDeliverDate() == 0) {
                    items.add(new CashOutItem(voucherName, "", voucher, false));
                } else if (voucher.getVoucherData().getType() == 3) {
                    // Type 3 vouchers show the delivery date plus one day
                    String deliverDate = FormatUtils.formatDate(history.getDeliverDate() + 60 * 60 * 24, TimeUnit.SECONDS);
                    items.add(new CashOutItem(voucherName, deliverDate, voucher, history.isExpired()));
                } else {
                    // Other delivered vouchers show the unshifted delivery date and are never
                    // flagged expired.
                    String deliverDate = FormatUtils.formatDate(history.getDeliverDate(), TimeUnit.SECONDS);
                    items.add(new CashOutItem(voucherName, deliverDate, voucher, false));
                }

            }

            for (RedeemedCard card : cards) {
                // The title is the provider, a space, the formatted value and the literal suffix.
                // The date is the card's expiry string as given, and redeemed cards are never
                // flagged expired.
                String cardDenomination = FormatUtils.formatNumber(card.getValue());
                String title = card.getProvider() + " " + cardDenomination + "đ";
                String date = card.getExpireDate();
                items.add(new CashOutItem(title, date, card, false));
            }

            getView().onSuccess(new VoucherHistoryResponse(0, items));
        } catch (DataLayerException e) {
            // As with the card history, the view must check the code first, since items is null
            // here.
            getView().onSuccess(new VoucherHistoryResponse(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }
}
