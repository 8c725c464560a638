/*
 * Finds the activity's back arrow and title text view in the source view by id and assigns them to
 * the activity's fields. unbind clears both fields and throws if it is called a second time.
 */
package com.peldeza.kola.home.pointhistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.peldeza.kola.news.R;

public class PointHistoryActivity_ViewBinding implements Unbinder {
  private PointHistoryActivity target;

  public PointHistoryActivity_ViewBinding(PointHistoryActivity target, View source) {
    this.target = target;

    // This fails with an exception if the layout lacks the id or holds a view of a different type.
    target.imvBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PointHistoryActivity target = this.target;
    // The target is cleared on the first unbind, so a repeated call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.tvTitle = null;
  }
}
