/*
 * Connects SettingFragment's annotated view fields to views found in the inflated layout and later
 * clears them. The constructor looks up each id under the source view; ButterKnife's findRequired
 * helpers throw when a view is missing or has the wrong type, naming the field in the message.
 * unbind nulls every field so the fragment no longer holds the views.
 */
package com.peldeza.kola.home.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    target.swRewardActive = Utils.findRequiredViewAsType(source, R.id.sw_reward_active, "field 'swRewardActive'", Switch.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvYourID = Utils.findRequiredViewAsType(source, R.id.tvYourID, "field 'tvYourID'", TextView.class);
    target.swFacebookEvent = Utils.findRequiredViewAsType(source, R.id.sw_event_facebook_active, "field 'swFacebookEvent'", Switch.class);
    target.swBlockScreenshot = Utils.findRequiredViewAsType(source, R.id.sw_block_screenshot, "field 'swBlockScreenshot'", Switch.class);
    target.tvGMG = Utils.findRequiredViewAsType(source, R.id.tvGMG, "field 'tvGMG'", TextView.class);
    target.swHaftScreen = Utils.findRequiredViewAsType(source, R.id.swHaftScreen, "field 'swHaftScreen'", Switch.class);
    // lnlCache is declared as a plain View, so it needs no type check.
    target.lnlCache = Utils.findRequiredView(source, R.id.lnlCache, "field 'lnlCache'");
    target.tvCaheSize = Utils.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCaheSize'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvHeaderTitle'", TextView.class);
    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding stops referencing the fragment.
    this.target = null;

    target.swRewardActive = null;
    target.tvVersion = null;
    target.tvYourID = null;
    target.swFacebookEvent = null;
    target.swBlockScreenshot = null;
    target.tvGMG = null;
    target.swHaftScreen = null;
    target.lnlCache = null;
    target.tvCaheSize = null;
    target.tvHeaderTitle = null;
    target.imvBack = null;
  }
}
