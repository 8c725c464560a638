/*
 * Binds RewardLoginActivity's three @BindView fields. The constructor looks up each view by id in
 * the source and assigns it, and unbind clears them once. ButterKnife.bind(activity) finds this
 * class by the activity's class name.
 */
package com.peldeza.kola.reward;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class RewardLoginActivity_ViewBinding implements Unbinder {
  private RewardLoginActivity target;

  public RewardLoginActivity_ViewBinding(RewardLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change shows up here as an exception.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RewardLoginActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.recycler = null;
  }
}
