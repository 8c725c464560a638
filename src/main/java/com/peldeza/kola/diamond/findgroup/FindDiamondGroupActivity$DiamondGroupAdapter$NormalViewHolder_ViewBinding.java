/*
 * Binds the five views of one group row to a NormalViewHolder and later clears them. The
 * constructor looks each view up by id in the inflated row and casts it to the field's type, and
 * unbind drops those references and can run only once.
 */
package com.peldeza.kola.diamond.findgroup;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class FindDiamondGroupActivity$DiamondGroupAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private FindDiamondGroupActivity.DiamondGroupAdapter.NormalViewHolder target;

  /**
   * Each lookup is required, so a row layout lacking any of these ids fails while binding instead
   * of leaving a field null.
   */
  public FindDiamondGroupActivity$DiamondGroupAdapter$NormalViewHolder_ViewBinding(FindDiamondGroupActivity.DiamondGroupAdapter.NormalViewHolder target,
      View source) {
    this.target = target;

    target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.imv_avatar, "field 'imvAvatar'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'tvMemberCount'", TextView.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", Button.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    FindDiamondGroupActivity.DiamondGroupAdapter.NormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the view fields, so any later unbind call stops at the check
    // above.
    this.target = null;

    target.imvAvatar = null;
    target.tvGroupName = null;
    target.tvMemberCount = null;
    target.btnJoin = null;
    target.tvStatus = null;
  }
}
