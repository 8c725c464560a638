/*
 * Pairs the login screen's view and presenter: the presenter starts each login and reports
 * progress, errors and navigation back through the view.
 */
package com.peldeza.kola.authenticate;

import com.facebook.FacebookException;
import com.peldeza.kola.Cancellable;
import com.peldeza.kola.PresenterView;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;

public interface AuthenticateContract {

    interface AuthenticateView extends PresenterView<AuthenticatePresenter> {
        /**
         * The presenter passes the credential the login used: the Facebook token, the Google ID
         * token or the guest id.
         */
        void onLoginSuccess(String userId);

        void showProgress(boolean active);

        void navigateAfterLogin();

        void showErrorToast(Throwable throwable);

        /**
         * Receives the non-zero code from a login result.
         */
        void showErrorCode(int errorCode);
    }

    interface AuthenticatePresenter extends Cancellable {
        /**
         * The fragment passes an empty email on a first attempt and null when it retries after the
         * wrong-code dialog.
         */
        void loginWithFacebook(String accessToken, String email);

        void loginWithGoogle(GoogleSignInResult googleSignInResult, String email);

        void loginAsGuest(String guestId, String deviceId);

        void onGoogleConnectionError(ConnectionResult connectionResult);

        void onFacebookError(FacebookException error);
    }
}
