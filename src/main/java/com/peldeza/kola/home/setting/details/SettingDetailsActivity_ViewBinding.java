/*
 * Binds the header title, back view and content WebView of SettingDetailsActivity by id in the
 * constructor. unbind() clears them.
 */
package com.peldeza.kola.home.setting.details;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class SettingDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by the first unbind(); a later call finds null and throws.
     */
    private SettingDetailsActivity target;

    public SettingDetailsActivity_ViewBinding(SettingDetailsActivity target, View source) {
        this.target = target;

        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'headerTitle'", TextView.class);
        // imvBack is declared as a plain View, so findRequiredView is used with no class check.
        target.imvBack = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack'");
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", WebView.class);
    }

    @Override
    public void unbind() {
        SettingDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerTitle = null;
        target.imvBack = null;
        target.wvContent = null;
    }
}
