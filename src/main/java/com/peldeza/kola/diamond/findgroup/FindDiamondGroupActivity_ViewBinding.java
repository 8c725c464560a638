/*
 * Connects the activity's six list, search, header, back, loading and notice views to its fields
 * by id, and clears them again on unbind. ButterKnife.bind in onCreate runs this constructor, so
 * the fields are set before onCreate uses them.
 */
package com.peldeza.kola.diamond.findgroup;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class FindDiamondGroupActivity_ViewBinding implements Unbinder {
  private FindDiamondGroupActivity target;

  public FindDiamondGroupActivity_ViewBinding(FindDiamondGroupActivity target, View source) {
    this.target = target;

    // Each view is required and cast to the field's type, so a missing id or a wrong view type in
    // the layout fails here instead of later.
    target.recGroups = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recGroups'", RecyclerView.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", SearchView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvHeaderTitle'", TextView.class);
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'loadingProgress'", ProgressBar.class);
    target.tvNoResults = Utils.findRequiredViewAsType(source, R.id.tv_notice_no_result, "field 'tvNoResults'", TextView.class);
  }

  @Override
  public void unbind() {
    FindDiamondGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes unbind one-shot; the check above stops repeat calls.
    this.target = null;

    target.recGroups = null;
    target.searchView = null;
    target.tvHeaderTitle = null;
    target.imvBack = null;
    target.loadingProgress = null;
    target.tvNoResults = null;
  }
}
