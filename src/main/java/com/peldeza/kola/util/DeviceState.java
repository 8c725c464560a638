/*
 * Reports facts about the device: screen dimensions cached in preferences, whether the keyguard is
 * showing, and whether this app's OfferWallService is listed among the enabled accessibility
 * services. The accessibility check reads two secure settings in order: the global on/off flag,
 * then the colon-separated list of enabled service components.
 */
package com.peldeza.kola.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.peldeza.kola.home.offerwall.OfferWallService;

public class DeviceState {

    /**
     * Values come from PrefsHelper under keys written elsewhere, and 0 is returned until they have
     * been stored.
     */
    public static int getScreenWidth() {
        return PrefsHelper.getInt("DeviceWithScreen", 0);
    }

    public static int getScreenHeight() {
        return PrefsHelper.getInt("DeviceHeightScreen", 0);
    }

    public static boolean isScreenLocked(Context context) {
        KeyguardManager myKM = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        // Either keyguard check being true counts as locked.
        return myKM.isKeyguardLocked() || myKM.inKeyguardRestrictedInputMode();
    }

    public static boolean isAccessibilityEnabled(Context context) {
        String TAG = DeviceState.class.getName();
        int accessibilityEnabled = 0;
        // Built in the package/class component form used by ENABLED_ACCESSIBILITY_SERVICES, for
        // example com.peldeza.kola.news/com.peldeza.kola.home.offerwall.OfferWallService.
        final String service = context.getPackageName() + "/" + OfferWallService.class.getCanonicalName();
        try {
            // If the setting is missing, the exception is caught and accessibilityEnabled stays 0,
            // so the method reports disabled.
            accessibilityEnabled = Settings.Secure.getInt(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            Logger.logInfo(TAG, "accessibilityEnabled = " + accessibilityEnabled);
        } catch (Settings.SettingNotFoundException e) {
            Logger.logDebug(TAG, "Error finding setting, default accessibility to not found: "
                    + e.getMessage());
        }
        // Each entry in the enabled-services list is separated by ':'.
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            Logger.logInfo(TAG, "***ACCESSIBILITY IS ENABLED*** -----------------");
            String settingValue = Settings.Secure.getString(
                    context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            // The list can be null even when the global flag is 1; in that case the method falls
            // through and returns false.
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();

                    Logger.logInfo(TAG, "-------------- > accessibilityService :: " + accessibilityService + " " + service);
                    // The match ignores case and stops at the first entry equal to this app's
                    // service.
                    if (accessibilityService.equalsIgnoreCase(service)) {
                        Logger.logInfo(TAG, "We've found the correct setting - accessibility is switched on!");
                        return true;
                    }
                }
            }
        } else {
            Logger.logInfo(TAG, "***ACCESSIBILITY IS DISABLED***");
        }
        // False covers three cases: accessibility off, no service list, or this service not in the
        // list.
        return false;
    }

}
