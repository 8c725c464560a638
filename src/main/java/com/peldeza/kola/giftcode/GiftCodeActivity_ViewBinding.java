/*
 * Binds and clears the back arrow and title fields of GiftCodeActivity. ButterKnife.bind(this) in
 * that activity finds this class by name and calls the constructor with its content view.
 */
package com.peldeza.kola.giftcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class GiftCodeActivity_ViewBinding implements Unbinder {
    private GiftCodeActivity target;

    public GiftCodeActivity_ViewBinding(GiftCodeActivity target, View source) {
        this.target = target;
        target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        GiftCodeActivity target = this.target;
        // unbind() works once: the target is dropped first, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvBack = null;
        target.tvTitle = null;
    }
}
