/*
 * Connects the @BindView fields of CashOutFragment to views in the inflated layout and clears them
 * again. The constructor looks up each id in the source view and assigns it to the matching field.
 * unbind nulls every one of those fields and can run only once.
 */
package com.peldeza.kola.home.cashout;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class CashOutFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private CashOutFragment target;

    public CashOutFragment_ViewBinding(CashOutFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout and casts the view to
        // the given class; the quoted text names the field in that error.
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        // Fields declared as plain View need no cast, so findRequiredView is used.
        target.carIndicator = Utils.findRequiredView(source, R.id.card_exchange_indicator, "field 'carIndicator'");
        target.rewardIndicator = Utils.findRequiredView(source, R.id.reward_indicator, "field 'rewardIndicator'");
        target.tvCardExchange = Utils.findRequiredView(source, R.id.tv_card_exchange, "field 'tvCardExchange'");
        target.tvReward = Utils.findRequiredView(source, R.id.tv_reward, "field 'tvReward'");
        target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvHeaderTitle'", TextView.class);
        target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        CashOutFragment target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.carIndicator = null;
        target.rewardIndicator = null;
        target.tvCardExchange = null;
        target.tvReward = null;
        target.tvHeaderTitle = null;
        target.imvBack = null;
    }
}
