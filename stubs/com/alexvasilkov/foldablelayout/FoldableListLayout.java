// Stand-in for FoldableLayout's FoldableListLayout (com.alexvasilkov.foldablelayout, not served
// here): shows the adapter's item views one page at a time. A vertical swipe folds to the next
// (finger up) or previous page; the fold rotation, 180 degrees a page, goes to the listener.
package com.alexvasilkov.foldablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

/**
 * Unlike the library, which splits the current and next pages into halves that fold with shading,
 * this stub keeps a single page view and tilts it whole about its horizontal axis.
 */
public class FoldableListLayout extends FrameLayout {
    private static final long FOLD_DURATION = 300L;

    private BaseAdapter adapter;
    private float foldRotation;
    private View shownView;
    private int shownPosition = -1;
    private int shownViewType = -1;
    private boolean gesturesEnabled = true;
    private boolean folding;
    private ValueAnimator animator;
    private OnFoldRotationListener foldRotationListener;
    private final GestureDetector gestureDetector;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            showPage(true);
        }

        @Override
        public void onInvalidated() {
            showPage(true);
        }
    };

    public FoldableListLayout(Context context) {
        this(context, null);
    }

    public FoldableListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!folding && Math.abs(distanceY) <= Math.abs(distanceX)) {
                    return false;
                }
                folding = true;
                if (animator != null) {
                    animator.cancel();
                }
                setFoldRotation(foldRotation + distanceY / Math.max(1, getHeight()) * 180f);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityY) <= Math.abs(velocityX)) {
                    return false;
                }
                folding = false;
                float page = foldRotation / 180f;
                foldTo(velocityY < 0 ? (int) Math.floor(page) + 1 : (int) Math.ceil(page) - 1);
                return true;
            }
        });
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        if (animator != null) {
            animator.cancel();
        }
        foldRotation = 0;
        removeAllViews();
        shownView = null;
        shownPosition = -1;
        shownViewType = -1;
        showPage(true);
    }

    public int getPosition() {
        return Math.round(foldRotation / 180f);
    }

    public void setGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }

    public void setOnFoldRotationListener(OnFoldRotationListener listener) {
        foldRotationListener = listener;
    }

    /** The gestures see each event once, whether a page's view or this layout handles it. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (gesturesEnabled) {
            gestureDetector.onTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return gesturesEnabled && folding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!gesturesEnabled) {
            return super.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && folding) {
            folding = false;
            foldTo(getPosition());
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void foldTo(int position) {
        int target = Math.max(0, Math.min(getCount() - 1, position));
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(foldRotation, target * 180f);
        animator.setDuration(FOLD_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setFoldRotation((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setFoldRotation(float rotation) {
        foldRotation = Math.max(0, Math.min(Math.max(0, getCount() - 1) * 180f, rotation));
        showPage(false);
        if (foldRotationListener != null) {
            foldRotationListener.onFoldRotation(foldRotation, folding);
        }
    }

    /** Shows the page nearest to the rotation, tilted by how far the fold is from that page. */
    private void showPage(boolean rebind) {
        int count = getCount();
        if (count == 0) {
            removeAllViews();
            shownView = null;
            shownPosition = -1;
            shownViewType = -1;
            return;
        }
        foldRotation = Math.min(foldRotation, (count - 1) * 180f);
        int position = getPosition();
        if (rebind || position != shownPosition) {
            int viewType = adapter.getItemViewType(position);
            View convertView = viewType == shownViewType ? shownView : null;
            View view = adapter.getView(position, convertView, this);
            if (view != shownView) {
                removeAllViews();
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            shownView = view;
            shownPosition = position;
            shownViewType = viewType;
        }
        // The tilt is the signed distance from the nearest page, within plus or minus 90 degrees.
        // For example, a rotation of 250 rounds to page 1, which is tilted by 180 - 250 = -70
        // degrees, so the whole view turns toward edge-on instead of folding in halves.
        shownView.setRotationX(position * 180f - foldRotation);
    }

    public interface OnFoldRotationListener {
        void onFoldRotation(float rotation, boolean isFromUser);
    }
}
