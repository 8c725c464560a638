/*
 * Declares the two sides of the personal screen: a cancellable presenter that loads the profile
 * and the unread badge count, and a view that receives the loading state, the profile, error codes
 * and the badge count.
 */
package com.peldeza.kola.lockscreen.personal;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.profile.model.UserProfile;

/**
 * {@link PersonalFragment} and {@link PersonalPresenterImpl} communication contract
 */
public interface PersonalContract {
    interface PersonalPresenter extends Cancellable {
        void loadBadgeCount();

        /**
         * PersonalPresenterImpl shows errors only when authenticate is true.
         */
        void loadProfile(boolean authenticate);
    }

    interface PersonalView extends PresenterView<PersonalPresenter> {

        void setLoading(boolean loading);

        void showProfile(UserProfile profile);

        void showError(int errorCode);

        void showConnectionError();

        void showBadge(int notifyMaxSize);
    }


}
