/*
 * Fills a history child row's title and value text views from the row view by id when the child
 * holder is bound. unbind nulls both fields and throws on a second call.
 */
package com.peldeza.kola.home.pointhistory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.peldeza.kola.news.R;

public class PointHistoryFragment$PointHistoryAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private PointHistoryFragment.PointHistoryAdapter.ChildViewHolder target;

  public PointHistoryFragment$PointHistoryAdapter$ChildViewHolder_ViewBinding(
      PointHistoryFragment.PointHistoryAdapter.ChildViewHolder target, View source) {
    this.target = target;

    // Each row view comes from the child item layout, so these ids are looked up within that
    // single row and do not clash with views of the same name elsewhere.
    target.tvPointTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_point_title, "field 'tvPointTitle'", TextView.class);
    target.tvPointValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_point_value, "field 'tvPointValue'", TextView.class);
  }

  @Override
  public void unbind() {
    PointHistoryFragment.PointHistoryAdapter.ChildViewHolder target = this.target;
    // After the first unbind the target reference is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPointTitle = null;
    target.tvPointValue = null;
  }
}
