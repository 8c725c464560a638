/*
 * Connects a VoucherCodeAdapter.ViewHolder's tvCode field to the row's tvCode view and clears it
 * on unbind. Since the first unbind nulls target, a second call throws.
 */
package com.peldeza.kola.voucher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class VoucherCodeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoucherCodeAdapter.ViewHolder target;

  @UiThread
  public VoucherCodeAdapter$ViewHolder_ViewBinding(VoucherCodeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws at bind time if the row has no TextView with id tvCode.
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherCodeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCode = null;
  }
}
