package com.peldeza.kola.home.pointhistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.peldeza.kola.news.R;

public class PointHistoryFragment_ViewBinding implements Unbinder {
  private PointHistoryFragment target;

  public PointHistoryFragment_ViewBinding(PointHistoryFragment target, View source) {
    this.target = target;

    target.listPointHistory = butterknife.a.a_2.b(source, R.id.list_point_history, "field 'listPointHistory'", RecyclerView.class);
    target.tvPoint = butterknife.a.a_2.b(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.btnImage = butterknife.a.a_2.b(source, R.id.imageView, "field 'btnImage'", ImageView.class);
    target.tv_point_title = butterknife.a.a_2.b(source, R.id.tv_point_title, "field 'tv_point_title'", TextView.class);
    target.lnlMGM = butterknife.a.a_2.b(source, R.id.lnlMGM, "field 'lnlMGM'", LinearLayout.class);
    target.tvPointValue = butterknife.a.a_2.b(source, R.id.tv_point_value, "field 'tvPointValue'", TextView.class);
  }
}
