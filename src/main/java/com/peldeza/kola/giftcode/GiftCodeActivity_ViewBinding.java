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
        target.imvBack = Utils.b(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
        target.tvTitle = Utils.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }
}
