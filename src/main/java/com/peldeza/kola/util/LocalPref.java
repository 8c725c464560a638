/*
 * Stores preferences as SugarRecord rows in the LOCAL_PREF table, keeping every value as a string.
 * Each typed put and get converts through putValue and getValue. A hash set is stored as one row
 * per element under the same key.
 */
package com.peldeza.kola.util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class LocalPref extends com.orm.SugarRecord {

    String key;
    String value;

    public LocalPref() {
    }

    public LocalPref(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * If the stored text is not a number, parsing throws NumberFormatException; a missing key
     * parses the default instead.
     */
    public static long getLong(String key, long defValue) {
        return Long.parseLong(LocalPref.getValue(key, String.valueOf(defValue)));
    }

    public static int getInt(String key, int defValue) {
        return Integer.parseInt(LocalPref.getValue(key, String.valueOf(defValue)));
    }

    public static void putHashsetValue(String key, HashSet<String> data) {
        LocalPref.deleteValue(key);
        String subData;
        // The save sits in the loop's update clause, so it runs after subData is assigned, once
        // per element. An empty set leaves the key with no rows at all.
        for (Iterator iterator = data.iterator(); iterator.hasNext(); LocalPref.save(new LocalPref(key, subData))) {
            subData = (String)iterator.next();
        }

    }

    public static void deleteValue(String key) {
        LocalPref.deleteAll(LocalPref.class, "KEY = ?", new String[] {
            key
        });
    }

    public static HashSet<String> getHashsetValue(String key) {
        // Returns every row for the key, one per stored set element.
        List localRes = LocalPref.findWithQuery(LocalPref.class, "Select * from LOCAL_PREF where KEY = ?", new String[] {
            key
        });
        HashSet data = new HashSet();
        if(localRes != null && !localRes.isEmpty()) {
            LocalPref subVal;
            // The add runs in the update clause, after subVal is assigned, so each row is added
            // once. Duplicate values collapse in the set.
            for (Iterator iterator = localRes.iterator(); iterator.hasNext(); data.add(subVal.getValue())) {
                subVal = (LocalPref)iterator.next();
            }

        }

        return data;
    }

    public static void putBoolean(String key, Boolean value) {
        LocalPref.putValue(key, value.toString());
    }

    /**
     * A missing key parses "false"; any stored text other than "true" (in any case) also gives
     * false.
     */
    public static boolean getBoolean(String key) {
        return Boolean.parseBoolean(LocalPref.getValue(key, "false"));
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return Boolean.parseBoolean(LocalPref.getValue(key, String.valueOf(defValue)));
    }

    public static void putValue(String key, String val) {
        // Deleting first keeps at most one row per key, which getValue relies on when it takes the
        // first row.
        LocalPref.deleteValue(key);
        LocalPref.save(new LocalPref(key, val));
    }

    public static void putLong(String key, long value) {
        LocalPref.putValue(key, String.valueOf(value));
    }

    public static void putInt(String key, int value) {
        LocalPref.putValue(key, String.valueOf(value));
    }

    public static String getValue(String key, String defValue) {
        List localRes = LocalPref.findWithQuery(LocalPref.class, "Select * from LOCAL_PREF where KEY = ?", new String[] {
            key
        });
        // For a key written by putHashsetValue, this returns whichever row the query yields first.
        return localRes != null && !localRes.isEmpty()?((LocalPref)localRes.get(0)).getValue():defValue;
    }
}
