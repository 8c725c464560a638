/*
 * Finds four child views by id inside the given root view and stores them on the fragment's
 * fields: the foldable ad list, the loading bar, the back image and the no-ads text.
 */
package com.peldeza.kola.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alexvasilkov.foldablelayout.FoldableListLayout;
import com.peldeza.kola.news.R;

public class AdvertisementFragment_ViewBinding implements Unbinder {
  private AdvertisementFragment target;

  public AdvertisementFragment_ViewBinding(AdvertisementFragment target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if the id is missing or the view has a
    // different type, so layout changes must keep these ids and view types.
    target.foldableView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.list_ads, "field 'foldableView'", FoldableListLayout.class);
    target.progressLoading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", ProgressBar.class);
    target.imgBack = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imgBack'", ImageView.class);
    target.tvNoAds = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNoAds, "field 'tvNoAds'", TextView.class);
  }

  @Override
  public void unbind() {
    // Only the fragment reference is dropped; the four fields already set on the fragment keep
    // their views.
    this.target = null;
  }

}
