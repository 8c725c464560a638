/*
 * ButterKnife binding that assigns the YouTube holder's image and title fields by id and clears
 * them on unbind.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class ViewholderYoutubeContent_ViewBinding implements Unbinder {
  private ViewholderYoutubeContent target;

  public ViewholderYoutubeContent_ViewBinding(ViewholderYoutubeContent target, View source) {
    this.target = target;

    // Both views are required, so a layout lacking imv_ads or tv_title makes construction throw.
    target.imvAd = Utils.findRequiredViewAsType(source, R.id.imv_ads, "field 'imvAd'", ImageView.class);
    target.tvAdsTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvAdsTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewholderYoutubeContent target = this.target;
    // Unbind works only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvAd = null;
    target.tvAdsTitle = null;
  }
}
