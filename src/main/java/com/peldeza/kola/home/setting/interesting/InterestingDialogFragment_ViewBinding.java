/*
 * Fills the recycler view and submit button fields of InterestingDialogFragment by id in the
 * constructor. unbind() sets both back to null.
 */
package com.peldeza.kola.home.setting.interesting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class InterestingDialogFragment_ViewBinding implements Unbinder {
    /**
     * Null after the first unbind(); a repeated call throws instead of clearing again.
     */
    private InterestingDialogFragment target;

    public InterestingDialogFragment_ViewBinding(InterestingDialogFragment target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not the stated class. The quoted field name
        // appears in the error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rec_interest, "field 'recyclerView'", RecyclerView.class);
        target.btnSubmitHobby = Utils.findRequiredViewAsType(source, R.id.btn_submit_hobby, "field 'btnSubmitHobby'", Button.class);
    }

    @Override
    public void unbind() {
        InterestingDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.btnSubmitHobby = null;
    }
}
