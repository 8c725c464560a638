/*
 * Declares three roles for the voucher screen: the view that the presenter drives, the actions
 * that the view calls, and a per-item click callback. The append flag in showVouchers and
 * loadVouchers chooses between adding a page to the shown list (true) and replacing it (false).
 */
package com.peldeza.kola.voucher;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherCategoryResponse;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.datalayer.voucher.Voucher;

import java.util.List;

public interface VoucherContract {
    interface VoucherView extends PresenterView<VoucherActions> {
        void showVouchers(List<Voucher> vouchers, boolean append);
        void showUserProfile(UserProfile userProfile);
        void showProfileError();
        void hideProgress();
        void showCategoryError();
        void showCategories(VoucherCategoryResponse response);
    }
    interface VoucherActions extends Cancellable {
        /**
         * provinceId, sortType and categoryId are the view's current filter values, each starting
         * at 0 in the fragment. pageSize is passed through to the list request.
         */
        void loadVouchers(boolean append,int provinceId, int sortType,int categoryId,int pageSize);
        void loadProfile();
        void loadCategories(int voucherType);

    }
    interface VoucherClickListener {
        void onVoucherClick(Voucher voucher, int position);
    }

}
