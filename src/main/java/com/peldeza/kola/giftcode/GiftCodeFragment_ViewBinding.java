/*
 * Assigns the eight view fields of GiftCodeFragment from the fragment's inflated view, and clears
 * them on unbind. GiftCodeFragment calls ButterKnife.bind(this, view) in onViewCreated, which
 * reaches this constructor with that view. The fields are therefore usable only from then on;
 * during onCreateView they are still null.
 */
package com.peldeza.kola.giftcode;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.customview.MySpinner;
import com.peldeza.kola.customview.RecyclerViewHeader;
import com.peldeza.kola.news.R;

public class GiftCodeFragment_ViewBinding implements Unbinder {
    private GiftCodeFragment target;

    public GiftCodeFragment_ViewBinding(GiftCodeFragment target, View source) {
        this.target = target;
        // Each lookup throws if its id is missing from the inflated layout or has a different
        // type, so all eight ids must stay in it.
        target.mRvGiftCode = Utils.findRequiredViewAsType(source, R.id.list_gift_code, "field 'mRvGiftCode'", RecyclerView.class);
        target.recyclerViewHeader = Utils.findRequiredViewAsType(source, R.id.rnlHeader, "field 'recyclerViewHeader'", RecyclerViewHeader.class);
        target.spinnerFilter = Utils.findRequiredViewAsType(source, R.id.spinnerFilter, "field 'spinnerFilter'", MySpinner.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
        target.tvProvinces = Utils.findRequiredViewAsType(source, R.id.tvProvinces, "field 'tvProvinces'", TextView.class);
        target.spinnerProvince = Utils.findRequiredViewAsType(source, R.id.spinnerProvince, "field 'spinnerProvince'", MySpinner.class);
        target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinnerCategory, "field 'spinnerCategory'", MySpinner.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    }

    @Override
    public void unbind() {
        GiftCodeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind() hits the check above and
        // throws.
        this.target = null;

        target.mRvGiftCode = null;
        target.recyclerViewHeader = null;
        target.spinnerFilter = null;
        target.tvFilter = null;
        target.tvProvinces = null;
        target.spinnerProvince = null;
        target.spinnerCategory = null;
        target.tvCategory = null;
    }
}
