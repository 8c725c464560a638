/*
 * Loads one page of vouchers from the cash-out data source and converts each VoucherData into a
 * Voucher for the view. doExecute casts the request to ListRequest. loadList forwards the
 * category, availability flag, paging, sort order and status filter to getVouchers. The view then
 * gets a result carrying either the converted list or an error code.
 */
package com.peldeza.kola.voucher.action;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherData;
import com.peldeza.kola.datalayer.voucher.Voucher;

import java.util.ArrayList;
import java.util.List;

public class VoucherListAction extends BasePresenter {
    @Override
    protected void doExecute(PresenterRequest request) {
        loadList((ListRequest) request);
    }

    /**
     * Filter and paging parameters. statusFilter has no getter, so loadList reads the field
     * directly, which the enclosing class may do because private members of a nested class are
     * visible to it.
     */
    public static final class ListRequest implements PresenterRequest {
        private final int categoryId;
        private final boolean onlyAvailable;
        private final int pageIndex;
        private final int pageSize;
        private final int statusFilter;
        private int sortOrder;

        /**
         * The constructor takes sortOrder before statusFilter, the reverse of the field order, so
         * callers must pass them in this order.
         */
        public ListRequest(int categoryId, boolean onlyAvailable, int pageIndex, int pageSize, int sortOrder, int statusFilter) {
            this.categoryId = categoryId;
            this.onlyAvailable = onlyAvailable;
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
            this.statusFilter = statusFilter;
            this.sortOrder = sortOrder;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public boolean isOnlyAvailable() {
            return onlyAvailable;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public int getPageSize() {
            return pageSize;
        }
    }

    public static final class ListResult implements PresenterResponse {
        private int code;
        private List<Voucher> vouchers;

        public ListResult(int code, List<Voucher> vouchers) {
            this.code = code;
            this.vouchers = vouchers;
        }

        public int getCode() {
            return code;
        }

        public List<Voucher> getVouchers() {
            return vouchers;
        }
    }

    private final CashOutDataSource dataSource;

    public VoucherListAction(CashOutDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void loadList(ListRequest request) {
        try {
            List<VoucherData> voucherDataList = dataSource.getVouchers(request.getCategoryId(),
                    request.isOnlyAvailable(), request.getPageIndex(),
                    request.getPageSize(), request.getSortOrder(), request.statusFilter);

            // The output keeps the order of the data source's list, and an empty page yields an
            // empty list rather than null.
            List<Voucher> vouchers = new ArrayList<>();
            for (VoucherData voucherData : voucherDataList) {
                vouchers.add(toVoucher(voucherData));
            }
            getView().onSuccess(new ListResult(0, vouchers));
        } catch (DataLayerException e) {
            // On a data-layer error the list is null, so readers must check the code before using
            // getVouchers.
            getView().onSuccess(new ListResult(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    /**
     * Each VoucherData is wrapped one-to-one, with no filtering.
     */
    private Voucher toVoucher(VoucherData voucherData) {
        return new Voucher(voucherData);
    }
}
