/*
 * Connects the fragment's fourteen view fields to views in its layout and releases them. The
 * constructor finds each view by id in the root view passed in and assigns it to the field. unbind
 * drops the stored fragment first, then sets every field back to null.
 */
package com.peldeza.kola.voucherpanel.voucher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.customview.MySpinner;
import com.peldeza.kola.customview.RecyclerViewHeader;
import com.peldeza.kola.news.R;

import me.grantland.widget.AutofitTextView;

public class MergeVoucherPanelFragment_ViewBinding implements Unbinder {
  private MergeVoucherPanelFragment target;

  public MergeVoucherPanelFragment_ViewBinding(MergeVoucherPanelFragment target, View source) {
    this.target = target;

    // Every lookup is required and typed. A layout without one of these ids, or with a view of
    // another class there, throws at bind time with the quoted field name in the message. The
    // RecyclerViewHeader, MySpinner and AutofitTextView fields need those exact view classes in
    // the layout.
    target.recyclerVoucher = Utils.findRequiredViewAsType(source, R.id.recyclerVoucher, "field 'recyclerVoucher'", RecyclerView.class);
    target.recyclerViewHeader = Utils.findRequiredViewAsType(source, R.id.rnlHeader, "field 'recyclerViewHeader'", RecyclerViewHeader.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", AutofitTextView.class);
    target.tvPointInvite = Utils.findRequiredViewAsType(source, R.id.tv_point_invite, "field 'tvPointInvite'", AutofitTextView.class);
    target.spinnerFilter = Utils.findRequiredViewAsType(source, R.id.spinnerFilter, "field 'spinnerFilter'", MySpinner.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    target.tvProvinces = Utils.findRequiredViewAsType(source, R.id.tvProvinces, "field 'tvProvinces'", TextView.class);
    target.spinnerProvince = Utils.findRequiredViewAsType(source, R.id.spinnerProvince, "field 'spinnerProvince'", MySpinner.class);
    target.spinnerCategory = Utils.findRequiredViewAsType(source, R.id.spinnerCategory, "field 'spinnerCategory'", MySpinner.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.lnlPoint = Utils.findRequiredViewAsType(source, R.id.lnlPoint, "field 'lnlPoint'", LinearLayout.class);
    target.lnlPointMGM = Utils.findRequiredViewAsType(source, R.id.lnlPointMGM, "field 'lnlPointMGM'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    MergeVoucherPanelFragment target = this.target;
    // Unbind works once: target is cleared before the fields, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that uses these views must not run after unbind, as every field reads null
    // from here on.
    target.recyclerVoucher = null;
    target.recyclerViewHeader = null;
    target.tvPoint = null;
    target.tvPointInvite = null;
    target.spinnerFilter = null;
    target.tvFilter = null;
    target.tvProvinces = null;
    target.spinnerProvince = null;
    target.spinnerCategory = null;
    target.tvCategory = null;
    target.lnlPoint = null;
    target.lnlPointMGM = null;
    target.tvEmpty = null;
    target.progressBar = null;
  }
}
