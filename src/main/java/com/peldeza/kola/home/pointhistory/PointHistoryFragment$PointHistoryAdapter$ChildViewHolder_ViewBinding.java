package com.peldeza.kola.home.pointhistory;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.peldeza.kola.news.R;

public class PointHistoryFragment$PointHistoryAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private PointHistoryFragment.PointHistoryAdapter.ChildViewHolder target;

  public PointHistoryFragment$PointHistoryAdapter$ChildViewHolder_ViewBinding(
      PointHistoryFragment.PointHistoryAdapter.ChildViewHolder target, View source) {
    this.target = target;

    target.tvPointTitle = butterknife.a.a_2.b(source, R.id.tv_point_title, "field 'tvPointTitle'", TextView.class);
    target.tvPointValue = butterknife.a.a_2.b(source, R.id.tv_point_value, "field 'tvPointValue'", TextView.class);
  }
}
