/*
 * Fills the four view fields of DeleteAccountDialogFragment from a source view by id in the
 * constructor. unbind() sets them back to null.
 */
package com.peldeza.kola.home.setting.deleteaccount;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class DeleteAccountDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind(). A second unbind() therefore
     * throws instead of clearing the fields twice.
     */
    private DeleteAccountDialogFragment target;

    public DeleteAccountDialogFragment_ViewBinding(DeleteAccountDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the stated class. The
        // quoted field name appears in that error.
        target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", Button.class);
        target.btnDeleteAcc = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDeleteAcc'", Button.class);
        target.radioReason = Utils.findRequiredViewAsType(source, R.id.rad_reason_delete, "field 'radioReason'", RadioGroup.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    }

    @Override
    public void unbind() {
        DeleteAccountDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.btnDeleteAcc = null;
        target.radioReason = null;
        target.cbAgree = null;
    }
}
