package com.peldeza.kola.home.invitefriends;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;

/**
 * Defines the view and presenter roles for the invite screen. The view receives its presenter
 * through setPresenter.
 */
public class InviteFriendsContract {
    interface InviteFriendsView extends PresenterView<InviteFriendsPresenter> {
        void showError(int errorCode);
        void setInviteLink(String inviteUrl);
        void showLoading(boolean isLoading);
    }

    /**
     * Adds loadInviteInfo and trackInvite to cancel from Cancellable.
     */
    interface InviteFriendsPresenter extends Cancellable {
        void loadInviteInfo();
        void trackInvite();
    }
}
