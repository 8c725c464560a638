/*
 * Shows a short text hint in a popup directly below an anchor view.
 */
package com.peldeza.kola.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peldeza.kola.news.R;

public class PopupHelper {
    /**
     * Wraps the string resource in a padded TextView with a white background, then shows a
     * non-focusable, full-width popup under the anchor with no offset. Nothing here dismisses the
     * window, so the caller must keep the returned object and dismiss it.
     */
    public static PopupWindow showPopupWindow(Context context, int resId, View viewAnchor) {
        TextView textView = new TextView(context);
        textView.setTextColor(ContextCompat.getColor(context, R.color.black));
        textView.setText(resId);
        textView.setBackgroundResource(R.drawable.content_bg_white);
        textView.setWidth(context.getResources().getDimensionPixelSize(R.dimen.popup_window_width));
        int padding = context.getResources().getDimensionPixelSize(R.dimen.content_padding);
        textView.setPadding(padding, padding, padding, padding);

        PopupWindow popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.showAsDropDown(viewAnchor, 0, 0);
        return popupWindow;
    }
}
