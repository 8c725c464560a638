package com.peldeza.kola.home.setting.deleteaccount;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

/**
 * Assigns the dialog's back and delete buttons, reason group and agreement box by id. The delete
 * button field is bound to R.id.btn_delete.
 */
public class DeleteAccountDialogFragment_ViewBinding implements Unbinder {
    private DeleteAccountDialogFragment target;

    public DeleteAccountDialogFragment_ViewBinding(DeleteAccountDialogFragment target, View source) {
        this.target = target;

        target.btnBack = Utils.b(source, R.id.btn_back, "field 'btnBack'", Button.class);
        target.btnDeleteAcc = Utils.b(source, R.id.btn_delete, "field 'btnDeleteAcc'", Button.class);
        target.radioReason = Utils.b(source, R.id.rad_reason_delete, "field 'radioReason'", RadioGroup.class);
        target.cbAgree = Utils.b(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    }
}
