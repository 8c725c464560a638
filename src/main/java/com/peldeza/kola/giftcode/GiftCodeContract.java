/*
 * Pairs the gift code screen's view with its presenter, which answers loads through the view
 * methods. The all flag given to loadVouchers comes back unchanged in showVouchers, where the view
 * decides whether to append or replace.
 */
package com.peldeza.kola.giftcode;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherCategoryResponse;
import com.peldeza.kola.datalayer.voucher.Voucher;

import java.util.List;

public interface GiftCodeContract {

    interface GiftCodeView extends PresenterView<GiftCodePresenter> {
        void showCategories(VoucherCategoryResponse response);

        void showVouchers(List<Voucher> vouchers, boolean all);

        void hideProgress();

        void showEmpty();

    }

    interface GiftCodePresenter extends Cancellable {
        void loadVouchers(boolean all, int provinceId, int filterType, int categoryId, int pageSize);

        void loadCategories(int giftCategoryid);
    }
}
