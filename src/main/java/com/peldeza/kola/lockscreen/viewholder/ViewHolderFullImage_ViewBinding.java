/*
 * Binds ViewHolderFullImage's image view and progress bar by id and clears them on unbind. The
 * subclass binding also calls this constructor and this unbind, so any field added here is handled
 * for both holders.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class ViewHolderFullImage_ViewBinding implements Unbinder {
  private ViewHolderFullImage target;

  public ViewHolderFullImage_ViewBinding(ViewHolderFullImage target, View source) {
    this.target = target;

    target.imvAd = Utils.findRequiredViewAsType(source, R.id.imv_ads, "field 'imvAd'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ViewHolderFullImage target = this.target;
    // Throws on a repeated unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvAd = null;
    target.progressBar = null;
  }
}
