package com.peldeza.kola.diamond.tut;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class KiemDiemNhanThuongTutActivity_ViewBinding implements Unbinder {

    private KiemDiemNhanThuongTutActivity target;

    /**
     * Assigns only the two fields bound in KiemDiemNhanThuongTutActivity. Ids and types must match
     * its layout.
     */
    public KiemDiemNhanThuongTutActivity_ViewBinding(KiemDiemNhanThuongTutActivity target, View view) {
        this.target = target;
        target.imvBack = Utils.b(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        target.tvTitle = Utils.b(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }
}
