/*
 * Wires the avatar image, name text and status text of a child row to the holder's fields by
 * looking each one up by id in the row view, and releases them on unbind.
 */
package com.peldeza.kola.diamond.children;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class DiamondChildrenActivity$ChildrenAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private DiamondChildrenActivity.ChildrenAdapter.NormalViewHolder target;

  public DiamondChildrenActivity$ChildrenAdapter$NormalViewHolder_ViewBinding(DiamondChildrenActivity.ChildrenAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the quoted field when the id is absent
    // or the view has another class.
    target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.imv_avatar, "field 'imvAvatar'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiamondChildrenActivity.ChildrenAdapter.NormalViewHolder target = this.target;
    // A repeated unbind throws, because the target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvAvatar = null;
    target.tvGroupName = null;
    target.tvStatus = null;
  }
}
