/*
 * Formats timestamps and numbers into display strings, parses URL query strings, and checks email
 * and phone input. Dates and times go through two shared formatters with the English locale, and
 * inputs in any TimeUnit are first converted to milliseconds.
 */
package com.peldeza.kola.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.net.URL;
import java.net.URLDecoder;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {

    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    public final static SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);

    public static String formatDate(long time, TimeUnit timeUnit) {
        // Converts from the given unit to milliseconds, e.g. 90 SECONDS becomes 90000 ms, before
        // formatting as dd/MM/yyyy in the default time zone.
        long timeMs = TimeUnit.MILLISECONDS.convert(time, timeUnit);
        return dateFormat.format(new Date(timeMs));
    }

    public static String formatTime(long time, TimeUnit timeUnit) {
        long timeMs = TimeUnit.MILLISECONDS.convert(time, timeUnit);
        return timeFormat.format(new Date(timeMs));
    }

    public static String formatNumber(long value) {
        String result = "";
        try {
            // German grouping uses a dot, so 1234567 becomes "1.234.567"; if formatting throws,
            // the empty string is returned.
            result = NumberFormat.getNumberInstance(Locale.GERMAN).format(value);
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Groups values by decoded key in first-seen order, e.g. "?a=1&a=2&b" gives {a=[1, 2],
     * b=[null]}. A pair with no '=' or with a leading '=' keeps its raw, undecoded key, and an
     * empty value becomes null. A malformed URL, or one with no query (getQuery returns null),
     * ends in the catch and yields an empty immutable map.
     */
    public static Map<String, List<String>> parseQueryParams(String urlString) {
        try {
            URL url = new URL(urlString);

            final Map<String, List<String>> query_pairs = new LinkedHashMap<String, List<String>>();
            final String[] pairs = url.getQuery().split("&");
            for (String pair : pairs) {
                final int idx = pair.indexOf("=");
                final String key = idx > 0 ? URLDecoder.decode(pair.substring(0, idx), "UTF-8") : pair;
                if (!query_pairs.containsKey(key)) {
                    query_pairs.put(key, new LinkedList<String>());
                }
                final String value = idx > 0 && pair.length() > idx + 1 ? URLDecoder.decode(pair.substring(idx + 1), "UTF-8") : null;
                query_pairs.get(key).add(value);
            }
            return query_pairs;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Collections.emptyMap();
    }

    public static boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Null or empty input is false; anything else must wholly match the platform's PHONE pattern.
     */
    public static final boolean isValidPhone(CharSequence target) {
        if (target == null || TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.PHONE.matcher(target).matches();
        }
    }
}
