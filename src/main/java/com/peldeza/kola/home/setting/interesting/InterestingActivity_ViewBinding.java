/*
 * Fills the four view fields of InterestingActivity by id from a source view. unbind() sets them
 * back to null.
 */
package com.peldeza.kola.home.setting.interesting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class InterestingActivity_ViewBinding implements Unbinder {
    /**
     * Null after the first unbind(), which makes a repeated unbind() throw.
     */
    private InterestingActivity target;

    public InterestingActivity_ViewBinding(InterestingActivity target, View source) {
        this.target = target;

        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvHeaderTitle'", TextView.class);
        target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
        // btnNext and minimumSelection are plain View fields, so these lookups do no class check.
        // They still throw if the id is absent.
        target.btnNext = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
        target.minimumSelection = Utils.findRequiredView(source, R.id.minimun_selection, "field 'minimumSelection'");
    }

    @Override
    public void unbind() {
        InterestingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeaderTitle = null;
        target.imvBack = null;
        target.btnNext = null;
        target.minimumSelection = null;
    }
}
