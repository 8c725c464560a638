package com.peldeza.kola.diamond.otherprofile;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.profile.model.GetProfileResponse;

/**
 * Pairs the group member and leader screens with the presenter that loads a user and removes,
 * leaves or joins their group.
 */
public interface UserProfileInviteMeContract {
    interface View2 extends PresenterView<Presenter> {
        void showLoading(boolean isLoading);

        void showUserInfo(GetProfileResponse.UserInfo userInfo);

        /**
         * Receives the result code of a join request: 1953 and 1954 are refusals, any other code
         * leaves the request pending.
         */
        void setChildCount(int resultCode);

        void showError(String error);
    }

    interface Presenter extends Cancellable {
        void loadProfile(long userId);

        /**
         * Removes the member from the current user's group.
         */
        void loadProfileAction(long userId);

        /**
         * Asks to join the user's group; the result code goes to setChildCount.
         */
        void loadFriendCount(long userId);

        /**
         * Leaves the user's group.
         */
        void loadDiamondBalance(long userId);
    }
}
