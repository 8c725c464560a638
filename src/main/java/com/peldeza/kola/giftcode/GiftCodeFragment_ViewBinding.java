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
        target.mRvGiftCode = Utils.b(source, R.id.list_gift_code, "field 'mRvGiftCode'", RecyclerView.class);
        target.recyclerViewHeader = Utils.b(source, R.id.rnlHeader, "field 'recyclerViewHeader'", RecyclerViewHeader.class);
        target.spinnerFilter = Utils.b(source, R.id.spinnerFilter, "field 'spinnerFilter'", MySpinner.class);
        target.tvFilter = Utils.b(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
        target.tvProvinces = Utils.b(source, R.id.tvProvinces, "field 'tvProvinces'", TextView.class);
        target.spinnerProvince = Utils.b(source, R.id.spinnerProvince, "field 'spinnerProvince'", MySpinner.class);
        target.spinnerCategory = Utils.b(source, R.id.spinnerCategory, "field 'spinnerCategory'", MySpinner.class);
        target.tvCategory = Utils.b(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    }
}
