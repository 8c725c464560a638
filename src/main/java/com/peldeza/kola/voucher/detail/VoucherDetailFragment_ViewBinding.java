/*
 * Fills the fragment's annotated view fields from an inflated view and clears them again. The
 * constructor looks up each id in the source view and assigns it to the matching field on the
 * target; unbind drops the target and then sets every field back to null.
 */
package com.peldeza.kola.voucher.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.peldeza.kola.news.R;

public class VoucherDetailFragment_ViewBinding implements Unbinder {
  private VoucherDetailFragment target;

  /**
   * Each lookup fails with an exception naming the field if the id is absent from the source view
   * or the view has another type.
   */
  public VoucherDetailFragment_ViewBinding(VoucherDetailFragment target, View source) {
    this.target = target;

    target.imgImage1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgImage1, "field 'imgImage1'", ImageView.class);
    target.imgImage2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgImage2, "field 'imgImage2'", ImageView.class);
    target.imgImage3 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgImage3, "field 'imgImage3'", ImageView.class);
    target.tvRawPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvRawPrice, "field 'tvRawPrice'", TextView.class);
    target.tvSalePercent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSalePercent, "field 'tvSalePercent'", TextView.class);
    target.tvAfterSale = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAfterSale, "field 'tvAfterSale'", TextView.class);
    target.tvInventory = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvInventory, "field 'tvInventory'", TextView.class);
    target.imgBuyNow = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgBuyNow, "field 'imgBuyNow'", ImageView.class);
    target.webviewDes = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.webviewDes, "field 'webviewDes'", WebView.class);
    target.tvImageMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvImageMore, "field 'tvImageMore'", TextView.class);
    // These fields are looked up by the same ids the fragment uses in its annotations, so the
    // layout must contain each of them.
    target.tvInventoryTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvInventoryTitle, "field 'tvInventoryTitle'", TextView.class);
    target.tvSupport = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSupport, "field 'tvSupport'", TextView.class);
    target.recyclerCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recyclerCode, "field 'recyclerCode'", RecyclerView.class);
    target.lnlCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lnlCode, "field 'lnlCode'", LinearLayout.class);
    target.tvTypeOfVoucher = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTypeOfVoucher, "field 'tvTypeOfVoucher'", TextView.class);
  }

  /**
   * Only one unbind is allowed, since the target reference is cleared on the first call.
   */
  @Override
  public void unbind() {
    VoucherDetailFragment target = this.target;
    // A second call finds the target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so this binding no longer holds the
    // fragment.
    this.target = null;

    // Clearing the fields lets the views be released while the fragment instance itself lives on.
    target.imgImage1 = null;
    target.imgImage2 = null;
    target.imgImage3 = null;
    target.tvRawPrice = null;
    target.tvSalePercent = null;
    target.tvAfterSale = null;
    target.tvInventory = null;
    target.imgBuyNow = null;
    target.webviewDes = null;
    target.tvImageMore = null;
    target.tvInventoryTitle = null;
    target.tvSupport = null;
    target.recyclerCode = null;
    target.lnlCode = null;
    target.tvTypeOfVoucher = null;
  }
}
