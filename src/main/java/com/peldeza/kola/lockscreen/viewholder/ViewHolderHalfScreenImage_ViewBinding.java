package com.peldeza.kola.lockscreen.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.lockscreen.customview.JustifiedTextView;
import com.peldeza.kola.news.R;

/**
 * Binds the half-screen views by id. A missing id or a wrong view type fails construction.
 */
public class ViewHolderHalfScreenImage_ViewBinding implements Unbinder {
  private ViewHolderHalfScreenImage target;

  public ViewHolderHalfScreenImage_ViewBinding(ViewHolderHalfScreenImage target, View source) {
    this.target = target;

    target.layoutNewContent = Utils.findRequiredViewAsType(source, R.id.layout_new_content, "field 'layoutNewContent'", ViewGroup.class);
    target.imvAdNew = Utils.findRequiredViewAsType(source, R.id.imv_ads_new, "field 'imvAdNew'", ImageView.class);
    target.tvAdsTitle = Utils.findRequiredViewAsType(source, R.id.tv_ads_title, "field 'tvAdsTitle'", TextView.class);
    // The view at tv_ads_short_desc must be a JustifiedTextView; a plain TextView fails the type
    // check.
    target.tvAdsShortDesc = Utils.findRequiredViewAsType(source, R.id.tv_ads_short_desc, "field 'tvAdsShortDesc'", JustifiedTextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ViewHolderHalfScreenImage target = this.target;
    // unbind may run only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNewContent = null;
    target.imvAdNew = null;
    target.tvAdsTitle = null;
    target.tvAdsShortDesc = null;
    target.progressBar = null;
  }
}
