/*
 * Assigns the fragment's recycler view and progress view from the inflated layout, failing with
 * the field name if either id is missing; unbind nulls both fields and drops the fragment
 * reference, and calling unbind a second time throws.
 */
package com.peldeza.kola.home.setting.interesting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class InterestingFragment_ViewBinding implements Unbinder {
  private InterestingFragment target;

  public InterestingFragment_ViewBinding(InterestingFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress_loading, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    InterestingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
  }
}
