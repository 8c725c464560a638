/*
 * Connects the gift code panel fragment's annotated fields to the views of an inflated layout and
 * later releases them. The constructor looks up each view by id, checks its type, and stores it in
 * the matching package-visible field, failing with the quoted field name when a required view is
 * absent. unbind clears the target reference and every field so the fragment stops holding views;
 * a second call finds the target already null and throws.
 */
package com.peldeza.kola.voucherpanel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.customview.MySpinner;
import com.peldeza.kola.customview.RecyclerViewHeader;
import com.peldeza.kola.news.R;

public class GiftCodePanelFragment_ViewBinding implements Unbinder {
  private GiftCodePanelFragment target;

  public GiftCodePanelFragment_ViewBinding(GiftCodePanelFragment target, View source) {
    this.target = target;

    // Each lookup names its field, so a missing or wrongly typed view can be traced to that field.
    target.mRvGiftCode = Utils.findRequiredViewAsType(source, R.id.list_gift_code, "field 'mRvGiftCode'", RecyclerView.class);
    target.recyclerViewHeader = Utils.findRequiredViewAsType(source, R.id.rnlHeader, "field 'recyclerViewHeader'", RecyclerViewHeader.class);
    target.spinnerFilter = Utils.findRequiredViewAsType(source, R.id.spinnerFilter, "field 'spinnerFilter'", MySpinner.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    target.tvProvinces = Utils.findRequiredViewAsType(source, R.id.tvProvinces, "field 'tvProvinces'", TextView.class);
    target.spinnerProvince = Utils.findRequiredViewAsType(source, R.id.spinnerProvince, "field 'spinnerProvince'", MySpinner.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinnerCategory, "field 'spinnerCategory'", MySpinner.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftCodePanelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which is what makes a repeated unbind fail fast.
    this.target = null;

    target.mRvGiftCode = null;
    target.recyclerViewHeader = null;
    target.spinnerFilter = null;
    target.tvFilter = null;
    target.tvProvinces = null;
    target.spinnerProvince = null;
    target.spinnerCategory = null;
    target.tvCategory = null;
    target.progressBar = null;
    target.tvNoData = null;
  }
}
