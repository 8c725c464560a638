/*
 * Reads the lockscreen and notification switches from a SettingManager and reports both to the
 * view in one GetSettingResponse. doExecute, the BasePresenter hook, casts the request and
 * delegates to loadSettings, which reads both flags and calls onSuccess in the same call.
 */
package com.peldeza.kola.home.setting.toggle;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.setting.SettingManager;

public class GetSettingUseCase extends BasePresenter
{
    /**
     * Carries no data. Passing an instance only selects this use case's load path.
     */
    public final static class GetSettingRequest implements PresenterRequest
    {

    }

    /**
     * Immutable snapshot of the two flags at the moment they were read.
     */
    public static final class GetSettingResponse implements
            PresenterResponse
    {
        private final boolean lockscreenEnabled;
        private final boolean notificationEnabled;

        public GetSettingResponse(boolean lockscreenEnabled, boolean notificationEnabled)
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

    private final SettingManager settingManager;

    public GetSettingUseCase(SettingManager settingManager)
    {
        this.settingManager = settingManager;
    }

    @Override
    protected void doExecute(PresenterRequest request)
    {
        // The cast throws ClassCastException if any other PresenterRequest type is passed.
        loadSettings((GetSettingRequest) request);
    }

    protected void loadSettings(GetSettingRequest request) {
        GetSettingResponse response = new GetSettingResponse(
                settingManager.isLockscreenEnable(),
                settingManager.isNotificationEnable()
        );
        getView().onSuccess(response);
    }
}
