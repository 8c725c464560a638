/*
 * Persists two on/off settings through PrefsHelper: the lockscreen flag as text and the
 * notification flag as a boolean. Both read back as enabled when nothing has been stored. Turning
 * the lockscreen off also records the current time in epoch milliseconds under a separate key.
 */
package com.peldeza.kola.datalayer.setting;

import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;

public class LocalSettingManager implements SettingManager{
    public static final String PREF_LOCKSCREEN_ENABLE = "PREF_LOCKSCREEN_ENABLE";
    public static final String PREF_NOTIFICATION_ENABLE = "PREF_NOTIFICATION_ENABLE";

    @Override
    public void setLockscreen(boolean enabled) {
        // The flag is written as the text "true" or "false", so isLockscreenEnable has to parse it
        // back.
        PrefsHelper.putString(PREF_LOCKSCREEN_ENABLE, String.valueOf(enabled));
        Logger.logVerbose("lock_screen_time", "putValue:" + enabled);
        if (!enabled) {//when disabling the lockscreen, remember the time it was disabled
            PrefsHelper.putString("PREF_DISABLE_LOCK_SCREEN_TIME", String.valueOf(System.currentTimeMillis()));
            Logger.logVerbose("lock_screen_time", "saved:" + System.currentTimeMillis());
        }
    }

    @Override
    public boolean isLockscreenEnable() {
        // Boolean.parseBoolean ignores case, so "TRUE" reads as enabled, while any other stored
        // text reads as disabled.
        return Boolean.parseBoolean(PrefsHelper.getString(PREF_LOCKSCREEN_ENABLE, "true"));//enabled by default
    }

    @Override
    public void setNotification(boolean enabled) {
        // Unlike the lockscreen flag, this one is stored as a real boolean.
        PrefsHelper.putBoolean(PREF_NOTIFICATION_ENABLE, enabled);
    }

    @Override
    public boolean isNotificationEnable() {
        return PrefsHelper.getBoolean(PREF_NOTIFICATION_ENABLE, true);
    }
}
