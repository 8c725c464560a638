/*
 * Binds the views of the invite-me profile screen to the activity's fields and releases them
 * again. The constructor looks up each view by its id in the given root and casts it to the
 * field's type. unbind must be called at most once after that.
 */
package com.peldeza.kola.diamond.otherprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class UserProfileInviteMeActivity_ViewBinding implements Unbinder {
  private UserProfileInviteMeActivity target;

  /**
   * Every lookup is required, so a layout without one of these ids fails here with an exception
   * naming the field.
   */
  public UserProfileInviteMeActivity_ViewBinding(UserProfileInviteMeActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Some field names differ from their ids: imgBack is bound to imv_back, and tvChildCount to
    // tvNumberOfFriend.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imgBack'", ImageView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tvTotalMoney, "field 'tvTotalMoney'", TextView.class);
    target.tvChildCount = Utils.findRequiredViewAsType(source, R.id.tvNumberOfFriend, "field 'tvChildCount'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tvAction, "field 'tvAction'", TextView.class);
    target.tvJoinGroup = Utils.findRequiredViewAsType(source, R.id.tvJoinGroup, "field 'tvJoinGroup'", TextView.class);
    target.lnlJoinGroup = Utils.findRequiredViewAsType(source, R.id.lnlJoinGroup, "field 'lnlJoinGroup'", LinearLayout.class);
    target.imgListFriend = Utils.findRequiredViewAsType(source, R.id.imgListFriend, "field 'imgListFriend'", ImageView.class);
    target.tvProfileAction = Utils.findRequiredViewAsType(source, R.id.tvProfileAction, "field 'tvProfileAction'", TextView.class);
  }

  @Override
  public void unbind() {
    UserProfileInviteMeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views so they can be collected
    // with the layout.
    target.tvTitle = null;
    target.imgBack = null;
    target.imgProfile = null;
    target.tvFullName = null;
    target.tvTotalMoney = null;
    target.tvChildCount = null;
    target.tvLevel = null;
    target.imgMore = null;
    target.tvAction = null;
    target.tvJoinGroup = null;
    target.lnlJoinGroup = null;
    target.imgListFriend = null;
    target.tvProfileAction = null;
  }
}
