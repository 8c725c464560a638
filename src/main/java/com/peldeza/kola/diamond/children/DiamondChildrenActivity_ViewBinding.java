/*
 * Fills the activity's seven annotated view fields from its content view by id when the activity
 * binds, and nulls all of them again on unbind. Each lookup is required, so a layout missing any
 * of these ids, or holding a view of another class, fails at bind time, before onCreate attaches
 * its listeners.
 */
package com.peldeza.kola.diamond.children;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class DiamondChildrenActivity_ViewBinding implements Unbinder {
  private DiamondChildrenActivity target;

  public DiamondChildrenActivity_ViewBinding(DiamondChildrenActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvHeaderTitle'", TextView.class);
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'loadingProgress'", ProgressBar.class);
    // The empty-state container is declared as a plain View, so it is looked up without a class
    // check.
    target.lnEmpty = Utils.findRequiredView(source, R.id.ln_empty, "field 'lnEmpty'");
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tvInvite, "field 'tvInvite'", TextView.class);
    target.tvInviteBottom = Utils.findRequiredViewAsType(source, R.id.tvInviteBottom, "field 'tvInviteBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiamondChildrenActivity target = this.target;
    // Taking and clearing the target before nulling the fields makes a repeated unbind throw
    // rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvHeaderTitle = null;
    target.imvBack = null;
    target.loadingProgress = null;
    target.lnEmpty = null;
    target.tvInvite = null;
    target.tvInviteBottom = null;
  }
}
