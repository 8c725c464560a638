package com.peldeza.kola.home.setting.contact;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

/**
 * Assigns the contact screen's back icon, title and web view from the source view by id, each
 * typed to its field's class.
 */
public class ContactActivity_ViewBinding implements Unbinder {
    private ContactActivity target;

    public ContactActivity_ViewBinding(ContactActivity target, View source) {
        this.target = target;

        target.imvBack = Utils.b(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
        target.tvTitle = Utils.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.webView = Utils.b(source, R.id.web_view, "field 'webView'", WebView.class);
    }
}
