/*
 * Presenter that starts the app-settings fetch for the splash screen on a single-thread
 * Dispatcher. The constructor registers itself with the view. cancel() and loadHomeData both
 * submit the FetchAppSettingsUseCase with empty params, and neither callback branch acts on the
 * view.
 */
package com.peldeza.kola.splash;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.home.analytics.FetchAppSettingsUseCase;

public class SplashPresenterImpl implements SplashContract.SplashPresenter {
    private final Dispatcher executor;
    private final FetchAppSettingsUseCase homeDataUseCase;
    private final SplashContract.SplashView view;

    public SplashPresenterImpl(FetchAppSettingsUseCase homeDataUseCase, SplashContract.SplashView view) {
        // The shared single-thread instance runs submitted use cases one after another, off the
        // caller's thread.
        this.executor = Dispatcher.getSingleThreadInstance();
        this.homeDataUseCase = homeDataUseCase;
        this.view = view;
        // Calls back into the view while this object is still being constructed, so the view must
        // not call the presenter from setPresenter.
        this.view.setPresenter(this);
    }


    @Override
    public void cancel() {
        // Calling cancel() submits a new fetch; each call queues another run on the executor.
        loadHomeData();
    }

    public void loadHomeData() {
        executor.execute(homeDataUseCase, new FetchAppSettingsUseCase.FetchAppSettingsParams(),
                new BasePresenter.PresenterCallback<FetchAppSettingsUseCase.FetchAppSettingsResult>() {
                    @Override
                    public void onSuccess(
                            FetchAppSettingsUseCase.FetchAppSettingsResult result) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
