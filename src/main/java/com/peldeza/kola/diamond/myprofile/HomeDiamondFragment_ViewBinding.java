/*
 * Binds HomeDiamondFragment's annotated view fields to views found by id under the given root, and
 * clears them again on unbind. Every lookup is required: a missing view, or one of the wrong type
 * in the AsType calls, makes ButterKnife's Utils throw with the quoted field description in the
 * message. The binder holds the fragment as its target until unbind, which nulls every field and
 * the target. A second unbind therefore throws instead of silently doing nothing.
 */
package com.peldeza.kola.diamond.myprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class HomeDiamondFragment_ViewBinding implements Unbinder {
  private HomeDiamondFragment target;

  /**
   * ButterKnife.bind(this, view) in the fragment's onViewCreated builds this binder. All fields
   * are filled before that method goes on to set texts and listeners.
   */
  public HomeDiamondFragment_ViewBinding(HomeDiamondFragment target, View source) {
    this.target = target;

    target.tvMoiThanhVien = Utils.findRequiredViewAsType(source, R.id.tvMoiThanhVien, "field 'tvMoiThanhVien'", TextView.class);
    target.tvTimSuPhu = Utils.findRequiredViewAsType(source, R.id.tvTimSuPhu, "field 'tvTimSuPhu'", TextView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    // tvChildCount is looked up by the tvNumberOfFriend id, matching the @BindView annotation on
    // that field.
    target.tvChildCount = Utils.findRequiredViewAsType(source, R.id.tvNumberOfFriend, "field 'tvChildCount'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvReadNews = Utils.findRequiredViewAsType(source, R.id.tvReadNews, "field 'tvReadNews'", TextView.class);
    // Fields declared as plain View use findRequiredView, which needs no type check or cast.
    target.lnInviteMeView = Utils.findRequiredView(source, R.id.lv_invite_me, "field 'lnInviteMeView'");
    target.tvCurrentDay = Utils.findRequiredViewAsType(source, R.id.tv_current_day, "field 'tvCurrentDay'", TextView.class);
    target.lnChildrenList = Utils.findRequiredView(source, R.id.ln_children_list, "field 'lnChildrenList'");
    target.imvNotifi = Utils.findRequiredView(source, R.id.imv_notifi, "field 'imvNotifi'");
    target.tvNotiCount = Utils.findRequiredViewAsType(source, R.id.tv_noti_count, "field 'tvNotiCount'", TextView.class);
    target.tvPointInviteMe = Utils.findRequiredViewAsType(source, R.id.tvPointInviteMe, "field 'tvPointInviteMe'", TextView.class);
    target.tvPoitListFriend = Utils.findRequiredViewAsType(source, R.id.tvPoitListFriend, "field 'tvPoitListFriend'", TextView.class);
    target.lnRewardDetail = Utils.findRequiredView(source, R.id.ln_reward_detail, "field 'lnRewardDetail'");
    target.lnHistoryReward = Utils.findRequiredView(source, R.id.ln_history_reward, "field 'lnHistoryReward'");
    target.lnMember = Utils.findRequiredView(source, R.id.ln_member, "field 'lnMember'");
    target.lnlLevel = Utils.findRequiredView(source, R.id.lnlLevel, "field 'lnlLevel'");
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvHeaderTitle'", TextView.class);
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeDiamondFragment target = this.target;
    // Clearing the target before the fields makes unbind one-shot, and the check above it rejects
    // repeat calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the unbound hierarchy.
    target.tvMoiThanhVien = null;
    target.tvTimSuPhu = null;
    target.imgProfile = null;
    target.tvFullName = null;
    target.tvTotalMoney = null;
    target.tvChildCount = null;
    target.tvLevel = null;
    target.tvReadNews = null;
    target.lnInviteMeView = null;
    target.tvCurrentDay = null;
    target.lnChildrenList = null;
    target.imvNotifi = null;
    target.tvNotiCount = null;
    target.tvPointInviteMe = null;
    target.tvPoitListFriend = null;
    target.lnRewardDetail = null;
    target.lnHistoryReward = null;
    target.lnMember = null;
    target.lnlLevel = null;
    target.tvHeaderTitle = null;
    target.imvBack = null;
  }
}
