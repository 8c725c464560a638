/*
 * ButterKnife binding that assigns the nine annotated views of NewsSearchActivity from its layout
 * and sets them back to null on unbind.
 */
package com.peldeza.kola.newspanel.newssearch;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class NewsSearchActivity_ViewBinding implements Unbinder {
    private NewsSearchActivity target;

    /**
     * Each lookup throws when the activity's layout lacks the id. The typed variant also throws
     * when the view there has a different class.
     */
    public NewsSearchActivity_ViewBinding(NewsSearchActivity newsSearchActivity, View view) {
        this.target = newsSearchActivity;
        newsSearchActivity.edtSearch = Utils.findRequiredViewAsType(view, R.id.edt_search, "field 'edtSearch'", EditText.class);
        // btnBack, layoutNoResult and imvDeleteQuery are declared as plain View, so they use the
        // untyped lookup and accept any view class.
        newsSearchActivity.btnBack = Utils.findRequiredView(view, R.id.btn_back, "field 'btnBack'");
        newsSearchActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.rec_search, "field 'recyclerView'", RecyclerView.class);
        newsSearchActivity.recHistory = Utils.findRequiredViewAsType(view, R.id.rec_history, "field 'recHistory'", RecyclerView.class);
        newsSearchActivity.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        newsSearchActivity.layoutNoResult = Utils.findRequiredView(view, R.id.layout_no_result, "field 'layoutNoResult'");
        newsSearchActivity.tvNoresultText = Utils.findRequiredViewAsType(view, R.id.tv_no_result_text, "field 'tvNoresultText'", TextView.class);
        newsSearchActivity.tvHobbyName = Utils.findRequiredViewAsType(view, R.id.tv_hobby_name, "field 'tvHobbyName'", TextView.class);
        newsSearchActivity.imvDeleteQuery = Utils.findRequiredView(view, R.id.imv_delete_query, "field 'imvDeleteQuery'");
    }

    @Override
    public void unbind() {
        NewsSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a second unbind throw rather than run again.
        this.target = null;

        target.edtSearch = null;
        target.btnBack = null;
        target.recyclerView = null;
        target.recHistory = null;
        target.progressBar = null;
        target.layoutNoResult = null;
        target.tvNoresultText = null;
        target.tvHobbyName = null;
        target.imvDeleteQuery = null;
    }
}
