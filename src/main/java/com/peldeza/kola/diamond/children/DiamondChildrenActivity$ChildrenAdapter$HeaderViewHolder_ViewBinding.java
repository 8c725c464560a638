/*
 * Binds the header row's title text and divider from an inflated row view into the holder's
 * fields, and clears them on unbind. Each lookup is required, so a row layout missing either id
 * fails when the holder is built.
 */
package com.peldeza.kola.diamond.children;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class DiamondChildrenActivity$ChildrenAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private DiamondChildrenActivity.ChildrenAdapter.HeaderViewHolder target;

  public DiamondChildrenActivity$ChildrenAdapter$HeaderViewHolder_ViewBinding(DiamondChildrenActivity.ChildrenAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiamondChildrenActivity.ChildrenAdapter.HeaderViewHolder target = this.target;
    // Taking and clearing the target before nulling the fields makes a second unbind call throw
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitle = null;
    target.divider = null;
  }
}
