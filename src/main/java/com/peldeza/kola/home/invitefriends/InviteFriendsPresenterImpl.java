/*
 * Presenter for the invite screen that runs two use cases on the given Dispatcher and reports to
 * the view. loadInviteInfo shows loading and executes InviteUrlPresenter. Error code 0 leads to
 * setInviteLink, any other code to showError with that code, and a thrown error to showError(999),
 * and each of these branches then hides loading. trackInvite fires an INVITE analytics event and
 * ignores its outcome.
 */
package com.peldeza.kola.home.invitefriends;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.analytic.AnalyticsType;
import com.peldeza.kola.home.analytics.TrackEventUseCase;
import com.peldeza.kola.home.invitefriends.invitelink.InviteUrlPresenter;

public class InviteFriendsPresenterImpl implements InviteFriendsContract.InviteFriendsPresenter {

    private final Dispatcher useCaseExecutor;
    private InviteFriendsContract.InviteFriendsView view;
    private final TrackEventUseCase analyticsTracker;

    private InviteUrlPresenter inviteUrlUseCase;

    public InviteFriendsPresenterImpl(InviteFriendsContract.InviteFriendsView view,
                                      Dispatcher useCaseExecutor,
                                      InviteUrlPresenter inviteUrlUseCase,
                                      TrackEventUseCase analyticsTracker) {
        this.useCaseExecutor = useCaseExecutor;
        this.view = view;
        this.inviteUrlUseCase = inviteUrlUseCase;
        this.analyticsTracker = analyticsTracker;

        // Runs while the constructor is still executing, so the view receives a presenter whose
        // fields are set but which the caller has not yet stored.
        view.setPresenter(this);
    }

    @Override
    public void loadInviteInfo() {
        view.showLoading(true);
        useCaseExecutor.execute(inviteUrlUseCase, new InviteUrlPresenter.InviteRequest(), new InviteUrlPresenter.PresenterCallback<InviteUrlPresenter.InviteUrlResult>() {
            @Override
            public void onSuccess(InviteUrlPresenter.InviteUrlResult result) {
                if (result.getErrorCode() == 0) {
                    view.setInviteLink(result.getInviteUrl());
                } else {
                    view.showError(result.getErrorCode());
                }
                // Loading is hidden only after the link or the error has been applied, so
                // showError can open a dialog while the progress dialog is still visible.
                view.showLoading(false);
            }

            @Override
            public void onError(Throwable error) {
                // 999 marks a failed request rather than a server error code
                view.showError(999);
                view.showLoading(false);
            }
        });
    }

    @Override
    public void trackInvite() {
        useCaseExecutor.execute(analyticsTracker, new TrackEventUseCase.TrackEventParams(AnalyticsType.INVITE), new BasePresenter.PresenterCallback<TrackEventUseCase.TrackEventResult>() {
            @Override
            public void onSuccess(TrackEventUseCase.TrackEventResult result) {

            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    @Override
    public void cancel() {

    }
}
