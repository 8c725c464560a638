/*
 * Presenter that asks the dispatcher to run the profile fetch and routes the outcome to the view.
 * A zero error code shows the profile. Codes 1800 and 1935 are always passed to showError. Any
 * other error code, and any thrown failure, reaches the view only when loadProfile was called with
 * reload true. The constructor registers this presenter with the view, so building one is enough
 * to wire both sides.
 */
package com.peldeza.kola.diamond.myprofile;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.home.startup.VisitStatusUseCase;

public class DiamondProfilePresenter implements MyProfileContract.MyProfilePresenter{
    private final MyProfileContract.MyProfileView view;
    private final FetchProfileUseCase profileUseCase;
    private final VisitStatusUseCase visitStatusUseCase;
    private final Dispatcher taskExecutor;

    public DiamondProfilePresenter(Dispatcher taskExecutor,
                                   FetchProfileUseCase profileUseCase,
                                   VisitStatusUseCase visitStatusUseCase,
                                   MyProfileContract.MyProfileView view) {
        this.taskExecutor = taskExecutor;
        this.profileUseCase = profileUseCase;
        this.visitStatusUseCase = visitStatusUseCase;
        this.view = view;
        // The fragment's setPresenter stores this object, so the view's presenter field is set as
        // soon as construction returns.
        this.view.setPresenter(this);
    }

    @Override
    public void loadProfile(final boolean reload) {
        view.setLoading(true);
        taskExecutor.execute(profileUseCase, new FetchProfileUseCase.FetchProfileParams(true),
                new BasePresenter.PresenterCallback<FetchProfileUseCase.FetchProfileResult>() {
                    @Override
                    public void onSuccess(FetchProfileUseCase.FetchProfileResult result) {
                        // Results that arrive after the view stops being active are dropped. For
                        // the fragment, isActive is isAdded(), so a detached fragment gets no
                        // calls, not even setLoading(false).
                        if (view.isActive()) {

                            // Another nonzero code such as 7 is silent when reload is false. When
                            // reload is true it goes to showError, where the fragment falls back
                            // to its connection-error dialog.
                            if (result.getErrorCode() == 0) {
                                view.showProfile(result.getProfile());
                            } else if (result.getErrorCode() == 1800
                                    || result.getErrorCode() == 1935
                                    || reload) {
                                view.showError(result.getErrorCode());
                            }
                            view.setLoading(false);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A thrown failure is shown only for reloads, but the loading flag is
                        // cleared in both cases.
                        if (reload) {
                            view.showConnectionError();
                        }
                        view.setLoading(false);
                    }
                });
    }

    @Override
    public void cancel() {

    }
}
