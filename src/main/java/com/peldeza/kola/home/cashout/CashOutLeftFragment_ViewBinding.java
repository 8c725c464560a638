/*
 * Connects the @BindView fields of CashOutLeftFragment to views in its inflated layout and clears
 * them again. The constructor assigns each field by looking up its id in the source view. unbind
 * nulls the same fields and refuses to run twice.
 */
package com.peldeza.kola.home.cashout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bottlerocketstudios.barcode.generation.ui.BarcodeView;
import com.peldeza.kola.news.R;

public class CashOutLeftFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, which nulls it to record that the bindings are gone.
     */
    private CashOutLeftFragment target;

    public CashOutLeftFragment_ViewBinding(CashOutLeftFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent and casts the result; the quoted field
        // name appears in that error message.
        target.btnRequestCardGame = Utils.findRequiredViewAsType(source, R.id.btn_request_card_game, "field 'btnRequestCardGame'", LinearLayout.class);
        target.btnRequestCardPhone = Utils.findRequiredViewAsType(source, R.id.btn_request_card_phone, "field 'btnRequestCardPhone'", LinearLayout.class);
        target.btnVoucher = Utils.findRequiredViewAsType(source, R.id.btn_voucher, "field 'btnVoucher'", LinearLayout.class);
        target.btnVoucherOther = Utils.findRequiredViewAsType(source, R.id.btn_voucher_other, "field 'btnVoucherOther'", LinearLayout.class);
        target.btnGiftCode = Utils.findRequiredViewAsType(source, R.id.btnGiftCode, "field 'btnGiftCode'", LinearLayout.class);
        // btnLote and btnRequestHistory are declared as plain View, so the untyped lookup is
        // enough.
        target.btnLote = Utils.findRequiredView(source, R.id.btnLote, "field 'btnLote'");
        target.btnRequestHistory = Utils.findRequiredView(source, R.id.btn_request_history, "field 'btnRequestHistory'");
        // The view is cast to the barcode library's BarcodeView, which CashOutLeftFragment later
        // drives with setBarcodeFormat and setBarcodeText.
        target.barcodeView = Utils.findRequiredViewAsType(source, R.id.generation_barcode_image, "field 'barcodeView'", BarcodeView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    }

    @Override
    public void unbind() {
        CashOutLeftFragment target = this.target;
        // Guards against a second unbind, which would otherwise null fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled in the same order they were assigned in the constructor.
        target.btnRequestCardGame = null;
        target.btnRequestCardPhone = null;
        target.btnVoucher = null;
        target.btnVoucherOther = null;
        target.btnGiftCode = null;
        target.btnLote = null;
        target.btnRequestHistory = null;
        target.barcodeView = null;
        target.tvCode = null;
    }
}
