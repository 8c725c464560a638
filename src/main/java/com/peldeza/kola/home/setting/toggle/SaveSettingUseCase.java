/*
 * Writes the lockscreen and notification switches to a SettingManager from a SaveSettingRequest
 * and then reports success to the view. doExecute, the BasePresenter hook, casts the request and
 * delegates to saveSettings. The response carries no data.
 */
package com.peldeza.kola.home.setting.toggle;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.setting.SettingManager;

public class SaveSettingUseCase extends BasePresenter
{

    /**
     * Immutable pair of the two flag values to write, fixed at construction.
     */
    public final static class SaveSettingRequest implements
            PresenterRequest
    {
        private final boolean lockscreenEnabled;
        private final boolean notificationEnabled;

        public SaveSettingRequest(boolean lockscreenEnabled, boolean notificationEnabled)
        {
            this.lockscreenEnabled = lockscreenEnabled;
            this.notificationEnabled = notificationEnabled;
        }

        public boolean getLockscreenEnabled()
        {
            return lockscreenEnabled;
        }

        public boolean getNotificationEnabled()
        {
            return notificationEnabled;
        }
    }

    /**
     * Empty. Its delivery to onSuccess is the only sign that both values were written.
     */
    public static final class SaveSettingResponse implements
            PresenterResponse
    {
        public SaveSettingResponse()
        {

        }
    }

    private final SettingManager settingManager;

    public SaveSettingUseCase(SettingManager settingManager)
    {
        this.settingManager = settingManager;
    }
    @Override
    protected void doExecute(PresenterRequest request)
    {
        // The cast throws ClassCastException for any request that is not a SaveSettingRequest.
        saveSettings((SaveSettingRequest) request);
    }

    /**
     * Lockscreen is written before notification. The success callback runs only after both setters
     * return; if either throws, onSuccess is never reached.
     */
    protected void saveSettings(SaveSettingRequest request)
    {
        settingManager.setLockscreen(request.getLockscreenEnabled());
        settingManager.setNotification(request.getNotificationEnabled());
        getView().onSuccess(new SaveSettingResponse());
    }
}
