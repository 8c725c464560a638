/*
 * Holds app-wide settings: a storage base URL, the storage folders, a list of brand names, and a
 * device identifier. getDeviceId mixes several Build fields with the device serial and returns
 * them as a SHA-1 hex string, falling back to a UUID if hashing fails.
 */
package com.peldeza.kola.util;

import android.os.Build;
import android.os.Environment;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class AppConfig {

    /**
     * Can be overridden at startup with the kola.storage.url system property; it is not final, so
     * code can also reassign it at runtime.
     */
    public static String storageUrl = System.getProperty("kola.storage.url", "http://storage.example");

    /**
     * All folder paths hang off the external storage root, so filesDir and imagesDir are fixed
     * when the class first loads.
     */
    private static final String rootDir = Environment.getExternalStorageDirectory() + "/NEWSAPP/";
    public static final String filesDir = rootDir + "files/";
    public static final String imagesDir = rootDir + "images/";

    public static final List<String> brandNames = Arrays.asList("Sample Partner", "NEWSAPP");

    public static String getDeviceId() {
        // The same hardware and build values give the same string, so the result is stable across
        // reinstalls on one device.
        String m_szDevIDShort = "35" +
                Build.BOARD +
                Build.BRAND +
                Build.CPU_ABI +
                Build.DEVICE +
                Build.MANUFACTURER +
                Build.MODEL +
                Build.PRODUCT;

        String serial;
        try {
            // SERIAL is read by reflection, and any failure, including a null field value, falls
            // back to the literal "serial" so hashing can still go ahead.
            serial = Build.class.getField("SERIAL").get(null).toString();
        } catch (Exception e) {
            serial = "serial";
        }

        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest((m_szDevIDShort +
                    serial).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte aHash : hash) {
                // Formatter treats a negative byte as unsigned for %x, so each byte gives exactly
                // two hex digits and the 20-byte digest gives 40 characters.
                hex.append(String.format("%02x", aHash));
            }
            return hex.toString();
        } catch (Exception ignored) {
        }

        // Reached only if SHA-1 or UTF-8 is unavailable; the two string hash codes fill the UUID's
        // high and low 64 bits.
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }
}
