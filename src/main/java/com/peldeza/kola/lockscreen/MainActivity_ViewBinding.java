package com.peldeza.kola.lockscreen;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.customview.SwipeableViewpager;
import com.peldeza.kola.news.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.b(source, R.id.pager, "field 'viewPager'", SwipeableViewpager.class);
    target.tabLayout = Utils.b(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }
}
