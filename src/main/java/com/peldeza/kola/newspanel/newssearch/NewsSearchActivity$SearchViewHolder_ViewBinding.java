/*
 * ButterKnife binding that sets a history row's tvQuery from the view with id tv_news_title and
 * nulls it on unbind.
 */
package com.peldeza.kola.newspanel.newssearch;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class NewsSearchActivity$SearchViewHolder_ViewBinding implements Unbinder {
    private NewsSearchActivity.SearchViewHolder target;

    public NewsSearchActivity$SearchViewHolder_ViewBinding(NewsSearchActivity.SearchViewHolder searchViewHolder, View view) {
        this.target = searchViewHolder;
        searchViewHolder.tvQuery = Utils.findRequiredViewAsType(view, R.id.tv_news_title, "field 'tvQuery'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsSearchActivity.SearchViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuery = null;
    }
}
