/*
 * Connects the @BindView fields of CashOutRedeemedCardDetailsDialog to views inside the dialog
 * layout and clears them again. The constructor assigns each field from the source view by id, and
 * unbind nulls the same fields once.
 */
package com.peldeza.kola.home.cashout;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class CashOutRedeemedCardDetailsDialog_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, so a non-null value means the bindings are still live.
     */
    private CashOutRedeemedCardDetailsDialog target;

    public CashOutRedeemedCardDetailsDialog_ViewBinding(CashOutRedeemedCardDetailsDialog target, View source) {
        this.target = target;

        // The lookup throws if the id is missing from the source view, naming the field given in
        // the quoted text.
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
        target.tvCardCode = Utils.findRequiredViewAsType(source, R.id.tv_redeemed_card_code, "field 'tvCardCode'", TextView.class);
        target.tvCardSerial = Utils.findRequiredViewAsType(source, R.id.tv_redeemed_card_serial, "field 'tvCardSerial'", TextView.class);
        target.tvCardExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_redeemed_card_expire_date, "field 'tvCardExpireDate'", TextView.class);
        // The copy and close controls are plain View fields, so no cast is requested.
        target.btnCopyCardCode = Utils.findRequiredView(source, R.id.btn_copy_card_code, "field 'btnCopyCardCode'");
        target.btnCopyCardSerial = Utils.findRequiredView(source, R.id.btn_copy_card_serial, "field 'btnCopyCardSerial'");
        target.imvClose = Utils.findRequiredView(source, R.id.imv_close, "field 'imvClose'");
    }

    @Override
    public void unbind() {
        CashOutRedeemedCardDetailsDialog target = this.target;
        // Calling unbind a second time throws instead of repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDialogTitle = null;
        target.tvCardCode = null;
        target.tvCardSerial = null;
        target.tvCardExpireDate = null;
        target.btnCopyCardCode = null;
        target.btnCopyCardSerial = null;
        target.imvClose = null;
    }
}
