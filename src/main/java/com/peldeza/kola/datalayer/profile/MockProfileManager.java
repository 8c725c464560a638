package com.peldeza.kola.datalayer.profile;

import com.peldeza.kola.datalayer.profile.model.UploadProfileResponse;
import com.peldeza.kola.datalayer.profile.model.UserProfile;

import java.io.File;

public class MockProfileManager implements ProfileManager{

    /**
     * The same instance is returned by each getProfile call, so changes one caller makes to it are
     * seen by later callers.
     */
    UserProfile profile = new UserProfile();

    /**
     * A nonzero mark here makes UserProfile.getTotalMark return 100 directly instead of falling
     * back to stored preferences.
     */
    public MockProfileManager(){
        profile.setTotalMark(100);
    }

    @Override
    public UserProfile getProfile() throws ProfileError {
        return profile;
    }

    @Override
    public UserProfile addMark(int point, int mgm) {
        return null;
    }

    @Override
    public void cacheProfile(UserProfile user) {

    }

    @Override
    public UserProfile getCachedProfile() {
        return null;
    }

    @Override
    public UserProfile updateMark(int totalMark, int mgmPoint) {
        return null;
    }

    @Override
    public void updateProfile(int yearOfBirth, int gender, int provinceId, int marital, String mgmCode, String profileUrl, String displayName, String statusMsg, String phoneNumber) throws ProfileError {

    }

    @Override
    public UploadProfileResponse uploadProfile(File file) {
        return null;
    }


}
