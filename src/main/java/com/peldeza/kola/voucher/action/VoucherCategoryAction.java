/*
 * Fetches one voucher category by id from the cash-out data source and passes the response to the
 * view unchanged. doExecute casts the request to CategoryRequest and calls loadCategory.
 */
package com.peldeza.kola.voucher.action;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherCategoryResponse;

public class VoucherCategoryAction extends BasePresenter {
    @Override
    protected void doExecute(PresenterRequest request) {
        loadCategory((CategoryRequest) request);
    }

    public static final class CategoryRequest implements PresenterRequest {
        private final int categoryId;

        public CategoryRequest(int categoryId) {
            this.categoryId = categoryId;
        }

        public int getCategoryId() {
            return categoryId;
        }
    }

    /**
     * Code 0 means the category was loaded; otherwise code holds the data-layer error code and
     * category is null.
     */
    public static final class CategoryResult implements PresenterResponse {
        private final int code;
        private final VoucherCategoryResponse category;

        public CategoryResult(int code, VoucherCategoryResponse category) {
            this.code = code;
            this.category = category;
        }

        public int getCode() {
            return code;
        }

        public VoucherCategoryResponse getCategory() {
            return category;
        }
    }

    private final CashOutDataSource dataSource;

    public VoucherCategoryAction(CashOutDataSource dataSource) {
        this.dataSource = dataSource;
    }

    protected void loadCategory(CategoryRequest request) {
        try {
        	int categoryId = request.getCategoryId();
            VoucherCategoryResponse category = dataSource.getVoucherCategory(categoryId);
            getView().onSuccess(new CategoryResult(0, category));
        } catch (DataLayerException e) {
            // A DataLayerException is treated as a reportable outcome through onSuccess with its
            // code, whereas other exceptions go to onError.
            getView().onSuccess(new CategoryResult(e.getErrorCode(), null));
        } catch (Exception e) {
            getView().onError(e);
        }
    }
}
