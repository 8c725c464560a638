package com.peldeza.kola.tutorial;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.peldeza.kola.news.R;

/**
 * Sets the activity's bound fields from the inflated view. Ids and field names must stay in step
 * with TutorialActivity.
 */
public class TutorialActivity_ViewBinding implements Unbinder {
    private TutorialActivity target;

    public TutorialActivity_ViewBinding(TutorialActivity target, View source) {
        this.target = target;
        target.viewPager =  a_2.b(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.lnIndicator = a_2.b(source, R.id.ln_indicator, "field 'lnIndicator'", LinearLayout.class);
        target.tvHeaderTitle = a_2.b(source, R.id.tv_title, "field 'tvHeaderTitle'", TextView.class);
        // imvBack is looked up as a plain View, with no target class.
        target.imvBack = a_2.a(source, R.id.imv_back, "field 'imvBack'");
    }
}
