/*
 * Links the VoucherPanelFragment fields to views of an inflated layout by id, and later clears
 * them. Three of the six are looked up as plain Views and the others are type-checked as TextView
 * or ViewPager; a missing view fails the constructor. unbind nulls every field and throws if
 * called after the bindings are already cleared.
 */
package com.peldeza.kola.voucherpanel;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class VoucherPanelFragment_ViewBinding implements Unbinder {
  private VoucherPanelFragment target;

  public VoucherPanelFragment_ViewBinding(VoucherPanelFragment target, View source) {
    this.target = target;

    target.vDim = Utils.findRequiredView(source, R.id.vDim, "field 'vDim'");
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tvVoucher, "field 'tvVoucher'", TextView.class);
    target.tvGiftCode = Utils.findRequiredViewAsType(source, R.id.tvGiftCode, "field 'tvGiftCode'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.viewLineGifCode = Utils.findRequiredView(source, R.id.viewLineGifCode, "field 'viewLineGifCode'");
    target.viewLineVoucher = Utils.findRequiredView(source, R.id.viewLineVoucher, "field 'viewLineVoucher'");
  }

  @Override
  public void unbind() {
    VoucherPanelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind hit the check above.
    this.target = null;

    target.vDim = null;
    target.tvVoucher = null;
    target.tvGiftCode = null;
    target.viewPager = null;
    target.viewLineGifCode = null;
    target.viewLineVoucher = null;
  }
}
