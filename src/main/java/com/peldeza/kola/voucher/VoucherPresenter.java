/*
 * Connects the voucher view to three actions, run through a shared Dispatcher: the voucher list,
 * the user profile and the categories. Each load builds a request and hands it to the dispatcher
 * with a callback. On success the callback routes by the result's code: 0 goes to a show method
 * and any other code to a fallback on the view. Every callback first checks view.isActive() and
 * drops the result when the view is gone. The constructor registers this presenter on the view, so
 * it is ready before the view issues any load.
 */
package com.peldeza.kola.voucher;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.voucher.action.VoucherCategoryAction;
import com.peldeza.kola.voucher.action.VoucherListAction;

public class VoucherPresenter implements VoucherContract.VoucherActions {
    private final Dispatcher useCaseExecutor;
    private final VoucherListAction getVouchers;
    private final FetchProfileUseCase getProfile;
    /**
     * Fixed at construction from the activity's intent and put into every list request.
     * loadCategories takes its own type argument instead.
     */
    private final int voucherType;
    private final VoucherContract.VoucherView view;
    private final VoucherCategoryAction getCategories;

    public VoucherPresenter(Dispatcher useCaseExecutor, VoucherListAction getVouchers, FetchProfileUseCase getProfile, int voucherType, VoucherContract.VoucherView view, VoucherCategoryAction getCategories) {
        this.useCaseExecutor = useCaseExecutor;
        this.getVouchers = getVouchers;
        this.getProfile = getProfile;
        this.voucherType = voucherType;
        this.view = view;
        this.getCategories = getCategories;
        view.setPresenter(this);
    }

    @Override
    public void cancel() {
        loadProfile();
    }

    @Override
    public void loadProfile() {
        useCaseExecutor.execute(getProfile, new FetchProfileUseCase.FetchProfileParams(false), new BasePresenter.PresenterCallback<FetchProfileUseCase.FetchProfileResult>() {
            @Override
            public void onSuccess(FetchProfileUseCase.FetchProfileResult data) {
                if (!view.isActive()) {
                    return;
                }

                // Error code 0 shows the profile, and any other code calls showProfileError. A
                // thrown error goes to onError2, which in the fragment also clears the paging
                // flag.
                if (data.getErrorCode() == 0) {
                    view.showUserProfile(data.getProfile());
                } else {
                    view.showProfileError();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (!view.isActive()) {
                    return;
                }

                view.onError2(t);
            }

        });
    }

    @Override
    public void loadVouchers(final boolean append, int provinceId, final int sortType, int categoryId, int pageSize) {
        // The request carries the fixed voucherType together with the view's current province,
        // sort, category and page size.
        useCaseExecutor.execute(getVouchers, new VoucherListAction.ListRequest(this.voucherType, append, provinceId, sortType, categoryId, pageSize),
                new BasePresenter.PresenterCallback<VoucherListAction.ListResult>() {
                    @Override
                    public void onSuccess(VoucherListAction.ListResult data) {
                        if (!view.isActive()) {
                            return;
                        }

                        // A nonzero code only hides progress, so the list on screen stays as it
                        // was.
                        if (data.getCode() == 0) {
                            view.showVouchers(data.getVouchers(), append);
                        } else {
                            view.hideProgress();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (!view.isActive()) {
                            return;
                        }

                        view.onError2(t);
                    }
                });
    }

    @Override
    public void loadCategories(int voucherType) {
        useCaseExecutor.execute(getCategories, new VoucherCategoryAction.CategoryRequest(voucherType), new BasePresenter.PresenterCallback<VoucherCategoryAction.CategoryResult>() {

            @Override
            public void onSuccess(VoucherCategoryAction.CategoryResult data) {
                if (!view.isActive()) {
                    return;
                }
                if (data.getCode() == 0) {
                    view.showCategories(data.getCategory());
                } else {
                    view.showCategoryError();
                }
            }

            @Override
            public void onError(Throwable t) {
                if (!view.isActive()) {
                    return;
                }
                // A nonzero code and a thrown error both end in showCategoryError, so in neither
                // case is the category spinner set up.
                view.showCategoryError();
            }
        });
    }
}
