/*
 * Sends Google Analytics events through the tracker held by the application singleton, passing the
 * label argument as the event action. Both methods catch every exception and log only its message,
 * so a failed send never reaches the caller.
 */
package com.peldeza.kola.util;

import android.content.Context;

import com.peldeza.kola.MolaApplication;

public class AnalyticsUtils {

    public static void sendEvent(Context context, String category, String label) {
        try {
            MolaApplication.getInstance().getTracker().send(
                    new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                            .setCategory(category)
                            .setAction(label)
                            .build());
        } catch (Exception e) {
            Logger.logDebug("sendEvent", "Exception: " + e.getMessage());
        }
    }

    /**
     * Logs the stored TrackingUsed counter (0 when absent) and the label, then sends the same hit
     * as sendEvent; the counter itself is not changed here.
     */
    public static void sendFirstUseEvent(Context context, String category, String label) {
        try {
            Logger.logDebug("Tracking_First_Used", "used =" + PrefsHelper.getLong("TrackingUsed", 0L));
            Logger.logDebug("Tracking_First_Used", label);
            MolaApplication.getInstance().getTracker().send(
                    new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                            .setCategory(category)
                            .setAction(label)
                            .build());
        } catch (Exception e) {
            Logger.logDebug("sendEvent", "Exception: " + e.getMessage());
        }
    }

}
