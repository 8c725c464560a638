/*
 * Reports taps on URL spans in a TextView to a LinkClickListener as a parsed Uri, instead of
 * opening them itself. On press it selects the span under the finger. On release it passes a
 * URLSpan's URL to the listener. A touch outside any span clears the selection and falls back to
 * LinkMovementMethod. newInstance stores the application context in a static field and returns a
 * new instance on every call.
 */
package com.peldeza.kola.util;

import android.content.Context;
import android.net.Uri;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class UrlLinkMovementMethod extends LinkMovementMethod {

    private static UrlLinkMovementMethod instance;
    /**
     * Shared by all instances. Holding the application context rather than an activity keeps no
     * screen alive.
     */
    private static Context context;
    /**
     * Null by default. A tap on a URLSpan is then consumed and dropped.
     */
    LinkClickListener clickListener = null;

    /**
     * Each call replaces the stored context, so the last call wins.
     */
    public static UrlLinkMovementMethod newInstance(Context ctx) {
        context = ctx != null ? ctx.getApplicationContext() : null;
        return new UrlLinkMovementMethod();
    }

    public void setLinkClickListener(LinkClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == android.view.MotionEvent.ACTION_UP ||
                action == android.view.MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts the touch from view coordinates to layout coordinates: subtract padding,
            // then add scroll. A tap at x=120 with 16 left padding and no scroll lands at layout
            // x=104.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            // Finds the line under y, then the character offset nearest x on that line. The span
            // lookup uses only that one offset.
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range at off returns the spans covering that character, and only the
            // first one is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == android.view.MotionEvent.ACTION_UP) {
                    // A ClickableSpan that is not a URLSpan is still consumed below, but its
                    // onClick is never called here.
                    if(link[0] instanceof URLSpan) {
                        if (clickListener != null) {
                            Uri uri = Uri.parse(((URLSpan) link[0]).getURL());
                            clickListener.onLinkClick(widget, uri);
                        }
                    }
                } else if (action == android.view.MotionEvent.ACTION_DOWN) {
                    // On press, highlights the span's whole text as touch feedback.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }

                // Returns true to consume both down and up, so the TextView does nothing more with
                // a tap on a link.
                return true;
            } else {
                // Clears any highlight left by an earlier press on a link.
                Selection.removeSelection(buffer);
                return super.onTouchEvent(widget, buffer, event);
            }
        }

        // Move, cancel and other actions go straight to LinkMovementMethod.
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * Receives the TextView that was tapped and the URL parsed from the span.
     */
    public interface LinkClickListener {
        public void onLinkClick(TextView view, Uri url);
    }
}
