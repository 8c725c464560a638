/*
 * Binds the views of one pending-request row to the fields of a NormalViewHolder, and clears them
 * again. The constructor looks up each view by its resource id inside the row's root view and
 * stores it in the holder. unbind nulls the same seven fields and drops the holder reference, so
 * it can run only once.
 */
package com.peldeza.kola.diamond.notifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class DiamondNotifiActivity$PendingAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private DiamondNotifiActivity.PendingAdapter.NormalViewHolder target;

  public DiamondNotifiActivity$PendingAdapter$NormalViewHolder_ViewBinding(final DiamondNotifiActivity.PendingAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the row layout, and the quoted field name goes
    // into that error. The AsType form also casts the view to the given class.
    target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.imv_avatar, "field 'imvAvatar'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'btnAccept'", TextView.class);
    target.btnDeny = Utils.findRequiredViewAsType(source, R.id.btn_deny, "field 'btnDeny'", TextView.class);
    // These three fields are declared as plain View, so no cast is made for them.
    target.tvIsjoined = Utils.findRequiredView(source, R.id.tv_is_joined, "field 'tvIsjoined'");
    target.tvStatus = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.lnButton = Utils.findRequiredView(source, R.id.ln_btn, "field 'lnButton'");
  }

  @Override
  public void unbind() {
    DiamondNotifiActivity.PendingAdapter.NormalViewHolder target = this.target;
    // Guards against a second unbind, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvAvatar = null;
    target.tvGroupName = null;
    target.btnAccept = null;
    target.btnDeny = null;
    target.tvIsjoined = null;
    target.tvStatus = null;
    target.lnButton = null;
  }
}
