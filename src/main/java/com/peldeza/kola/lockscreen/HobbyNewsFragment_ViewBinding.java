/*
 * Binds the hobby news fragment's views with ButterKnife: the constructor looks each one up by id
 * in the source view and assigns it to the matching fragment field, and unbind clears them all.
 */
package com.peldeza.kola.lockscreen;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alexvasilkov.foldablelayout.FoldableListLayout;
import com.peldeza.kola.news.R;

public class HobbyNewsFragment_ViewBinding implements Unbinder {
  private HobbyNewsFragment target;

  public HobbyNewsFragment_ViewBinding(HobbyNewsFragment target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout or
    // the view has another type, naming the field in the message.
    target.viewTopScreen = Utils.findRequiredView(source, R.id.view_top_lockscreen, "field 'viewTopScreen'");
    target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
    target.listAds = Utils.findRequiredViewAsType(source, R.id.list_ads, "field 'listAds'", FoldableListLayout.class);
    target.tvViewAdReward = Utils.findRequiredViewAsType(source, R.id.tv_view_ad_reward, "field 'tvViewAdReward'", TextView.class);
    target.tvProfilePoint = Utils.findRequiredViewAsType(source, R.id.tv_profile_point, "field 'tvProfilePoint'", TextView.class);
    target.progressLoading = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HobbyNewsFragment target = this.target;
    // A second unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTopScreen = null;
    target.contentView = null;
    target.listAds = null;
    target.tvViewAdReward = null;
    target.tvProfilePoint = null;
    target.progressLoading = null;
  }
}
