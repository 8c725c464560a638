/*
 * Declares the two sides of the settings screen: a cancellable presenter that saves the reward
 * toggle and loads the user profile, and a view that receives loading, error, toggle, layout and
 * profile updates.
 */
package com.peldeza.kola.home.setting;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.profile.model.UserProfile;

public interface SettingContract {

    interface Presenter extends Cancellable {

        void updateRewardActive(boolean active);

        void loadUserProfile();
    }

    interface View2 extends PresenterView<Presenter> {
        void showLoading();
        void showError(int errorCode);
        void showFacebookEvent(boolean active);
        void setRewardActive(boolean active);
        void setHalfScreen(boolean show);
        void showUserProfile(UserProfile profile);
    }
}
