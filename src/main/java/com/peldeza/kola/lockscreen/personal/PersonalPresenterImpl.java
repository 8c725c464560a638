/*
 * Connects the personal view to two use cases run through a Dispatcher: fetching the profile and
 * counting unread messages. loadProfile sets the loading state around the fetch and shows the
 * profile when the error code is 0. When authenticate is true, it also forwards nonzero codes and
 * failures to the view. loadBadgeCount forwards the notify maximum size when the whole response
 * chain is present and ignores failures. cancel does nothing, so callbacks still reach the view
 * after it is called.
 */
package com.peldeza.kola.lockscreen.personal;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.lockscreen.usecase.UnreadMessageUseCase;

/**
 * Responsible for interacting between PersonalFragment and the profile and unread message use cases
 */
public class PersonalPresenterImpl implements PersonalContract.PersonalPresenter {
    private final PersonalContract.PersonalView view;
    private final FetchProfileUseCase profileUseCase;
    private final Dispatcher useCaseHandler;
    private final UnreadMessageUseCase notificationCountUseCase;

    public PersonalPresenterImpl(Dispatcher useCaseHandler,
                                 FetchProfileUseCase profileUseCase,
                                 UnreadMessageUseCase notificationCountUseCase,
                                 PersonalContract.PersonalView view) {
        this.useCaseHandler = useCaseHandler;
        this.profileUseCase = profileUseCase;
        this.notificationCountUseCase = notificationCountUseCase;
        this.view = view;

        // The view gets the presenter through setPresenter straight away. PersonalFragment ignores
        // this call and keeps its own reference.
        this.view.setPresenter(this);
    }

    @Override
    public void loadProfile(final boolean authenticate) {
        view.setLoading(true);
        // FetchProfileParams always receives true whatever authenticate is; authenticate only
        // decides whether errors are shown.
        useCaseHandler.execute(profileUseCase, new FetchProfileUseCase.FetchProfileParams(true),
                new BasePresenter.PresenterCallback<FetchProfileUseCase.FetchProfileResult>() {
                    @Override
                    public void onSuccess(FetchProfileUseCase.FetchProfileResult response) {
                        if (view == null) {
                            return;
                        }
                        // Code 0 means the profile is valid. Example: code 1935 with authenticate
                        // true reaches showError, which in PersonalFragment opens the
                        // session-expired dialog. With authenticate false, nothing is shown and
                        // only the loading state is cleared.
                        if (response.getErrorCode() == 0) {
                            view.showProfile(response.getProfile());
                        } else if (authenticate) {
                            view.showError(response.getErrorCode());
                        }
                        // Reached on both success branches, and onError does the same, so loading
                        // is cleared on every outcome.
                        view.setLoading(false);

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (authenticate) {
                            view.showConnectionError();
                        }
                        view.setLoading(false);
                    }
                });

    }

    @Override
    public void loadBadgeCount() {
        useCaseHandler.execute(notificationCountUseCase, new UnreadMessageUseCase.Request(),
                new BasePresenter.PresenterCallback<UnreadMessageUseCase.Response>() {
                    @Override
                    public void onSuccess(UnreadMessageUseCase.Response response) {
                        if (view == null) {
                            return;
                        }
                        // Every link of the chain is checked. If any part is missing, showBadge is
                        // not called and the badge keeps its last state.
                        if (response != null && response.getUnreadMessenger() != null
                                && response.getUnreadMessenger().getUpdated() != null) {
                            view.showBadge(response.getUnreadMessenger().getUpdated().getNotifyMaxSize());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void cancel() {
    }

}
