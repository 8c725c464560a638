/*
 * Binds the dialog's view fields to views found by id in the inflated layout, and clears them
 * again on unbind. ButterKnife.bind in GiftBoxDialog reaches this class by its name.
 */
package com.peldeza.kola.lockscreen.giftbox;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class GiftBoxDialog_ViewBinding implements Unbinder {
    private GiftBoxDialog target;

    public GiftBoxDialog_ViewBinding(GiftBoxDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so a layout
        // without one of these ids fails at bind time rather than later.
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", FullScreenVideoView.class);
        target.btnGet = Utils.findRequiredViewAsType(source, R.id.btnGet, "field 'btnGet'", ImageView.class);
        target.btnOpenNow = Utils.findRequiredViewAsType(source, R.id.btnOpenNow, "field 'btnOpenNow'", ImageView.class);
        target.fmStep1 = Utils.findRequiredViewAsType(source, R.id.fmStep1, "field 'fmStep1'", FrameLayout.class);
        target.fmStep2 = Utils.findRequiredViewAsType(source, R.id.fmStep2, "field 'fmStep2'", FrameLayout.class);
        target.fmStep3 = Utils.findRequiredViewAsType(source, R.id.fmStep3, "field 'fmStep3'", FrameLayout.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);

    }

    @Override
    public void unbind() {
        GiftBoxDialog target = this.target;
        // A second unbind throws, since the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.video = null;
        target.btnGet = null;
        target.btnOpenNow = null;
        target.fmStep1 = null;
        target.fmStep2 = null;
        target.fmStep3 = null;
        target.tv_message = null;

    }
}
