/*
 * Connects the video fragment's fields to views inside its inflated layout and later releases
 * them. The constructor looks up each view by id under the given source view and stores it on the
 * target fragment; unbind clears those same fields so the fragment no longer holds the views. The
 * two methods must stay in step: any field bound in the constructor must also be set to null in
 * unbind.
 */
package com.peldeza.kola.home.video;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class VideoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; set to null by unbind, which is how a second unbind call is detected.
     */
    private VideoFragment target;

    public VideoFragment_ViewBinding(VideoFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an exception naming the field if the id is missing from
        // the layout, and the AsType variants also check the view's class.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.imvSearchIc = Utils.findRequiredView(source, R.id.imv_search_bar, "field 'imvSearchIc'");
        target.layoutActionbar = Utils.findRequiredView(source, R.id.action_bar_layout, "field 'layoutActionbar'");
        target.layoutSearchBar = Utils.findRequiredView(source, R.id.search_bar_layout, "field 'layoutSearchBar'");
        target.tvCloseSerach = Utils.findRequiredView(source, R.id.tv_close_serach, "field 'tvCloseSerach'");
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.layoutSearchContent = Utils.findRequiredView(source, R.id.layout_search_content, "field 'layoutSearchContent'");
        target.recHistorySeach = Utils.findRequiredViewAsType(source, R.id.rec_history, "field 'recHistorySeach'", RecyclerView.class);
        target.recSearchResult = Utils.findRequiredViewAsType(source, R.id.rec_search_result, "field 'recSearchResult'", RecyclerView.class);
        target.searchpPogressBar = Utils.findRequiredViewAsType(source, R.id.searh_progress, "field 'searchpPogressBar'", ProgressBar.class);
        target.imvDeleteQuery = Utils.findRequiredView(source, R.id.imv_delete_query, "field 'imvDeleteQuery'");
        target.tvNoresultText = Utils.findRequiredViewAsType(source, R.id.tv_no_result_text, "field 'tvNoresultText'", TextView.class);
        target.retryLayout = Utils.findRequiredView(source, R.id.retry_layout, "field 'retryLayout'");
        target.progressBar = Utils.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    }

    @Override
    public void unbind() {
        // Reads the target into a local before clearing the field so the views can still be nulled
        // out after the binding forgets its fragment.
        VideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
        target.imvSearchIc = null;
        target.layoutActionbar = null;
        target.layoutSearchBar = null;
        target.tvCloseSerach = null;
        target.edtSearch = null;
        target.layoutSearchContent = null;
        target.recHistorySeach = null;
        target.recSearchResult = null;
        target.searchpPogressBar = null;
        target.imvDeleteQuery = null;
        target.tvNoresultText = null;
        target.retryLayout = null;
        target.progressBar = null;
    }
}
