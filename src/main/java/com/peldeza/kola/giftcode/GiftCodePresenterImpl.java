/*
 * Runs voucher and category requests for the gift code screen and turns their results into view
 * calls. Each load builds a request object, wraps the reply handling in a PresenterCallback, and
 * hands both to the Dispatcher with the matching action. Every callback first checks
 * view.isActive() and drops the reply when the view is gone. The gift type is fixed at
 * construction and goes into every voucher request.
 */
package com.peldeza.kola.giftcode;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.voucher.action.VoucherCategoryAction;
import com.peldeza.kola.voucher.action.VoucherListAction;

public class GiftCodePresenterImpl implements GiftCodeContract.GiftCodePresenter {
    private final Dispatcher executor;
    private final int giftType;
    private final VoucherCategoryAction categoryUseCase;
    private final FetchProfileUseCase profileUseCase;
    private final GiftCodeContract.GiftCodeView view;
    private final VoucherListAction voucherUseCase;

    /**
     * Ends by calling view.setPresenter(this), which is how GiftCodeFragment gets its presenter.
     * All fields are assigned before that call, so the view may call back at once.
     */
    public GiftCodePresenterImpl(Dispatcher executor, VoucherListAction voucherUseCase, FetchProfileUseCase profileUseCase, int giftType, GiftCodeContract.GiftCodeView view, VoucherCategoryAction categoryUseCase) {
        this.executor = executor;
        this.voucherUseCase = voucherUseCase;
        this.profileUseCase = profileUseCase;
        this.giftType = giftType;
        this.view = view;
        this.categoryUseCase = categoryUseCase;
        view.setPresenter(this);
    }

    @Override
    public void loadVouchers(final boolean all, int provinceId, int filterType, int categoryId, int pageSize) {
        // giftType comes from construction and the other four values from the caller, so one
        // presenter serves every filter change.
        VoucherListAction.ListRequest requestModel = new VoucherListAction.ListRequest(this.giftType, all, provinceId, filterType, categoryId, pageSize);
        BasePresenter.PresenterCallback<VoucherListAction.ListResult> callback = new BasePresenter.PresenterCallback<VoucherListAction.ListResult>() {
            @Override
            public void onSuccess(VoucherListAction.ListResult listResult) {
                Logger.logDebug("debug", "listGiftCode=" + listResult.toString());
                if (GiftCodePresenterImpl.this.view.isActive()) {
                    // Code 0 shows the list with the caller's all flag. Any other code only hides
                    // progress, leaving the old list in place.
                    if (listResult.getCode() == 0) {
                        GiftCodePresenterImpl.this.view.showVouchers(listResult.getVouchers(), all);
                    } else {
                        GiftCodePresenterImpl.this.view.hideProgress();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (GiftCodePresenterImpl.this.view.isActive()) {
                    // Errors reach the view as onError2 and are logged only while the view is
                    // active.
                    GiftCodePresenterImpl.this.view.onError2(e);
                    Logger.logDebug("debug", "listGiftCode: " + e.getMessage());
                }
            }
        };
        this.executor.execute(this.voucherUseCase, requestModel, callback);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void loadCategories(int giftCategoryid) {
        VoucherCategoryAction.CategoryRequest requestModel = new VoucherCategoryAction.CategoryRequest(giftCategoryid);
        BasePresenter.PresenterCallback<VoucherCategoryAction.CategoryResult> callback = new BasePresenter.PresenterCallback<VoucherCategoryAction.CategoryResult>() {
            @Override
            public void onSuccess(VoucherCategoryAction.CategoryResult categoryResult) {
                if (GiftCodePresenterImpl.this.view.isActive()) {
                    // Categories follow the same code-0 rule, but a nonzero code and an error both
                    // end in showEmpty.
                    if (categoryResult.getCode() == 0) {
                        GiftCodePresenterImpl.this.view.showCategories(categoryResult.getCategory());
                    } else {
                        GiftCodePresenterImpl.this.view.showEmpty();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (GiftCodePresenterImpl.this.view.isActive()) {
                    GiftCodePresenterImpl.this.view.showEmpty();
                }
            }
        };
        this.executor.execute(this.categoryUseCase, requestModel, callback);
    }
}
