/*
 * Binds a history group row's title, total value and expand arrow from the row view by id into the
 * parent holder's fields. unbind nulls all three fields and rejects a repeated call.
 */
package com.peldeza.kola.home.pointhistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.peldeza.kola.news.R;

public class PointHistoryFragment$PointHistoryAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  private PointHistoryFragment.PointHistoryAdapter.ParentViewHolder target;

  public PointHistoryFragment$PointHistoryAdapter$ParentViewHolder_ViewBinding(
      PointHistoryFragment.PointHistoryAdapter.ParentViewHolder target, View source) {
    this.target = target;

    // The lookup fails with an exception if the row layout lacks the id or the view has another
    // type.
    target.tvPointTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_point_title, "field 'tvPointTitle'", TextView.class);
    target.tvPointValue = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_point_value, "field 'tvPointValue'", TextView.class);
    // The arrow image is the view that the parent holder rotates when the group expands or
    // collapses, and that it hides when the group has no entries.
    target.mArrowExpandImageView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.arrow_expand_imageview, "field 'mArrowExpandImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    PointHistoryFragment.PointHistoryAdapter.ParentViewHolder target = this.target;
    // The target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPointTitle = null;
    target.tvPointValue = null;
    target.mArrowExpandImageView = null;
  }
}
