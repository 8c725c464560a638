/*
 * Connects the adapter's row holder to the views of one inflated row and lets go of them again.
 * The constructor looks up each of the seven views by id and assigns it to the matching holder
 * field; unbind clears the stored target first and then nulls every field, so the row views are no
 * longer reachable through the holder.
 */
package com.peldeza.kola.voucherpanel.voucher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class MergeVoucherPanelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MergeVoucherPanelAdapter.ViewHolder target;

  public MergeVoucherPanelAdapter$ViewHolder_ViewBinding(MergeVoucherPanelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and typed: a missing id or a view of another class makes Utils
    // throw, and the quoted field name goes into that message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.imgType = Utils.findRequiredViewAsType(source, R.id.imgType, "field 'imgType'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tvSale, "field 'tvSale'", TextView.class);
    target.imgNoQuantity = Utils.findRequiredViewAsType(source, R.id.imgNoQuantity, "field 'imgNoQuantity'", ImageView.class);
  }

  @Override
  public void unbind() {
    MergeVoucherPanelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.imgIcon = null;
    target.imgType = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvSale = null;
    target.imgNoQuantity = null;
  }
}
