package com.peldeza.kola.datalayer.profile;

import b.b.a_2;
import b.b.f;
import b.b.l;
import b.b.o;
import b.b.q;
import b.b_2;

import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.datalayer.profile.model.GetProfileResponse;
import com.peldeza.kola.datalayer.profile.model.SubmitInstallReferrerParams;
import com.peldeza.kola.datalayer.profile.model.UpdateProfileRequestParams;
import com.peldeza.kola.datalayer.profile.model.UpdateProfileResponse;
import com.peldeza.kola.datalayer.profile.model.UploadProfileResponse;

import okhttp3.RequestBody;

/**
 * Profile endpoints by path. Callers run each returned call with execute() and check the response
 * themselves.
 */
public interface ProfileApiService {

    @f(a = "/get/user")
    b_2<GetProfileResponse> getProfile();

    @o(a = "/update/user")
    b_2<UpdateProfileResponse> updateProfile(@a_2 UpdateProfileRequestParams params);

    @o(a = "/update/install/referrer")
    b_2<Object> submitInstallReferrer(@a_2 SubmitInstallReferrerParams params);

    // The part name also carries the file name for the multipart header
    @l
    @o(a = "/upload")
    b_2<UploadProfileResponse> uploadProfile(@q(a = "file\"; filename=\"pp.png") RequestBody file);


    class Factory {

        private Factory() {

        }

        public static ProfileApiService createProfileApiService() {
            return ApiServiceFactory.getRetrofit().a(ProfileApiService.class);
        }

        /**
         * Upload requests must use this variant; RemoteProfileManager.uploadProfile does, and
         * every other call uses createProfileApiService.
         */
        public static ProfileApiService createProfileUploadFileApiService() {
            return ApiServiceFactory.getRetrofitUploadFile().a(ProfileApiService.class);
        }

    }
}
