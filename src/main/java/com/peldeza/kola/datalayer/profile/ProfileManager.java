/*
 * Contract for reading, caching and changing the user's profile and marks, and for uploading a
 * profile image. Server-side failures are reported as ProfileError, which carries the code and
 * message that DataLayerException takes.
 */
package com.peldeza.kola.datalayer.profile;

import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.profile.model.UploadProfileResponse;
import com.peldeza.kola.datalayer.profile.model.UserProfile;

import java.io.File;

public interface ProfileManager{
    UserProfile getProfile() throws ProfileError;

    UserProfile addMark(int point, int mgm);

    void cacheProfile(UserProfile user);

    UserProfile getCachedProfile();

    UserProfile updateMark(int totalMark, int mgmPoint);

    void updateProfile(int yob, int sex, int provinceId, int marital, String mgmCode, String imageUrl, String displayName, String statusMessage, String phoneNumber) throws ProfileError;

    UploadProfileResponse uploadProfile(File file) throws ProfileError;

    /**
     * Declared by getProfile, updateProfile and uploadProfile; RemoteProfileManager builds it from
     * the code and message in the error body.
     */
    class ProfileError extends DataLayerException {

        public ProfileError(int code, String msg) {
            super(code, msg);
        }
    }
}
