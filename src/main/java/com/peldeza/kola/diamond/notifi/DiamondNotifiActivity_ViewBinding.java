/*
 * Looks up the five views of the pending-requests screen in the activity's content view and stores
 * them in its fields, and unbind clears them. Each required lookup throws an error that names the
 * field if its id is missing, and each lookup here also casts the view to the field's class.
 */
package com.peldeza.kola.diamond.notifi;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class DiamondNotifiActivity_ViewBinding implements Unbinder {
  private DiamondNotifiActivity target;

  /**
   * ButterKnife.bind(this) in onCreate runs this after setContentView, so every id must exist in
   * that layout.
   */
  public DiamondNotifiActivity_ViewBinding(DiamondNotifiActivity target, View source) {
    this.target = target;

    target.recApproval = Utils.findRequiredViewAsType(source, R.id.recycler_approval, "field 'recApproval'", RecyclerView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvHeaderTitle'", TextView.class);
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'loadingProgress'", ProgressBar.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    DiamondNotifiActivity target = this.target;
    // A second unbind throws, because target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recApproval = null;
    target.tvHeaderTitle = null;
    target.imvBack = null;
    target.loadingProgress = null;
    target.tvNotice = null;
  }
}
