/*
 * Connects the three view fields of DiamondTutActivity to views in its layout, and clears them
 * again. ButterKnife.bind(this) in the activity finds this class by name and calls its
 * constructor. unbind() reverses that and may run only once.
 */
package com.peldeza.kola.diamond.tut;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class DiamondTutActivity_ViewBinding implements Unbinder {

    private DiamondTutActivity target;

    public DiamondTutActivity_ViewBinding(DiamondTutActivity target, View view) {
        this.target = target;
        target.imvBack = Utils.findRequiredViewAsType(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.webTut = Utils.findRequiredViewAsType(view, R.id.web_tut, "field 'webTut'", WebView.class);
    }

    @Override
    public void unbind() {
        DiamondTutActivity target = this.target;
        // A second unbind() finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvBack = null;
        target.tvTitle = null;
        target.webTut = null;
    }
}
