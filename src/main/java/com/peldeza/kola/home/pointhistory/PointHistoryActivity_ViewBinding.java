package com.peldeza.kola.home.pointhistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.peldeza.kola.news.R;

public class PointHistoryActivity_ViewBinding implements Unbinder {
  private PointHistoryActivity target;

  public PointHistoryActivity_ViewBinding(PointHistoryActivity target, View source) {
    this.target = target;

    target.imvBack = butterknife.a.a_2.b(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
    target.tvTitle = butterknife.a.a_2.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }
}
