/*
 * Contract for reading and writing the lockscreen and notification on/off settings.
 */
package com.peldeza.kola.datalayer.setting;

public interface SettingManager {
    void setLockscreen(boolean enabled);
    boolean isLockscreenEnable();
    void setNotification(boolean enabled);
    boolean isNotificationEnable();
}
