/*
 * Helpers for showing video data: rendering HTML into a TextView, copying text to the clipboard,
 * pulling a video id out of a link to build thumbnail URLs, and shortening counts.
 */
package com.peldeza.kola.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

public class YoutubeUtils {
    public static String placeholder = "";
    public static String heartSymbol = "\u2764";

    public static void setHtmlText(TextView view, String htmlString) {
        // A null string leaves the view's current text unchanged; API 24+ uses the fromHtml
        // overload that takes a mode, and older releases use the single-argument form.
        if (htmlString == null) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setText(Html.fromHtml(htmlString, Html.FROM_HTML_MODE_LEGACY));
        } else {
            view.setText(Html.fromHtml(htmlString));
        }
    }

    public static void copyToClipboard(Context context, String message) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("english", message);
        clipboard.setPrimaryClip(clip);
    }

    public static String extractVideoId(String url) {
        if (url.contains("youtu.be/")) return url.split("youtu.be/")[1];

        if (!TextUtils.isEmpty(url)) {
            String[] tempId = url.split("watch\\?v=");
            if (tempId.length > 1) {
                String[] ids = tempId[1].split("&");
                return ids[0].replace("/", "");
            }
        }

        return "";
    }

    /**
     * Integer division picks the largest unit that is reached, e.g. 1234567 / 1000000 is 1, which
     * gives "1.23 Tr", with the decimal separator taken from the default locale. Negative counts
     * pass no check and print unchanged.
     */
    public static String formatCount(int count) {
        if (count / 1000000000 > 0) {
            return String.format("%.2f", count / 1E09F) + " T";
        }

        if (count / 1000000 > 0) {
            return String.format("%.2f", count / 1E06F) + " Tr";
        }

        if (count / 1000 > 0) {
            return String.format("%.2f", count / 1000.0F) + " N";
        }

        return String.valueOf(count);
    }

    public static String getThumbnailUrl(String videoUrl) {
        return "https://img.youtube.com/vi/" + extractVideoId(videoUrl) + "/mqdefault.jpg";
    }

    public static String getMqThumbnailUrl(String videoUrl) {
        return "https://img.youtube.com/vi/" + extractVideoId(videoUrl) + "/mqdefault.jpg";
    }

    public static String getHqThumbnailUrl(String videoUrl) {
        return "https://i.ytimg.com/vi/" + extractVideoId(videoUrl) + "/hqdefault.jpg";
    }
}
