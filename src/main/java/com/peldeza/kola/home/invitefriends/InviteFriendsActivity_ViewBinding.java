/*
 * Binds the invite screen's five view fields from the source view by ID. The title, the more icon
 * and the code label are cast to their widget types, and the two line containers stay plain Views.
 * unbind clears all five fields.
 */
package com.peldeza.kola.home.invitefriends;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.peldeza.kola.news.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  private InviteFriendsActivity target;

  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target, View source) {
    this.target = target;

    target.tvHeaderTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvHeaderTitle'", TextView.class);
    target.imvMore = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imv_more, "field 'imvMore'", ImageView.class);
    // Plain findRequiredView is used because lnLine1 and lnLine2 are declared as View; only their
    // visibility is changed.
    target.lnLine1 = butterknife.internal.Utils.findRequiredView(source, R.id.ln_line1, "field 'lnLine1'");
    target.lnLine2 = butterknife.internal.Utils.findRequiredView(source, R.id.ln_line2, "field 'lnLine2'");
    target.tvMGM = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMGM, "field 'tvMGM'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // target is set to null before the fields, so a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderTitle = null;
    target.imvMore = null;
    target.lnLine1 = null;
    target.lnLine2 = null;
    target.tvMGM = null;
  }
}
