/*
 * Assigns SocialOtherProfileActivity's seventeen view fields from the source view by id, and sets
 * each one back to null in unbind. vNotify, lnlFollowing, lnlFollower and lnlTotalMoney are bound
 * as plain View with no class check. The other fields are checked against ImageView or TextView.
 */
package com.peldeza.kola.social.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class SocialOtherProfileActivity_ViewBinding implements Unbinder {
  private SocialOtherProfileActivity target;

  public SocialOtherProfileActivity_ViewBinding(SocialOtherProfileActivity target, View source) {
    this.target = target;

    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    // tvBadge is found under R.id.tv_noti_count. The field name and the id differ, so renaming
    // either one means updating this line.
    target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tv_noti_count, "field 'tvBadge'", TextView.class);
    target.imgMenu = Utils.findRequiredViewAsType(source, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvFollowState = Utils.findRequiredViewAsType(source, R.id.tvFollowState, "field 'tvFollowState'", TextView.class);
    target.tvMakeMsg = Utils.findRequiredViewAsType(source, R.id.tvMakeMsg, "field 'tvMakeMsg'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvFollower = Utils.findRequiredViewAsType(source, R.id.tvFollower, "field 'tvFollower'", TextView.class);
    target.tvFollowing = Utils.findRequiredViewAsType(source, R.id.tvFollowing, "field 'tvFollowing'", TextView.class);
    // findRequiredView checks only that the view exists, so these views may be any View subclass
    // in the layout.
    target.vNotify = Utils.findRequiredView(source, R.id.vNotify, "field 'vNotify'");
    target.lnlFollowing = Utils.findRequiredView(source, R.id.lnlFollowing, "field 'lnlFollowing'");
    target.lnlFollower = Utils.findRequiredView(source, R.id.lnlFollower, "field 'lnlFollower'");
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.imgBlock = Utils.findRequiredViewAsType(source, R.id.imgBlock, "field 'imgBlock'", ImageView.class);
    target.lnlTotalMoney = Utils.findRequiredView(source, R.id.lnlTotalMoney, "field 'lnlTotalMoney'");
  }

  @Override
  public void unbind() {
    SocialOtherProfileActivity target = this.target;
    // A cleared target means unbind has already run, and the exception makes a second unbind fail
    // loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are nulled, so the binding keeps no reference to the
    // activity afterwards.
    this.target = null;

    target.tvSearch = null;
    target.tvBadge = null;
    target.imgMenu = null;
    target.imgProfile = null;
    target.tvFullName = null;
    target.tvStatus = null;
    target.tvFollowState = null;
    target.tvMakeMsg = null;
    target.tvTotalMoney = null;
    target.tvFollower = null;
    target.tvFollowing = null;
    target.vNotify = null;
    target.lnlFollowing = null;
    target.lnlFollower = null;
    target.imgBack = null;
    target.imgBlock = null;
    target.lnlTotalMoney = null;
  }
}
