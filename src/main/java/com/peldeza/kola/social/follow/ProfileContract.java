package com.peldeza.kola.social.follow;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.profile.model.GetProfileResponse.UserInfo;

import java.util.List;

/**
 * Pairs a user list screen (followed accounts, followers, blocked users) with its presenter.
 */
public interface ProfileContract {
    interface View extends PresenterView<Presenter> {
        void showUsers(List<UserInfo> users);

        void showLoading(boolean isLoading);
    }

    interface Presenter extends Cancellable {
        /**
         * mode 1 lists followed accounts, any other mode followers; order is the list status
         * (3 for blocked users).
         */
        void loadUsers(int mode, int offset, int limit, int order, long userId);

        void followUser(long userId, String source);

        void removeUser(long userId);

        /**
         * checked true lifts the block on the user, false sets it.
         */
        void setFollowing(long userId, boolean checked);
    }
}
