/*
 * Turns each login request from the view into a task run on the shared dispatcher, showing
 * progress while it runs. A result with error code 0 counts as success and triggers onLoginSuccess
 * then navigation; any other code goes to showErrorCode, and an error raised by the task goes to
 * onError2. Google results are unpacked into an ID token first, and Facebook SDK errors become a
 * toast. The constructor registers itself with the view so the view can call back into it.
 */
package com.peldeza.kola.authenticate;

import com.facebook.FacebookException;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.authenticate.login.FacebookLoginTask;
import com.peldeza.kola.authenticate.login.GoogleLoginTask;
import com.peldeza.kola.authenticate.login.GuestLoginTask;
import com.peldeza.kola.util.Logger;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;

public class AuthenticatePresenterImpl implements AuthenticateContract.AuthenticatePresenter {

    private final FacebookLoginTask facebookLoginUseCase;
    private final AuthenticateContract.AuthenticateView view;
    private final Dispatcher useCaseExecutor;
    private final GoogleLoginTask googleLoginUseCase;
    private final GuestLoginTask guestLoginUseCase;

    public AuthenticatePresenterImpl(Dispatcher useCaseExecutor, FacebookLoginTask facebookLoginUseCase
            , GoogleLoginTask googleLoginUseCase, GuestLoginTask guestLoginUseCase, AuthenticateContract.AuthenticateView view) {
        this.useCaseExecutor = useCaseExecutor;
        this.facebookLoginUseCase = facebookLoginUseCase;
        this.googleLoginUseCase = googleLoginUseCase;
        this.guestLoginUseCase = guestLoginUseCase;
        this.view = view;
        // This is how the fragment gets its presenter when the activity builds one.
        view.setPresenter(this);
    }

    @Override
    public void loginWithFacebook(String accessToken, String email) {
        requestFacebookLogin(accessToken, email);
    }

    @Override
    public void onFacebookError(FacebookException error) {
        view.showErrorToast(error);
    }

    @Override
    public void loginWithGoogle(GoogleSignInResult googleSignInResult, String email) {
        Logger.logVerbose("google login", "google login status: " + googleSignInResult.getStatus().getStatusCode());

        // When this check fails, nothing is sent and the failure is passed to the view.
        if (googleSignInResult.isSuccess()) {
            // Only the ID token and the email reach the server request; nothing else from the
            // sign-in account is used.
            String googleIdToken = googleSignInResult.getSignInAccount().getIdToken();
            Logger.logVerbose("AuthenticaPresenter", "GoogleIdToken received");
            requestGoogleLogin(googleIdToken, email);
        } else if (googleSignInResult.getStatus().getStatusCode() != 12501) {
            // 12501 is the user backing out of the sign-in screen, which stays silent like the
            // Facebook cancel.
            view.onError2(new Exception("Google sign-in failed, status: "
                    + googleSignInResult.getStatus().getStatusCode()));
        }
    }

    @Override
    public void onGoogleConnectionError(ConnectionResult connectionResult) {

    }

    public void requestFacebookLogin(final String accessToken, String email) {
        // The dialog stays up until the task reports back through onSuccess or onError.
        view.showProgress(true);
        useCaseExecutor.execute(facebookLoginUseCase, new FacebookLoginTask.FacebookLoginParams(accessToken, email)
                , new BasePresenter.PresenterCallback<FacebookLoginTask.FacebookLoginResult>() {
            @Override
            public void onSuccess(FacebookLoginTask.FacebookLoginResult result) {
                // Here the dialog is hidden before the result is handled; the Google and guest
                // callbacks hide it afterwards.
                view.showProgress(false);
                if (result.getErrorCode() == 0) {
                    // The argument is the access token the login used.
                    view.onLoginSuccess(accessToken);
                    view.navigateAfterLogin();
                } else {
                    // A code of 1944 makes the fragment offer a retry that resends this same
                    // token.
                    view.showErrorCode(result.getErrorCode());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.showProgress(false);
                // Failures of the task itself, as opposed to error codes in its result, end up
                // here.
                view.onError2(throwable);
            }
        });
    }

    /**
     * Sends a login request with the Google ID token.
     */
    public void requestGoogleLogin(final String googleIdToken, String email) {
        view.showProgress(true);
        useCaseExecutor.execute(googleLoginUseCase, new GoogleLoginTask.GoogleLoginParams(googleIdToken, email)
                , new BasePresenter.PresenterCallback<GoogleLoginTask.GoogleLoginResult>() {
                    @Override
                    public void onSuccess(GoogleLoginTask.GoogleLoginResult result) {
                        if (result.getErrorCode() == 0) {
                            view.onLoginSuccess(googleIdToken);
                            view.navigateAfterLogin();
                        } else {
                            view.showErrorCode(result.getErrorCode());
                        }
                        // Hidden after the result is handled, so any navigation starts while the
                        // dialog is still showing.
                        view.showProgress(false);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.onError2(throwable);
                        view.showProgress(false);
                    }
                });
    }

    @Override
    public void loginAsGuest(final String guestId, String deviceId) {
        view.showProgress(true);
        // The guest id is sent with the device id the caller passes, which the fragment sets to an
        // empty string.
        useCaseExecutor.execute(guestLoginUseCase, new GuestLoginTask.GuestLoginParams(guestId, deviceId), new BasePresenter.PresenterCallback<GuestLoginTask.GuestLoginResult>() {
            @Override
            public void onSuccess(GuestLoginTask.GuestLoginResult result) {
                if (result.getErrorCode() == 0) {
                    // Success passes the guest id itself to onLoginSuccess.
                    view.onLoginSuccess(guestId);
                    view.navigateAfterLogin();
                } else {
                    view.showErrorCode(result.getErrorCode());
                }
                view.showProgress(false);
            }

            @Override
            public void onError(Throwable throwable) {
                view.onError2(throwable);
                view.showProgress(false);
            }
        });
    }

    @Override
    public void cancel() {
    }
}
