/*
 * Retrofit interface for the profile endpoints: fetching the user, posting profile updates and
 * install-referrer data, and a multipart avatar upload. Callers get implementations through the
 * nested Factory, which builds the interface on one of two Retrofit instances supplied by
 * ApiServiceFactory.
 */
package com.peldeza.kola.datalayer.profile;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.Call;

import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.datalayer.profile.model.GetProfileResponse;
import com.peldeza.kola.datalayer.profile.model.SubmitInstallReferrerParams;
import com.peldeza.kola.datalayer.profile.model.UpdateProfileRequestParams;
import com.peldeza.kola.datalayer.profile.model.UpdateProfileResponse;
import com.peldeza.kola.datalayer.profile.model.UploadProfileResponse;

import okhttp3.RequestBody;

public interface ProfileApiService {

    @GET("/get/user")
    Call<GetProfileResponse> getProfile();

    @POST("/update/user")
    Call<UpdateProfileResponse> updateProfile(@Body UpdateProfileRequestParams params);

    @POST("/update/install/referrer")
    Call<Object> submitInstallReferrer(@Body SubmitInstallReferrerParams params);

    // The part name also carries the file name for the multipart header
    @Multipart
    @POST("/upload")
    Call<UploadProfileResponse> uploadProfile(@Part("file\"; filename=\"pp.png") RequestBody file);


    class Factory {

        /**
         * The private constructor leaves Factory as a holder of static methods.
         */
        private Factory() {

        }

        /**
         * Each path starts with a slash, so Retrofit resolves it against the host root of the base
         * URL and drops any path the base URL carries.
         */
        public static ProfileApiService createProfileApiService() {
            return ApiServiceFactory.getRetrofit().create(ProfileApiService.class);
        }

        /**
         * RemoteProfileManager.uploadProfile calls this on every upload, so each upload gets a new
         * service on the upload-specific Retrofit instance.
         */
        public static ProfileApiService createProfileUploadFileApiService() {
            return ApiServiceFactory.getRetrofitUploadFile().create(ProfileApiService.class);
        }

    }
}
