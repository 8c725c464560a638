/*
 * Attaches the query text view of a search history row holder from the row's view, and detaches it
 * again on unbind.
 */
package com.peldeza.kola.newspanel.right;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class NewsTopicsFragment$SearchViewHolder_ViewBinding implements Unbinder {
  private NewsTopicsFragment.SearchViewHolder target;

  public NewsTopicsFragment$SearchViewHolder_ViewBinding(
      NewsTopicsFragment.SearchViewHolder target, View source) {
    this.target = target;

    target.tvQuery = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvQuery'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsTopicsFragment.SearchViewHolder target = this.target;
    // Once the first unbind clears target, a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuery = null;
  }
}
