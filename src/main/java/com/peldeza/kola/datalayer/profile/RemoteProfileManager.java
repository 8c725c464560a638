/*
 * Network-backed ProfileManager that runs blocking Retrofit calls and keeps the user profile in
 * memory and in preferences. getProfile fetches the user, merges side data from the response into
 * the UserProfile and caches it, and getCachedProfile reads memory first, then the stored JSON.
 * addMark and updateMark change marks on the cached copy, fetching only when nothing is cached,
 * and re-cache the result without sending anything to the server. HTTP errors become ProfileError,
 * while I/O failures surface as RuntimeException.
 */
package com.peldeza.kola.datalayer.profile;

import retrofit2.Call;
import retrofit2.Response;

import com.peldeza.kola.datalayer.profile.model.GetProfileResponse;
import com.peldeza.kola.datalayer.profile.model.UpdateProfileRequestParams;
import com.peldeza.kola.datalayer.profile.model.UpdateProfileResponse;
import com.peldeza.kola.datalayer.profile.model.UploadProfileResponse;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.error.ApiResponse;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RemoteProfileManager implements ProfileManager{

    /**
     * Null until cacheProfile runs or getCachedProfile loads the profile from preferences.
     */
    private UserProfile currentUserProfile;
    private static ProfileManager instance;

    public static ProfileManager getInstance(){
        if(instance == null){
            instance = new RemoteProfileManager();
        }
        return instance;
    }

    private ProfileApiService profileApiService = ProfileApiService.Factory.createProfileApiService();


    @Override
    public UserProfile getProfile() throws ProfileError{
        Call<GetProfileResponse> call = profileApiService.getProfile();
        Response<GetProfileResponse> response = null;
        try {
            response = call.execute();
            Logger.logVerbose("__profile","getProfile");

            // A non-2xx status reads the error body as ApiResponse JSON and turns its code and
            // message into a ProfileError.
            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new ProfileError(apiResponse.getCode(),apiResponse.getMsg());
            } else {
                GetProfileResponse profileResponse = response.body();
                // getTotalMark substitutes the previously stored value when the server field is 0,
                // so a 0 from the server leaves the stored count as it was.
                PrefsHelper.putLong("PREF_LAST_USER_POINT",profileResponse.getUpdated().getUser().getTotalMark());
                // userInfo, joinRequestCount and newVoucherToday arrive beside user in the
                // response, not inside it, so they are copied onto the UserProfile before caching
                // so the cached copy carries them.
                profileResponse.getUpdated().getUser().setUserInfo(profileResponse.getUpdated().getUserInfo());
                profileResponse.getUpdated().getUser().setJoinRequestCount(profileResponse.getUpdated().getJoinRequestCount());
                profileResponse.getUpdated().getUser().setNewVoucherToday(profileResponse.getUpdated().getNewVoucherToday());
                // Caching goes through the shared instance, which also writes the merged profile
                // to preferences as JSON.
                getInstance().cacheProfile(profileResponse.getUpdated().getUser());
                PrefsHelper.putLong("PREF_USER_ID",profileResponse.getUpdated().getUser().getId());
                return profileResponse.getUpdated().getUser();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }



    @Override
    public void cacheProfile(UserProfile user) {
        currentUserProfile = user;
        // A default Gson instance ignores @Expose, so unannotated fields such as userInfo and
        // joinRequestCount are written too and come back on reload.
        String userJson = new Gson().toJson(currentUserProfile);
        PrefsHelper.putString("PREF_USER_INFO",userJson);
    }


    @Override
    public UserProfile getCachedProfile() {
        // Memory wins; preferences are read only when nothing is held yet, and a parsed result is
        // kept for later calls.
        if(currentUserProfile == null){
            String jsonUserString = PrefsHelper.getString("PREF_USER_INFO", null);
            if (jsonUserString != null) {
                try {
                    currentUserProfile = new Gson().fromJson(jsonUserString,UserProfile.class);
                }catch (Exception e){
                    PrefsHelper.remove("PREF_USER_INFO");
                }
            }
        }
        return currentUserProfile;
    }

    @Override
    public UserProfile updateMark(int totalMark, int mgmPoint) {
        // Falls back to a server fetch when nothing is cached. A ProfileError is rethrown
        // as an unchecked exception.
        UserProfile userProfile = getCachedProfile();
        if(userProfile==null){
            try {
                userProfile = getProfile();
            } catch (ProfileError profileError) {
                throw new RuntimeException(profileError);
            }
        }
        // Both values are overwritten with the given absolute numbers, unlike addMark, which
        // applies deltas; the change is only cached locally.
        userProfile.setTotalMark(totalMark);
        userProfile.setMgmPoint(mgmPoint);
        getInstance().cacheProfile(userProfile);
        return userProfile;
    }

    @Override
    public UserProfile addMark(int point,int mgmPoint) {
        UserProfile userProfile = getCachedProfile();
        if(userProfile==null){
            try {
                userProfile = getProfile();
            } catch (ProfileError profileError) {
                throw new RuntimeException(profileError);
            }
        }
        // Deltas are added and each result is clamped at zero: total 30 with point -50 gives 0,
        // and 30 with 20 gives 50. mgmPoint is handled the same way.
        userProfile.setTotalMark(Math.max(0,userProfile.getTotalMark()+point));
        userProfile.setMgmPoint(Math.max(0,userProfile.getMgmPoint()+mgmPoint));
        getInstance().cacheProfile(userProfile);
        return userProfile;
    }

    @Override
    public void updateProfile(int yob, int sex, int provinceId, int marital, String mgmCode, String imageUrl, String displayName, String statusMessage, String phoneNumber) throws ProfileError{

        // Arguments go straight into the request body with yob first and sex second, the order
        // UpdateProfileRequestParams expects. On success nothing is returned and the cached
        // profile is not refreshed.
        Call<UpdateProfileResponse> call = profileApiService.updateProfile(new UpdateProfileRequestParams(yob,sex,provinceId,marital,mgmCode,imageUrl,displayName,statusMessage,phoneNumber));
        Response<UpdateProfileResponse> response = null;
        try {
            response = call.execute();

            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new ProfileError(apiResponse.getCode(),apiResponse.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public UploadProfileResponse uploadProfile(File file) throws ProfileError{

        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);

        Call<UploadProfileResponse> call = ProfileApiService.Factory.createProfileUploadFileApiService().uploadProfile(fileBody);
        Response<UploadProfileResponse> response = null;
        try {
            response = call.execute();

            if (!response.isSuccessful()) {
                ApiResponse apiResponse = ApiResponse.fromJson(response.errorBody().string());
                throw new ProfileError(apiResponse.getCode(),apiResponse.getMsg());
            } else {
                return response.body();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

    }

}
