package com.peldeza.kola.home.pointhistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.peldeza.kola.news.R;

public class PointHistoryFragment$PointHistoryAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  private PointHistoryFragment.PointHistoryAdapter.ParentViewHolder target;

  public PointHistoryFragment$PointHistoryAdapter$ParentViewHolder_ViewBinding(
      PointHistoryFragment.PointHistoryAdapter.ParentViewHolder target, View source) {
    this.target = target;

    target.tvPointTitle = butterknife.a.a_2.b(source, R.id.tv_point_title, "field 'tvPointTitle'", TextView.class);
    target.tvPointValue = butterknife.a.a_2.b(source, R.id.tv_point_value, "field 'tvPointValue'", TextView.class);
    target.mArrowExpandImageView = butterknife.a.a_2.b(source, R.id.arrow_expand_imageview, "field 'mArrowExpandImageView'", ImageView.class);
  }
}
