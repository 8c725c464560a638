/*
 * Fills the fragment's thirteen view fields from the inflated layout by id and expected type, and
 * nulls all of them on unbind. ButterKnife.bind(this, view) in onViewCreated reaches this class
 * through its name. This constructor therefore runs before setupRecyclerView or the spinner setup
 * touches any of these fields.
 */
package com.peldeza.kola.voucher;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.peldeza.kola.customview.MySpinner;
import com.peldeza.kola.customview.RecyclerViewHeader;
import com.peldeza.kola.news.R;

import me.grantland.widget.AutofitTextView;

@SuppressWarnings("unchecked")
public class VoucherFragment_ViewBinding implements Unbinder {
  private VoucherFragment target;

  /**
   * Each lookup throws IllegalStateException naming the field when the id is missing or the view
   * has another type. A layout that lacks one of these ids therefore fails at bind time rather
   * than at first use.
   */
  public VoucherFragment_ViewBinding(VoucherFragment target, View source) {
    this.target = target;

    target.recyclerVoucher = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerVoucher
            , "field 'recyclerVoucher'", RecyclerView.class);
    target.recyclerViewHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rnlHeader
            , "field 'recyclerViewHeader'", RecyclerViewHeader.class);
    // Both point labels are looked up as AutofitTextView, matching the declared field type, so
    // showUserProfile can set their text directly.
    target.tvPoint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_point
            , "field 'tvPoint'", AutofitTextView.class);
    target.tvPointInvite = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_point_invite
            , "field 'tvPointInvite'", AutofitTextView.class);
    target.spinnerFilter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.spinnerFilter
            , "field 'spinnerFilter'", MySpinner.class);
    target.tvFilter = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvFilter
            , "field 'tvFilter'", TextView.class);
    target.tvProvinces = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvProvinces
            , "field 'tvProvinces'", TextView.class);
    target.spinnerProvince = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.spinnerProvince
            , "field 'spinnerProvince'", MySpinner.class);
    target.spinnerCategory = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.spinnerCategory
            , "field 'spinnerCategory'", MySpinner.class);
    target.tvCategory = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCategory
            , "field 'tvCategory'", TextView.class);
    target.lnlPoint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lnlPoint
            , "field 'lnlPoint'", LinearLayout.class);
    target.lnlPointMGM = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lnlPointMGM
            , "field 'lnlPointMGM'", LinearLayout.class);
    target.tvEmpty = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvEmpty
            , "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local variable, clears the field, then nulls the fragment's references.
    // A repeat call finds target already null and throws.
    VoucherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
  }
}
