/*
 * Declares the Retrofit endpoints for login and phone registration, plus a Factory that creates
 * them from the shared Retrofit instance. The Facebook, Google, guest and password logins send two
 * headers beside the JSON body: IMWS holds a request descriptor, and SIGNATURE holds a signature
 * over that descriptor. Phone registration and activation send only a body. Paths with a leading
 * slash resolve from the host root; the others resolve relative to the base URL's path.
 */
package com.peldeza.kola.datalayer.authenticate;

import com.peldeza.kola.authenticate.request.FacebookLoginRequest;
import com.peldeza.kola.authenticate.request.GoogleLoginRequest;
import com.peldeza.kola.authenticate.request.GuestLoginRequest;
import com.peldeza.kola.authenticate.request.PasswordLoginRequest;
import com.peldeza.kola.authenticate.request.PhoneLoginRequest;
import com.peldeza.kola.authenticate.request.ProfileUpdateResponse;
import com.peldeza.kola.authenticate.request.RegistrationResponse;
import com.peldeza.kola.authenticate.request.UpdateResponse;
import com.peldeza.kola.authenticate.request.UserUpdateResponse;
import com.peldeza.kola.authenticate.request.VerificationRequest;
import com.peldeza.kola.datalayer.ApiServiceFactory;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface AuthApiService {

    /**
     * Replies with UpdateResponse, while the Google and guest logins reply with
     * ProfileUpdateResponse.
     */
    @POST("/login/facebook")
    Call<UpdateResponse> facebookLogin(@Header("IMWS") String secureHeader,
                                       @Header("SIGNATURE") String signature,
                                       @Body FacebookLoginRequest loginRequest);


    @POST("/login/google")
    Call<ProfileUpdateResponse> googleLogin(@Header("IMWS") String secureHeader,
                                            @Header("SIGNATURE") String signature,
                                            @Body GoogleLoginRequest loginRequest);

    @POST("/login/guest")
    Call<ProfileUpdateResponse> guestLogin(@Header("IMWS") String secureHeader,
                                           @Header("SIGNATURE") String signature,
                                           @Body GuestLoginRequest loginRequest);

    @POST("phone/register")
    Call<RegistrationResponse> smsRequestActiveCode(@Body PhoneLoginRequest loginRequest);

    /**
     * The reply is parsed into a generic Object, so callers can only check whether a body came
     * back.
     */
    @POST("active/user")
    Call<Object> smsActiveUser(@Body VerificationRequest verificationRequest);

    /**
     * The relative path login lands under the base URL's path, not at the host root like
     * /login/facebook.
     */
    @POST("login")
    Call<UserUpdateResponse> smsLogin(@Header("IMWS") String secureHeader,
                                      @Header("SIGNATURE") String signature,
                                      @Body PasswordLoginRequest loginRequest);

    final class Factory {
        private Factory() {
        }

        public static AuthApiService createApiService() {
            return ApiServiceFactory.getRetrofit().create(AuthApiService.class);
        }
    }
}
