/*
 * Binds a VoucherAdapter.ViewHolder's seven view fields to the matching views of a voucher_item
 * row, and unbinds them through ButterKnife's Unbinder contract. The constructor looks each view
 * up by id. unbind clears the holder reference and every field, and can run only once.
 */
package com.peldeza.kola.voucher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class VoucherAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoucherAdapter.ViewHolder target;

  @UiThread
  public VoucherAdapter$ViewHolder_ViewBinding(VoucherAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or it is not the stated type. A row
    // missing any of the seven views fails at bind time.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tvSale, "field 'tvSale'", TextView.class);
    target.imgNoQuantity = Utils.findRequiredViewAsType(source, R.id.imgNoQuantity, "field 'imgNoQuantity'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.rootView = null;
    target.imgIcon = null;
    target.imgType = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvSale = null;
    target.imgNoQuantity = null;
  }
}
