/*
 * Connects ListAdvertisementFragment's annotated fields to views in its inflated layout.
 * ButterKnife.bind(this, view) finds this class by the fragment's name, and its constructor looks
 * up each id in source and casts it to the field's type. unbind clears those fields and the stored
 * target, and a second call throws.
 */
package com.peldeza.kola.newspanel.pageritem;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.customview.MySpinner;
import com.peldeza.kola.news.R;

public class ListAdvertisementFragment_ViewBinding implements Unbinder {
  private ListAdvertisementFragment target;

  public ListAdvertisementFragment_ViewBinding(ListAdvertisementFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.lnlLocalNews = Utils.findRequiredViewAsType(source,R.id.lnlLocalNews,"field 'lnlLocalNews'",LinearLayout.class);
    target.spinnerProvince = Utils.findRequiredViewAsType(source,R.id.spinnerProvince, "field 'spinnerProvince'",MySpinner.class);
    target.tvProvinces = Utils.findRequiredViewAsType(source,R.id.tvProvinces,"field 'tvProvinces'",TextView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source,R.id.swiperefresh,"field 'swiperefresh'", SwipeRefreshLayout.class);
    target.fabRefresh = Utils.findRequiredView(source,R.id.fab_refresh,"field 'fabRefresh'");
  }

  @Override
  public void unbind() {
    ListAdvertisementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.lnlLocalNews = null;
    target.spinnerProvince = null;
    target.tvProvinces = null;
    target.swiperefresh = null;
    target.fabRefresh = null;
  }
}
