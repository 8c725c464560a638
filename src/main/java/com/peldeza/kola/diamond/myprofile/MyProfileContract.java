/*
 * Pairs the profile presenter and view interfaces: the presenter can be cancelled and loads the
 * profile, and the view receives the profile, error codes, connection failures and loading state.
 */
package com.peldeza.kola.diamond.myprofile;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.profile.model.UserProfile;

public interface MyProfileContract {
    interface MyProfilePresenter extends Cancellable {
        void loadProfile(boolean reload);
    }

    interface MyProfileView extends PresenterView<MyProfilePresenter> {
        void  setLoading(boolean loading);
        void showProfile(UserProfile userProfile);
        void showError(int errorCode);
        void showConnectionError();
    }
}
