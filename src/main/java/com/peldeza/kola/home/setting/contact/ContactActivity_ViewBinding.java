/*
 * Wires the three views ContactActivity uses, a back image, a title text and a web view, by id
 * from a source view in the constructor. unbind() nulls the same fields again.
 */
package com.peldeza.kola.home.setting.contact;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class ContactActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(). It is null afterwards, and that null is how a
     * second unbind() call is detected.
     */
    private ContactActivity target;

    public ContactActivity_ViewBinding(ContactActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another class. The
        // quoted field name is used in that error message.
        target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        ContactActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvBack = null;
        target.tvTitle = null;
        target.webView = null;
    }
}
