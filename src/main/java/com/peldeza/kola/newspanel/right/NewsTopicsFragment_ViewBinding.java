/*
 * Connects the fragment's view fields to their views in the inflated layout, and clears them again
 * on unbind. The constructor looks each view up by id in source, and unbind sets the same fields
 * back to null.
 */
package com.peldeza.kola.newspanel.right;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.customview.PagerSlidingTabStrip;
import com.peldeza.kola.news.R;

public class NewsTopicsFragment_ViewBinding implements Unbinder {
  private NewsTopicsFragment target;

  /**
   * Every lookup is required: a missing id makes the constructor fail with the field's name, so
   * the layout must contain all of these views. The typed lookups also cast each view to the
   * listed class.
   */
  public NewsTopicsFragment_ViewBinding(NewsTopicsFragment target, View source) {
    this.target = target;

    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search_new, "field 'edtSearch'", EditText.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.recHistorySeach = Utils.findRequiredViewAsType(source, R.id.rec_history, "field 'recHistorySeach'", RecyclerView.class);
    // These fields need only plain View methods, so they are fetched without a cast.
    target.imvDeleteQuery = Utils.findRequiredView(source, R.id.imv_delete_query, "field 'imvDeleteQuery'");
    target.imvSearchIc = Utils.findRequiredView(source, R.id.imv_search_bar, "field 'imvSearchIc'");
    target.layoutActionbar = Utils.findRequiredView(source, R.id.action_bar_layout, "field 'layoutActionbar'");
    target.layoutSearchBar = Utils.findRequiredView(source, R.id.search_bar_layout, "field 'layoutSearchBar'");
    target.tvCloseSerach = Utils.findRequiredView(source, R.id.tv_close_serach, "field 'tvCloseSerach'");
    target.imvHobbySelection = Utils.findRequiredView(source, R.id.imv_hobby_selection, "field 'imvHobbySelection'");
    target.retryLayout = Utils.findRequiredView(source, R.id.retry_layout, "field 'retryLayout'");
  }

  @Override
  public void unbind() {
    NewsTopicsFragment target = this.target;
    // target doubles as the bound flag, so once it is cleared a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the old view hierarchy be collected while the fragment object
    // lives on.
    target.edtSearch = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.progressBar = null;
    target.recHistorySeach = null;
    target.imvDeleteQuery = null;
    target.imvSearchIc = null;
    target.layoutActionbar = null;
    target.layoutSearchBar = null;
    target.tvCloseSerach = null;
    target.imvHobbySelection = null;
    target.retryLayout = null;
  }
}
