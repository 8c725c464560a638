/*
 * Static wrapper over one private SharedPreferences file named PREF, shared by the whole app. init
 * must run once before any other method, because every getter and putter reads the static prefs
 * field and throws a NullPointerException while it is still null.
 */
package com.peldeza.kola.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class PrefsHelper {
    /**
     * Set only by init; a later init call with the same app context points it at the same file
     * again.
     */
    static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("PREF", Context.MODE_PRIVATE);
        Logger.logVerbose("pref", "pref init");
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit writes synchronously, so each put blocks the calling thread until the value is
        // written.
        editor.commit();
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void remove(String key) {
        prefs.edit().remove(key).commit();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Getters return the default when the key is absent; a key stored with a different type throws
     * ClassCastException instead.
     */
    public static String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public static Set<String> getStringSet(String key, Set<String> defaultValue) {
        return prefs.getStringSet(key, defaultValue);
    }

    public static boolean contains(String key) {
        return prefs.contains(key);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultVal) {
        return prefs.getBoolean(key, defaultVal);
    }

}
