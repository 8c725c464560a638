/*
 * Runs the settings screen's use cases on the Dispatcher and forwards results to the view. It
 * keeps the last known Facebook-event and reward flags. cancel loads both flags from saved
 * settings and pushes them to the view, and updateRewardActive saves the current Facebook flag
 * with the new reward value. loadUserProfile fetches the profile and, on an error code or
 * exception, calls itself again until four attempts have failed.
 */
package com.peldeza.kola.home.setting;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.home.setting.toggle.GetSettingUseCase;
import com.peldeza.kola.home.setting.toggle.SaveSettingUseCase;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.util.Logger;

public class SettingPresenter implements SettingContract.Presenter{

    private final FetchProfileUseCase     profileLoader;
    private final GetSettingUseCase  settingLoader;
    private final SaveSettingUseCase settingUpdater;

    private final Dispatcher taskExecutor;
    private final SettingContract.View2 view;

    /**
     * Both flags default to true until cancel loads saved values; updateRewardActive sends
     * facebookEventActive as it stands, so a save before that load writes true for it.
     */
    private boolean facebookEventActive = true;
    private boolean rewardActive        = true;

    private int profileRetryCount = 0;

    public SettingPresenter(Dispatcher taskExecutor,
                            FetchProfileUseCase profileLoader,
                            GetSettingUseCase settingLoader,
                            SaveSettingUseCase  settingSaver,
                            SettingContract.View2  settingView) {

        this.taskExecutor = taskExecutor;
        this.settingLoader = settingLoader;
        this.settingUpdater = settingSaver;
        this.view = settingView;
        // The view receives the presenter here, before profileLoader is assigned. setPresenter must
        // not call loadUserProfile synchronously.
        settingView.setPresenter(this);
        this.profileLoader = profileLoader;
    }

    @Override
    public void updateRewardActive(final boolean active) {
        taskExecutor.execute(settingUpdater,
                new SaveSettingUseCase.SaveSettingRequest(this.facebookEventActive, active),
                new BasePresenter.PresenterCallback<SaveSettingUseCase.SaveSettingResponse>() {
                    @Override
                    public void onSuccess(SaveSettingUseCase.SaveSettingResponse response) {
                        // The cached flag changes only after a successful save; failures are
                        // ignored.
                        SettingPresenter.this.rewardActive = active;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void loadUserProfile() {

        view.setHalfScreen(true);

        // profileRetryCount grows by one per failure and is never reset: attempts run at counts 0
        // to 3. After the fourth failure the count is 4, so this and every later call, including
        // from onStart, returns without a request.
        if (profileRetryCount >= 4)
            return;

        taskExecutor.execute(profileLoader, new FetchProfileUseCase.FetchProfileParams(), new BasePresenter.PresenterCallback<FetchProfileUseCase.FetchProfileResult>() {
            @Override
            public void onSuccess(FetchProfileUseCase.FetchProfileResult response) {

                if (response.getErrorCode() == 0) {
                    view.showUserProfile(response.getProfile());
                } else {

                    // Count 3 is the last attempt, so only its failure reaches the view.
                    if (profileRetryCount == 3) {
                        view.showError(response.getErrorCode());
                    }

                    Logger.logDebug("getUserInfo", "getResponseCode=" + response.getErrorCode() + "==countGetUserProfile=" + profileRetryCount);
                    profileRetryCount++;
                    loadUserProfile();
                }

                // Runs after the retry call returns, so it follows that call's
                // setHalfScreen(true).
                view.setHalfScreen(false);
            }

            @Override
            public void onError(Throwable e) {

                if (profileRetryCount == 3) {
                    view.onError2(e);
                }

                Logger.logDebug("getUserInfo", "countGetUserProfile=" + profileRetryCount);
                profileRetryCount++;
                loadUserProfile();
                view.setHalfScreen(false);

            }
        });

    }

    @Override
    public void cancel() {
        // This method loads saved settings rather than stopping work: the lockscreen flag becomes
        // facebookEventActive and the notification flag becomes rewardActive. The isActive check
        // drops the result if the view is gone.
        taskExecutor.execute(settingLoader, new GetSettingUseCase.GetSettingRequest(),
                new BasePresenter.PresenterCallback<GetSettingUseCase.GetSettingResponse>() {
                    @Override
                    public void onSuccess(GetSettingUseCase.GetSettingResponse response) {
                        if (view.isActive()) {
                            SettingPresenter.this.facebookEventActive = response.getLockscreenEnabled();
                            SettingPresenter.this.rewardActive = response.getNotificationEnabled();
                            view.showFacebookEvent(facebookEventActive);
                            view.setRewardActive(rewardActive);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {}
                });
    }
}
