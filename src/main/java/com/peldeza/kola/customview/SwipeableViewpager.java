/*
 * Wraps ViewPager so that swiping can be switched off at run time. While pagingEnabled is false,
 * both touch hooks return false without calling the parent, so the pager neither takes over nor
 * handles a drag.
 */
package com.peldeza.kola.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off; setCurrentItem still changes the page.
 */
public class SwipeableViewpager extends ViewPager {
    /**
     * Starts true, so the pager acts like a plain ViewPager until setPagingEnabled(false) is
     * called.
     */
    private boolean pagingEnabled = true;

    public SwipeableViewpager(Context context) {
        super(context);
    }

    public SwipeableViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && short-circuits, so a disabled pager never passes the event to ViewPager and no
        // drag ever starts.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }
}
