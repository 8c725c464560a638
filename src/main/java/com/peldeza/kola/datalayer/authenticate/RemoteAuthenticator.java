/*
 * Logs users in against the remote API by Facebook token, Google ID token, guest id, or phone plus
 * code, and restores a remembered account on startup. Each signed login builds a request and
 * serializes it to JSON. It then wraps that JSON in a one-time header string, signs the header
 * with HMAC-SHA1, and sends header, signature and body together. On success PrefsHelper gets the
 * new-user flag and the achievements; on a non-2xx reply the server's error JSON becomes a
 * DataLayerException. Every network call blocks, so these methods belong on a background thread.
 */
package com.peldeza.kola.datalayer.authenticate;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import com.facebook.AccessToken;
import com.facebook.Profile;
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
import com.peldeza.kola.datalayer.DataLayerException;
import com.peldeza.kola.datalayer.profile.model.Achievement;
import com.peldeza.kola.error.ApiResponse;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.Call;
import retrofit2.Response;

public class RemoteAuthenticator implements Authenticator {

    /**
     * Values read from PREF_LOGGED_IN to pick the autoLogin branch; the default 0 matches none of
     * them and means no remembered account.
     */
    private static final int ACCOUNT_TYPE_FB = 1;
    private static final int ACCOUNT_TYPE_GG = 2;
    private static final int ACCOUNT_TYPE_SMS = 3;

    private static final String PREF_LOGGED_IN = "PREF_LOGGED_IN";
    private static final String PREF_PHONE = "PREF_PHONE";
    private static final String PREF_ACTIVE_CODE = "PREF_ACTIVE_CODE";
    private static final String PREF_MGM_CODE = "PREF_MGM_CODE";

    private AuthApiService mAuthApiService;

    /**
     * Built in the constructor but connected only inside autoLogin's Google branch, which
     * disconnects it again.
     */
    private GoogleApiClient mGoogleApiClient;
    private GoogleSignInOptions mGoogleSignInOptions;

    /**
     * Private preferences named after the package; autoLogin reads the account type, phone and
     * code from here, while login results go through PrefsHelper instead.
     */
    private SharedPreferences mSharedPreferences;
    /**
     * One editor is reused across calls; autoLogin writes through it with commit.
     */
    private SharedPreferences.Editor mEditor;

    private Context mContext;

    public RemoteAuthenticator(Context context) {
        mContext = context;

        mSharedPreferences = mContext.getSharedPreferences(
                mContext.getPackageName(), Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();

        mAuthApiService = AuthApiService.Factory.createApiService();
        // Requesting an ID token is what lets silentSignIn in autoLogin yield a token to post to
        // login/google.
        mGoogleSignInOptions = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                .build();
        // for just get token
        mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                .addApi(Auth.GOOGLE_SIGN_IN_API, mGoogleSignInOptions)
                .build();
    }

    /**
     * Always clears the impression and click counters, then stores the achievements as JSON only
     * when the list has entries. A null or empty list therefore leaves any earlier
     * PREF_ACHIEVEMENT value in place.
     */
    private void saveAchievement(List<Achievement> achievements) {
        PrefsHelper.remove("PREF_IMPRESSION_COUNT");
        PrefsHelper.remove("PREF_CLICK_COUNT");

        if (achievements != null && !achievements.isEmpty()) {
            Gson gson = new Gson();
            PrefsHelper.putString("PREF_ACHIEVEMENT", gson.toJson(achievements));
        }


    }

    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public void loginWithFacebook(String accessCode, String mgmCode) throws DataLayerException {
        // clear cookie for new user
        ApiServiceFactory.resetCookie();
        Logger.logVerbose("__cookie", "clear cookie loginWithFacebook");

        FacebookLoginRequest loginRequest = new FacebookLoginRequest(accessCode);
        // Hobby ids and the inviter id are read from the stored install referrer; without one they
        // fall back to an empty list and "0".
        loginRequest.setFbHobbyIds(getHobbyIds());
        loginRequest.setInviterId(getInviterId());
        loginRequest.setInstallReferrer(getInstallReferrer());
        loginRequest.setMgmCode(mgmCode);
        Gson gson = new Gson();
        // The header embeds the request's JSON, so the request must be fully built before this
        // line; a setter called later would change the body without changing the signed header.
        String secure_header = generateSecureHeader("login/facebook", gson.toJson(loginRequest));
        String sign = generateSignature(secure_header);

        Call<UpdateResponse> call = mAuthApiService.facebookLogin(secure_header, sign, loginRequest);
        try {
            Response<UpdateResponse> response = call.execute();
            if (response.isSuccessful()) {
                // Success stores the new-user flag and achievements, then drops PREF_GUEST_ID so
                // the guest identity is no longer kept.
                PrefsHelper.putBoolean("PREF_IS_NEW_USER", response.body().getUpdated().getUser().getNewUser());
                saveAchievement(response.body().getUpdated().getAchievements());
                PrefsHelper.remove("PREF_GUEST_ID");
            } else {
                // A non-2xx reply is parsed as ApiResponse JSON and rethrown with the server's
                // code and message. An IOException from the call or from reading the body becomes
                // an unchecked RuntimeException.
                ApiResponse err = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(err.getCode(), err.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same flow as loginWithFacebook, but it posts the Google ID token to login/google and reads a
     * ProfileUpdateResponse.
     */
    @Override
    public void loginWithGoogle(String accessCode, String mgmCode) throws DataLayerException {
        // clear cookie for new user
        ApiServiceFactory.resetCookie();
        Logger.logVerbose("__cookie", "clear cookie loginWithGoogle");

        GoogleLoginRequest loginRequest = new GoogleLoginRequest(accessCode);
        loginRequest.setFbHobbyIds(getHobbyIds());
        loginRequest.setInviterId(getInviterId());
        loginRequest.setInstallReferrer(getInstallReferrer());
        loginRequest.setMgmCode(mgmCode);
        Gson gson = new Gson();
        String secure_header = generateSecureHeader("login/google", gson.toJson(loginRequest));
        String sign = generateSignature(secure_header);

        Call<ProfileUpdateResponse> call = mAuthApiService.googleLogin(secure_header, sign, loginRequest);
        try {
            Response<ProfileUpdateResponse> response = call.execute();
            if (response.isSuccessful()) {
                PrefsHelper.putBoolean("PREF_IS_NEW_USER", response.body().getUpdated().getUser().getNewUser());
                saveAchievement(response.body().getUpdated().getAchievements());
                PrefsHelper.remove("PREF_GUEST_ID");
            } else {
                ApiResponse err = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(err.getCode(), err.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same signed flow again, but on success it leaves PREF_GUEST_ID untouched, unlike the
     * Facebook, Google and SMS logins.
     */
    @Override
    public void loginAsGuest(String guestId, String mgmCode) throws DataLayerException {
        // clear cookie for new user
        ApiServiceFactory.resetCookie();

        GuestLoginRequest loginRequest = new GuestLoginRequest(guestId);
        loginRequest.setFbHobbyIds(getHobbyIds());
        loginRequest.setInviterId(getInviterId());
        loginRequest.setInstallReferrer(getInstallReferrer());
        loginRequest.setMgmCode(mgmCode);
        Gson gson = new Gson();
        String secure_header = generateSecureHeader("login/guest", gson.toJson(loginRequest));
        String sign = generateSignature(secure_header);

        Call<ProfileUpdateResponse> call = mAuthApiService.guestLogin(secure_header, sign, loginRequest);
        try {
            Response<ProfileUpdateResponse> response = call.execute();
            if (response.isSuccessful()) {
                PrefsHelper.putBoolean("PREF_IS_NEW_USER", response.body().getUpdated().getUser().getNewUser());
                saveAchievement(response.body().getUpdated().getAchievements());
            } else {
                ApiResponse err = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(err.getCode(), err.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Picks a login path from the account type saved under PREF_LOGGED_IN and returns a value for
     * it: a fixed label for Facebook, the stored phone for SMS, and the Google ID token for
     * Google. Any DataLayerException from the chosen login passes straight through.
     */
    @Override
    public String autoLogin(String guestId) throws DataLayerException {

        int accountType = mSharedPreferences.getInt(PREF_LOGGED_IN, 0);

        if (accountType == ACCOUNT_TYPE_FB) {
            // A missing token resets the saved type to 0, and commit writes that synchronously, so
            // the next autoLogin falls into the no-account branch instead of retrying Facebook.
            if (AccessToken.getCurrentAccessToken() == null) {
                Logger.logError("autoLogin()", "AccessToken.getCurrentAccessToken() ==null");
                mEditor.putInt(PREF_LOGGED_IN, 0);
                mEditor.commit();
                throw new DataLayerException(-2, "Facebook access token expired");
            }
            Profile.fetchProfileForCurrentAccessToken();

            String access_code = AccessToken.getCurrentAccessToken().getToken();
            // Automatic logins send no mgm code.
            loginWithFacebook(access_code, null);
            return "Facebook acc";
        } else if (accountType == ACCOUNT_TYPE_SMS) {
            // Empty strings are the fallback when nothing was stored; an empty phone does not
            // start with 0, so smsLogin sends it unchanged.
            String phone = mSharedPreferences.getString(PREF_PHONE, "");
            String activeCode = mSharedPreferences.getString(PREF_ACTIVE_CODE, "");

            smsLogin(phone, activeCode);

            // Returns the phone as stored, before smsLogin rewrites a leading 0.
            return phone;
        } else if (accountType == ACCOUNT_TYPE_GG) {
            String accessCode = null;
            try {
                // blockingConnect and await both block the thread. The finally block disconnects
                // even when sign-in finds no account or the login throws.
                mGoogleApiClient.blockingConnect();
                OptionalPendingResult<GoogleSignInResult> opr =
                        Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
                // isDone means a cached sign-in result is ready at once; otherwise await waits for
                // the silent sign-in to finish.
                GoogleSignInResult result = opr.isDone() ? opr.get() : opr.await();
                // A null account means silent sign-in could not restore the user.
                if (result.getSignInAccount() == null) {
                    throw new DataLayerException(-2, "Google sign-in expired");
                }
                accessCode = result.getSignInAccount().getIdToken();
                loginWithGoogle(accessCode, null);
            } finally {
                mGoogleApiClient.disconnect();
            }

            return accessCode;
        } else {
            // -3 means no remembered account; -2 above means the Facebook token or Google sign-in is gone.
            throw new DataLayerException(-3, "No account");
        }

    }

    /**
     * Posts phone and password signed like the social logins, but without resetting cookies first.
     * Here getNewUser is read directly from getUpdated, whereas the social responses nest it under
     * getUser.
     */
    @Override
    public void smsLogin(String phone, String password) throws DataLayerException {

        // A leading 0 is replaced by 84, so 0912345678 becomes 84912345678; a number already
        // starting with 84 is sent as is.
        String phoneNumber = phone.startsWith("0") ? phone.replaceFirst("0", "84") : phone;

        Call<UserUpdateResponse> call;
        try {

            PasswordLoginRequest loginRequest = new PasswordLoginRequest(phoneNumber, password);
            Gson gson = new Gson();
            String secure_header = generateSecureHeader("login", gson.toJson(loginRequest));
            String sign = generateSignature(secure_header);

            call = mAuthApiService.smsLogin(secure_header, sign, loginRequest);
            Response<UserUpdateResponse> response = call.execute();
            if (response.isSuccessful()) {
                PrefsHelper.putBoolean("PREF_IS_NEW_USER", response.body().getUpdated().getNewUser());
                saveAchievement(response.body().getUpdated().getAchievements());
                PrefsHelper.remove("PREF_GUEST_ID");
            } else {
                ApiResponse err = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(err.getCode(), err.getMsg());
            }

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void smsActiveUser(String phone, String password) throws DataLayerException {
        // clear cookie for new user
        ApiServiceFactory.resetCookie();

        String phoneNumber = phone.startsWith("0") ? phone.replaceFirst("0", "84") : phone;
        Call<Object> call = mAuthApiService.smsActiveUser(new VerificationRequest(phoneNumber, password));
        try {
            Response<Object> response = call.execute();
            // Success here means the reply has a parsed body rather than a 2xx status; without a
            // body, the error JSON is read from errorBody.
            if (!(response.body() != null)) {
                ApiResponse err = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(err.getCode(), err.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Normalizes the phone the same way, attaches the referrer-derived hobby and inviter ids, and
     * returns the activation code the server reports for the registered user. This request carries
     * no signature headers.
     */
    @Override
    public String smsRequestActiveCode(String phone, String mgmCode) throws DataLayerException {

        String phoneNumber = phone.startsWith("0") ? phone.replaceFirst("0", "84") : phone;
        PhoneLoginRequest loginRequest = new PhoneLoginRequest(phoneNumber);
        loginRequest.setFbHobbyIds(getHobbyIds());
        loginRequest.setInviterId(getInviterId());
        loginRequest.setInstallReferrer(getInstallReferrer());
        loginRequest.setMgmCode(mgmCode);

        Call<RegistrationResponse> call = mAuthApiService.smsRequestActiveCode(loginRequest);
        try {
            Response<RegistrationResponse> response = call.execute();
            if (response.isSuccessful()) {

                return response.body().getUpdated().getRegistedUser().getActivationCode();

            } else {
                ApiResponse err = ApiResponse.fromJson(response.errorBody().string());
                throw new DataLayerException(err.getCode(), err.getMsg());
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads user_id from the URL-decoded install referrer and returns it only when it parses as a
     * long, otherwise "0". For example, a stored "user_id%3D42%26x%3D1" decodes to
     * "user_id=42&x=1" and yields "42", while "user_id=abc" or no referrer at all yields "0".
     */
    private String getInviterId() {
        String referrer = PrefsHelper.getString("PREF_INSTALL_REFERRER", "0");
        String inst_referrer = null;
        try {
            inst_referrer = URLDecoder.decode(referrer, "UTF-8");
        } catch (Exception e) {
        }

        if (inst_referrer != null) {
            Uri uri = Uri.parse("http://?" + inst_referrer);
            try {
                // When user_id is absent this is null, the parse below throws, and the method
                // returns "0".
                String referredId = uri.getQueryParameter("user_id");
                // only a numeric inviter id is accepted
                Long.parseLong(uri.getQueryParameter("user_id"));
                return referredId;
            } catch (Exception e) {
                return "0";
            }
        }
        return "0";
    }

    /**
     * Parses fb_hobby_ids from the decoded referrer as a JSON integer array, so "[3,7]" becomes
     * [3, 7]. A missing key or malformed JSON gives an empty list. The list returned is fixed-size
     * or immutable, so callers cannot add to it.
     */
    private List<Integer> getHobbyIds() {

        String referrer = PrefsHelper.getString("PREF_INSTALL_REFERRER", "0");

        String inst_referrer = null;
        try {
            inst_referrer = URLDecoder.decode(referrer, "UTF-8");
        } catch (Exception e) {
        }

        if (inst_referrer != null) {
            Uri uri = Uri.parse("http://?" + inst_referrer);
            String stringIds = uri.getQueryParameter("fb_hobby_ids");
            if (stringIds != null) {
                try {
                    return Arrays.asList(new Gson().fromJson(stringIds, Integer[].class));
                } catch (Exception e) {
                    return Collections.emptyList();
                }
            }
        }
        return Collections.emptyList();
    }

    /**
     * Starts with a fixed version label and, when a referrer is stored, appends "&" plus the raw,
     * still-encoded referrer.
     */
    private String getInstallReferrer() {
        return "Version 1.0.5" +
                (PrefsHelper.getString("PREF_INSTALL_REFERRER", null) != null
                        ? "&" + PrefsHelper.getString("PREF_INSTALL_REFERRER", null)
                        : "");
    }

    /**
     * Joins a random UUID, the endpoint name, the request JSON and the current epoch milliseconds
     * with colons, so each header differs even when two bodies are identical.
     */
    private String generateSecureHeader(String method, String body) {

        String uuid = UUID.randomUUID().toString();
        return uuid + ":" + method + ":" + body + ":" + System.currentTimeMillis();

    }

    /**
     * Computes the HMAC-SHA1 of the header bytes under a fixed key and Base64-encodes it URL-safe,
     * without padding or line breaks, so the 20-byte MAC becomes 27 characters. Any failure
     * returns null, so callers get null rather than an exception.
     */
    private String generateSignature(String secureHeader) {
        try {
            String secure_api_key = "YOUR_API_SECRET_KEY";
            SecretKeySpec keySpec = new SecretKeySpec(secure_api_key.getBytes("UTF-8"), "HmacSHA1");

            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(keySpec);

            byte[] result = mac.doFinal(secureHeader.getBytes("UTF-8"));

            byte[] base64 = Base64.encode(result, Base64.NO_WRAP | Base64.NO_PADDING | Base64.URL_SAFE);

            return new String(base64, "UTF-8").trim();
        } catch (Throwable t) {
            return null;
        }
    }
}
