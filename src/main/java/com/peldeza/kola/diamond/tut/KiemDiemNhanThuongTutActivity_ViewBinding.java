/*
 * Fills and clears the two header view fields of KiemDiemNhanThuongTutActivity.
 * ButterKnife.bind(this) in that activity finds this class by name and runs it against the content
 * view.
 */
package com.peldeza.kola.diamond.tut;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class KiemDiemNhanThuongTutActivity_ViewBinding implements Unbinder {

    private KiemDiemNhanThuongTutActivity target;

    public KiemDiemNhanThuongTutActivity_ViewBinding(KiemDiemNhanThuongTutActivity target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the layout or has another view
        // type, so a layout change fails at bind time.
        target.imvBack = Utils.findRequiredViewAsType(view, R.id.imv_back, "field 'imvBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        KiemDiemNhanThuongTutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvBack = null;
        target.tvTitle = null;
    }
}
