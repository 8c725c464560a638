/*
 * Finds the fragment's six views in its inflated layout by id and assigns them to the matching
 * fields: the history list, the point text, the header image, the title and value texts, and the
 * invite section. unbind nulls all six fields and throws if the binding was already cleared. The
 * fields are set during onViewCreated, which reads them right after binding.
 */
package com.peldeza.kola.home.pointhistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.peldeza.kola.news.R;

public class PointHistoryFragment_ViewBinding implements Unbinder {
  private PointHistoryFragment target;

  public PointHistoryFragment_ViewBinding(PointHistoryFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if point_history_fragment has no view with that id or
    // the view has a different type.
    target.listPointHistory = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.list_point_history, "field 'listPointHistory'", RecyclerView.class);
    target.tvPoint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.btnImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imageView, "field 'btnImage'", ImageView.class);
    target.tv_point_title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_point_title, "field 'tv_point_title'", TextView.class);
    // This is the invite section that onViewCreated makes visible only when the point type is 2.
    target.lnlMGM = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lnlMGM, "field 'lnlMGM'", LinearLayout.class);
    target.tvPointValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_point_value, "field 'tvPointValue'", TextView.class);
  }

  @Override
  public void unbind() {
    PointHistoryFragment target = this.target;
    // The target is cleared on the first unbind, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listPointHistory = null;
    target.tvPoint = null;
    target.btnImage = null;
    target.tv_point_title = null;
    target.lnlMGM = null;
    target.tvPointValue = null;
  }
}
