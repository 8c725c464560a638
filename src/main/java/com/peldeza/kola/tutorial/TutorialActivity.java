/*
 * Shows a four-page tutorial in a ViewPager with a row of indicator dots and a back button.
 * onCreate binds the views, sets the header, and attaches TutorialPagerAdapter. It then keeps the
 * dots in lnIndicator in step with the selected page through updateIndicator. The adapter inflates
 * one icon-and-text page per position from two parallel resource arrays.
 */
package com.peldeza.kola.tutorial;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.news.R;

public class TutorialActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.ln_indicator)
    LinearLayout lnIndicator;

    @BindView(R.id.tv_title)
    TextView tvHeaderTitle;

    @BindView(R.id.imv_back)
    View imvBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_activity);
        ButterKnife.bind(this);
        tvHeaderTitle.setText("Hướng dẫn");
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TutorialPagerAdapter pagerAdapter = new TutorialPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Marks the starting page (position 0 on a fresh pager) before any swipe happens, since
        // onPageSelected fires only on later changes.
        updateIndicator(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Every child of lnIndicator must be an ImageView, or the cast throws. The dot count comes
     * from the layout, not the adapter. If it has fewer than four children, no dot lights for the
     * later pages.
     */
    private void updateIndicator(int position) {
        int childCount = lnIndicator.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView imageView = (ImageView) lnIndicator.getChildAt(i);
            if (i == position) {
                imageView.setImageResource(R.mipmap.indicator_selected);
            } else {
                imageView.setImageResource(R.mipmap.indicator_none);
            }
        }
    }

    public class TutorialPagerAdapter extends PagerAdapter {

        /**
         * Parallel arrays: page i shows imageIds[i] with textIds[i], so both must have the same
         * length.
         */
        private int[] imageIds = new int[]{R.mipmap.tut_icon1, R.mipmap.tut_icon2, R.mipmap.tut_icon3, R.mipmap.tut_icon4};
        private int[] textIds = new int[]{R.string.tut_content_1, R.string.tut_content_2, R.string.tut_content_3, R.string.tut_content_4};

        @Override
        public int getCount() {
            // The page count comes from the image array alone, so a shorter text array would fail
            // at that position.
            return imageIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(TutorialActivity.this);
            // Inflated with attachToRoot false and added to the container by hand below, so the
            // page view itself can serve as the adapter's key object.
            ViewGroup rootView = (LinearLayout) inflater.inflate(R.layout.tutorial_page_item, container, false);
            ImageView icon = (ImageView) rootView.findViewById(R.id.imv_icon);
            icon.setImageResource(imageIds[position]);
            TextView tutContent = (TextView) rootView.findViewById(R.id.tv_tut_content);
            tutContent.setText(textIds[position]);
            container.addView(rootView);
            // The returned view is the key that isViewFromObject compares by identity and that
            // destroyItem later removes.
            return rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }
    }
}
