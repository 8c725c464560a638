/*
 * Turns a past timestamp, in seconds since the epoch, into a relative phrase using localized
 * format strings. Each method checks units from largest to smallest and returns at the first count
 * above zero. If every count is zero or negative, as for a future timestamp, it returns the plain
 * "now" string.
 */
package com.peldeza.kola.util;

import android.content.Context;

import com.peldeza.kola.news.R;

public class TimeAgo {

    public static String formatTimeAgo(Context ctx, long timestamp) {
        long now = System.currentTimeMillis() / 1000;
        long delta = now - timestamp;

        // 86400 seconds per day, so a delta of 90000 gives 1 day; integer division rounds down.
        int days = (int) (delta / 86400);
        if (days > 0) {
            return String.format(ctx.getString(R.string.util_now_by_day), days);
        }

        // Reached only when the delta is under a day, so hours runs from 0 to 23.
        int hours = (int) (delta / 3600);

        if (hours > 0) {
            return String.format(ctx.getString(R.string.util_now_by_hours), hours);
        }

        int mins = (int) (delta / 60);
        if (mins > 0) {
            return String.format(ctx.getString(R.string.util_now_by_mins), mins);
        }
        return ctx.getString(R.string.util_now);
    }

    public static String formatShortTimeAgo(Context ctx, long timestamp) {
        long now = System.currentTimeMillis() / 1000;
        long delta = now - timestamp;

        // A year is counted as 365 days (31536000 s) and a month as 30 days (2592000 s). For
        // example, 40 days is 3456000 s, which gives 1 month.
        int years = (int) (delta / 31536000);
        if (years > 0) {
            return String.format(ctx.getString(R.string.util_now_by_year_short), years);
        }

        int months = (int) (delta / 2592000);
        if (months > 0) {
            return String.format(ctx.getString(R.string.util_now_by_month_short), months);
        }

        int days = (int) (delta / 86400);
        if (days > 0) {
            return String.format(ctx.getString(R.string.util_now_by_day_short), days);
        }

        int hours = (int) (delta / 3600);

        if (hours > 0) {
            return String.format(ctx.getString(R.string.util_now_by_hours_short), hours);
        }

        // Deltas under 60 seconds give 0 minutes and fall through to the "now" string.
        int mins = (int) (delta / 60);
        if (mins > 0) {
            return String.format(ctx.getString(R.string.util_now_by_mins_short), mins);
        }
        return ctx.getString(R.string.util_now);
    }
}
