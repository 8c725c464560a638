/*
 * Keeps one TextView tab per adapter page in a horizontal row, and rebuilds the row whenever the
 * adapter reports a change. Page scroll callbacks store a position and a fraction, and onDraw
 * slides the underline between two tabs from them. Selecting a page recolours the tabs and scrolls
 * the chosen tab toward the centre. setViewPager has to come before notifyDataSetChanged, because
 * that method reads the pager.
 */
package com.peldeza.kola.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeza.kola.news.R;

/**
 * A sideways-scrolling row of tabs, one for each page title of a ViewPager's adapter. A tap on a
 * tab shows its page; the tab of the page showing is highlighted and underlined.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    /**
     * The scroll view's only child, so the child at index i is the tab for page i.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager pager;
    /**
     * currentPosition is the page at the left edge of the current swipe, and currentOffset is how
     * far, from 0 to 1, the swipe has moved toward the next page.
     */
    private int currentPosition;
    private float currentOffset;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        // Layouts such as this scroll view skip onDraw by default, so without this the underline
        // would never be drawn.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(ContextCompat.getColor(context, R.color.tab_strip_indicator));
        indicatorHeight = getResources().getDimensionPixelSize(R.dimen.tab_strip_indicator_height);
        tabPadding = getResources().getDimensionPixelSize(R.dimen.tab_strip_tab_padding);
    }

    /** The pager must have its adapter; the tabs follow the adapter's later changes. */
    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Each call adds another listener and another adapter observer, so one pager should be set
        // only once.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                currentPosition = position;
                currentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // getAdapter must not return null here. The observer rebuilds the tabs whenever the
        // adapter calls notifyDataSetChanged.
        pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Every tab is rebuilt from scratch, so the tab count and titles always match the adapter.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        currentPosition = pager.getCurrentItem();
        // The offset is reset so the underline sits fully under the current tab until the next
        // scroll callback.
        currentOffset = 0;
        selectTab(currentPosition);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.tab_strip_text_selected : R.color.tab_strip_text));
        }
        // A position with no tab gives null, and then no scroll is made.
        final View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Posted so the scroll runs after layout, when new tabs have their real left edge and
            // width. For example, a strip 400 wide and a tab at left 500 and width 100 scrolls to
            // 500 - 150 = 350, which puts the tab's centre at 200, the middle.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) return;
        float left = tab.getLeft();
        float right = tab.getRight();
        // The underline moves linearly toward the next tab. For example, tab 0 spans 0 to 100 and
        // tab 1 spans 100 to 250; an offset of 0.5 gives left 50 and right 175.
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && currentOffset > 0f) {
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // The indicator is a bar indicatorHeight pixels tall along the bottom edge.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }
}
