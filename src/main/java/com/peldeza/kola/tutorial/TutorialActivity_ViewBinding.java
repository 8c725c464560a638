/*
 * Wires TutorialActivity's annotated fields to views found in a source view, and clears them again
 * on unbind. The constructor looks up each id and assigns it to the target. unbind nulls every
 * field and drops the target, so calling it a second time throws.
 */
package com.peldeza.kola.tutorial;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class TutorialActivity_ViewBinding implements Unbinder {
    private TutorialActivity target;

    public TutorialActivity_ViewBinding(TutorialActivity target, View source) {
        this.target = target;
        // The required lookup throws if the id is missing from the layout or the view is not of
        // the given class; the text names the field in that error.
        target.viewPager =  Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.lnIndicator = Utils.findRequiredViewAsType(source, R.id.ln_indicator, "field 'lnIndicator'", LinearLayout.class);
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvHeaderTitle'", TextView.class);
        // imvBack is declared as a plain View, so no type check is needed.
        target.imvBack = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack'");
    }

    @Override
    public void unbind() {
        TutorialActivity target = this.target;
        // target is set to null below, so this guard makes a second unbind fail loudly instead of
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.lnIndicator = null;
        target.tvHeaderTitle = null;
        target.imvBack = null;
    }
}
