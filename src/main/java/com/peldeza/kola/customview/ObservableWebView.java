/*
 * A WebView that forwards each scroll change to one optional callback, which is set and read
 * through its accessors; a null callback means nothing is notified.
 */
package com.peldeza.kola.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ObservableWebView extends WebView {


    private OnScrollChangedCallback scrollCallback;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
        super.onScrollChanged(scrollX, scrollY, oldX, oldY);

        if (scrollCallback != null) {
            // The callback runs after the superclass handles the change and gets only the new
            // offsets. The old offsets are dropped, so a callback that needs deltas must keep the
            // previous values itself.
            scrollCallback.onScrolled(scrollX, scrollY);
        }
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return scrollCallback;
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        scrollCallback = onScrollChangedCallback;
    }

    /**
     * Impliment in the activity/fragment/view that you want to listen to the webview
     */
    public static interface OnScrollChangedCallback {
        public void onScrolled(int x, int y);
    }
}
