/*
 * ButterKnife binding that fills the fragment's recyclerView and progressBar from the inflated
 * view and clears them again on unbind.
 */
package com.peldeza.kola.newspanel.hotdeal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class HotDealFragment_ViewBinding implements Unbinder {
    private HotDealFragment target;

    public HotDealFragment_ViewBinding(HotDealFragment hotDealFragment, View view) {
        this.target = hotDealFragment;
        // findRequiredViewAsType throws if the layout lacks the id or the view there has another
        // class, so the layout must hold both ids.
        hotDealFragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        hotDealFragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        HotDealFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any second unbind throw instead of nulling the fields again.
        this.target = null;

        target.recyclerView = null;
        target.progressBar = null;
    }
}
