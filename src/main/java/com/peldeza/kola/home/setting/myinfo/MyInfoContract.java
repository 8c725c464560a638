/*
 * Pairs the profile screen's view and presenter. The presenter can be cancelled and loads the
 * profile, uploads an avatar and saves changes; the view receives loading, error, profile, upload
 * and save results.
 */
package com.peldeza.kola.home.setting.myinfo;

import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.peldeza.kola.datalayer.profile.model.UserProfile;

import java.io.File;

/**
 * Setup a contract between view and presenter.
 */

public interface MyInfoContract {

    interface View2 extends PresenterView<Presenter> {
        void showLoading(boolean loading);

        void showError(int code);

        void showProfile(UserProfile profile);

        /**
         * Gets the name of the uploaded file, which MyInfoActivity stores as its avatar value.
         */
        void onAvatarUploaded(String fileName);

        void hideProgress();

        void showSaveSuccess();
    }

    interface Presenter extends Cancellable {

        void loadProfile();

        void uploadAvatar(File image);

        /**
         * MyInfoActivity passes its avatar value as imagePath, which is either the loaded URL or
         * an uploaded file name, and trims every string before passing it.
         */
        void saveProfile(int birthYear, int sex, int provinceId, int maritalStatus, String imagePath, String userName, String statusMsg, String phoneNumber);
    }
}
