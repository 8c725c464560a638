/*
 * Extends the parent binding, so ViewHolderFullImage's fields are filled first and this class's
 * own imvAd, progressBar and fmLikeAds after. Because imvAd and progressBar are declared again in
 * the subclass, the same two views are assigned twice, once to each field set.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class ViewHolderFullImageWithSocial_ViewBinding extends ViewHolderFullImage_ViewBinding {
  /**
   * Separate from the parent binding's private target, so unbind here and super.unbind each check
   * and clear their own reference without tripping each other.
   */
  private ViewHolderFullImageWithSocial target;

  public ViewHolderFullImageWithSocial_ViewBinding(ViewHolderFullImageWithSocial target,
      View source) {
    super(target, source);
    this.target = target;

    target.imvAd = Utils.findRequiredViewAsType(source, R.id.imv_ads, "field 'imvAd'", ImageView.class);
    target.fmLikeAds = Utils.findRequiredViewAsType(source, R.id.fmLikeAds, "field 'fmLikeAds'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ViewHolderFullImageWithSocial target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvAd = null;
    target.fmLikeAds = null;
    target.progressBar = null;

    // Parent fields are cleared after the subclass ones. The parent's check passes, since its own
    // target is still set at this point.
    super.unbind();
  }
}
