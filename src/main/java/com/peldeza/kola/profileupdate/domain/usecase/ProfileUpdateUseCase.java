/*
 * doExecute sends every request field to ProfileManager.updateProfile and always answers getView()
 * once. A code of 0 means the update went through, and a ProfileError's code means it was refused.
 * The response carries only that code, not the updated profile.
 */
package com.peldeza.kola.profileupdate.domain.usecase;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.datalayer.profile.ProfileManager;

/**
 * Use case that saves the profile through ProfileManager.updateProfile (POST /update/user). A
 * ProfileError is delivered through onSuccess with its code; other exceptions reach onError.
 */
public class ProfileUpdateUseCase extends BasePresenter<ProfileUpdateUseCase.ProfileUpdateRequest, ProfileUpdateUseCase.ProfileUpdateResponse> {

    private final ProfileManager profileManager;

    public ProfileUpdateUseCase(ProfileManager profileManager) {
        this.profileManager = profileManager;
    }

    @Override
    protected void doExecute(ProfileUpdateRequest request) {
        try {
            // The fifth argument is always null; the other fields follow in the manager's order:
            // year, sex, province, marital status, then image path, name, status message and
            // phone.
            profileManager.updateProfile(request.birthYear, request.sex, request.provinceId, request.maritalStatus, null, request.imagePath, request.userName, request.statusMsg, request.phoneNumber);
            // Code 0 marks success.
            getView().onSuccess(new ProfileUpdateResponse(0));
        } catch (ProfileManager.ProfileError e) {
            getView().onSuccess(new ProfileUpdateResponse(e.getErrorCode()));
        } catch (Exception e) {
            getView().onError(e);
        }
    }

    public static final class ProfileUpdateRequest implements PresenterRequest {
        private final int birthYear, sex, provinceId, maritalStatus;
        private final String imagePath, userName, statusMsg, phoneNumber;

        public ProfileUpdateRequest(int birthYear, int sex, int provinceId, int maritalStatus, String imagePath, String userName, String statusMsg, String phoneNumber) {
            this.birthYear = birthYear;
            this.sex = sex;
            this.provinceId = provinceId;
            this.maritalStatus = maritalStatus;
            this.imagePath = imagePath;
            this.userName = userName;
            this.statusMsg = statusMsg;
            this.phoneNumber = phoneNumber;
        }

        /**
         * Without status message and phone number; those are left out of the request.
         */
        public ProfileUpdateRequest(int birthYear, int sex, int provinceId, int maritalStatus, String imagePath, String userName) {
            this(birthYear, sex, provinceId, maritalStatus, imagePath, userName, null, null);
        }
    }

    /**
     * Holds 0 after a successful update and otherwise the ProfileError code.
     */
    public static final class ProfileUpdateResponse implements PresenterResponse {
        private final int errorCode;

        public ProfileUpdateResponse(int errorCode) {
            this.errorCode = errorCode;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }
}
