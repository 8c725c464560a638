package com.peldeza.kola.home.setting.interesting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

/**
 * Assigns the hobby list and submit button. onCreateDialog uses both right after binding, so
 * binding has to run first.
 */
public class InterestingDialogFragment_ViewBinding implements Unbinder {
    private InterestingDialogFragment target;

    public InterestingDialogFragment_ViewBinding(InterestingDialogFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.b(source, R.id.rec_interest, "field 'recyclerView'", RecyclerView.class);
        target.btnSubmitHobby = Utils.b(source, R.id.btn_submit_hobby, "field 'btnSubmitHobby'", Button.class);
    }
}
