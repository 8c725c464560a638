/*
 * Resolves the ten views of ViewHolderNewsWithRelated by id and nulls them on unbind. They are the
 * content container, the main image and title, the three related titles, the three related
 * thumbnails and the progress bar. Each lookup is required, so the constructor fails if the layout
 * lacks an id or a view has another type, and every field is set once it returns.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class ViewHolderNewsWithRelated_ViewBinding implements Unbinder {
  private ViewHolderNewsWithRelated target;

  public ViewHolderNewsWithRelated_ViewBinding(ViewHolderNewsWithRelated target, View source) {
    this.target = target;

    target.layoutNewContent = Utils.findRequiredViewAsType(source, R.id.layout_new_content, "field 'layoutNewContent'", ViewGroup.class);
    target.imvAdNew = Utils.findRequiredViewAsType(source, R.id.imv_ads_new, "field 'imvAdNew'", ImageView.class);
    target.tvAdsTitle = Utils.findRequiredViewAsType(source, R.id.tv_ads_title, "field 'tvAdsTitle'", TextView.class);
    // Each numbered id maps to the matching field: tv_title_related1 to tvTitle1, imv_related1 to
    // imvRelated1, and so on. bind relies on this to pair each title and thumbnail with the same
    // related entry.
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_related1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_related2, "field 'tvTitle2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title_related3, "field 'tvTitle3'", TextView.class);
    target.imvRelated1 = Utils.findRequiredViewAsType(source, R.id.imv_related1, "field 'imvRelated1'", ImageView.class);
    target.imvRelated2 = Utils.findRequiredViewAsType(source, R.id.imv_related2, "field 'imvRelated2'", ImageView.class);
    target.imvRelated3 = Utils.findRequiredViewAsType(source, R.id.imv_related3, "field 'imvRelated3'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ViewHolderNewsWithRelated target = this.target;
    // Target is cleared first, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutNewContent = null;
    target.imvAdNew = null;
    target.tvAdsTitle = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.imvRelated1 = null;
    target.imvRelated2 = null;
    target.imvRelated3 = null;
    target.progressBar = null;
  }
}
