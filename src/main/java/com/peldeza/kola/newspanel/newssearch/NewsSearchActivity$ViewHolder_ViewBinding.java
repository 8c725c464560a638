/*
 * ButterKnife binding that sets a result row's icon and title views from the inflated item view
 * and nulls both on unbind.
 */
package com.peldeza.kola.newspanel.newssearch;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class NewsSearchActivity$ViewHolder_ViewBinding implements Unbinder {
    private NewsSearchActivity.ViewHolder target;

    /**
     * Both lookups throw if the row layout lacks the id or holds a view of a different class
     * there.
     */
    public NewsSearchActivity$ViewHolder_ViewBinding(NewsSearchActivity.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.imvView = Utils.findRequiredViewAsType(view, R.id.imv_news_icon, "field 'imvView'", ImageView.class);
        viewHolder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_news_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsSearchActivity.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated unbind throws.
        this.target = null;

        target.imvView = null;
        target.tvTitle = null;
    }
}
