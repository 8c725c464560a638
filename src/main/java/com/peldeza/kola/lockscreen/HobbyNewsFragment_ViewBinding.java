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

    target.viewTopScreen = Utils.findRequiredView(source, R.id.view_top_lockscreen, "field 'viewTopScreen'");
    target.contentView = Utils.b(source, R.id.content_view, "field 'contentView'", RelativeLayout.class);
    target.listAds = Utils.b(source, R.id.list_ads, "field 'listAds'", FoldableListLayout.class);
    target.tvViewAdReward = Utils.b(source, R.id.tv_view_ad_reward, "field 'tvViewAdReward'", TextView.class);
    target.tvProfilePoint = Utils.b(source, R.id.tv_profile_point, "field 'tvProfilePoint'", TextView.class);
    target.progressLoading = Utils.b(source, R.id.progress_loading, "field 'progressLoading'", ProgressBar.class);
  }
}
