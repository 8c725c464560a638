/*
 * Shows the login buttons and turns each into a presenter call. Facebook reuses a cached access
 * token or runs the SDK login button, Google launches the sign-in intent and handles its result in
 * onActivityResult, and the trial button logs in with a device-derived guest id. The presenter
 * answers through the view methods, which show progress, map server error codes to toasts or
 * dialogs, and pick the next screen. The last provider, its token and the Google result are kept
 * so the wrong-code dialog can retry the same login. A terms text holds two pseudo-links that open
 * settings detail pages.
 */
package com.peldeza.kola.authenticate;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.authenticate.login.FacebookLoginTask;
import com.peldeza.kola.authenticate.login.GoogleLoginTask;
import com.peldeza.kola.authenticate.login.GuestLoginTask;
import com.peldeza.kola.base.AlertDialogFragment;
import com.peldeza.kola.datalayer.authenticate.RemoteAuthenticator;
import com.peldeza.kola.home.setting.details.SettingDetailsActivity;
import com.peldeza.kola.home.setting.interesting.InterestingActivity;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.AnalyticsUtils;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;
import com.peldeza.kola.util.UrlLinkMovementMethod;
import com.peldeza.kola.util.YoutubeUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

import java.util.UUID;

public class AuthenticateFragment extends Fragment implements AuthenticateContract.AuthenticateView {

    /**
     * Created on the first showProgress call and reused for every later show and dismiss.
     */
    private ProgressDialog progressDialog;
    private AuthenticateContract.AuthenticatePresenter presenter;
    /**
     * Receives the activity results that onActivityResult forwards and hands them to the callback
     * registered on realFbLoginButton.
     */
    private CallbackManager callbackManager;
    private GoogleApiClient googleApiClient;
    @BindView(R.id.button_facebook_login)
    View buttonFacebookLogin;
    @BindView(R.id.button_google_login)
    View buttonGoogleLogin;
    @BindView(R.id.button_sms_login)
    TextView otherAction;

    @BindView(R.id.button_trial)
    View btnTrialUser;
    Context context;

    /**
     * The SDK's own login button; the visible Facebook button clicks it programmatically when no
     * usable access token is cached.
     */
    @BindView(R.id.real_fb_login_button)
    LoginButton realFbLoginButton;

    /**
     * The Google result, Facebook token and provider of the most recent attempt, read back when
     * the wrong-code dialog's continue button repeats that login.
     */
    private GoogleSignInResult googleSignInResult;
    private String facebookToken;
    LoginProvider loginProvider;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInApi.getSignInIntent(...);
        if (requestCode == 100) {
            // The presenter receives the result even when sign-in failed or was cancelled, and
            // decides there whether to report the status.
            googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            loginProvider = LoginProvider.GOOGLE;
            presenter.loginWithGoogle(googleSignInResult, "");
            Logger.logVerbose("google login", "google login : " + data.toString());
            // First-use events fire only while the TrackingUsed preference reads 0, which is also
            // the value used when it is unset; the same check guards each tracking call in this
            // class.
            if (googleSignInResult != null && googleSignInResult.isSuccess()
                    && PrefsHelper.getLong("TrackingUsed", 0) == 0) {
                AnalyticsUtils.sendFirstUseEvent(context, "Tracking_First_Used", "2_LoginGG_Success");
            }
        } else {
            // Any other request code is taken as the Facebook login started through
            // realFbLoginButton, whose callback fires only after this forwarding.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.authenticate_fragment, container, false);
        ButterKnife.bind(this, view);

        Intent intent = getActivity().getIntent();
        // An upgrade request hides the guest option, and navigateAfterLogin later returns to the
        // calling screen by finishing.
        if (intent.getBooleanExtra("KEY_EXTRA_IS_UPGRADE_ACCOUNT", false)) {
            btnTrialUser.setVisibility(View.GONE);
        }

        // Kept for the click listeners, which pass it to the analytics calls.
        context = getContext();

        // The binding above must happen first, because these setup methods attach listeners to the
        // bound views.
        setupFacebookLogin();
        setupGoogleLogin();

        setupTermsLink();

        // A presenter set earlier through setPresenter, such as the one the activity builds, is
        // kept; otherwise one is built here from the same three tasks.
        if (presenter == null) {
            Dispatcher dispatcher = Dispatcher.getCachedInstance();
            RemoteAuthenticator authenticator = new RemoteAuthenticator(FacebookSdk.getApplicationContext());
            FacebookLoginTask facebookLoginUseCase = new FacebookLoginTask(authenticator);
            GoogleLoginTask googleLoginUseCase = new GoogleLoginTask(authenticator);
            GuestLoginTask guestLoginUseCase = new GuestLoginTask(authenticator);
            presenter = new AuthenticatePresenterImpl(dispatcher, facebookLoginUseCase
                    , googleLoginUseCase, guestLoginUseCase, this);
        }
        presenter.cancel();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // enableAutoManage allows one managed client per id in an activity, so the client is
        // released here; otherwise a new view in the same activity would fail when
        // setupGoogleLogin registers again.
        googleApiClient.stopAutoManage(getActivity());
        googleApiClient.disconnect();
    }

    private void setupFacebookLogin() {
        // Initialize Facebook Login button
        callbackManager = CallbackManager.Factory.create();

        buttonFacebookLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PrefsHelper.getLong("TrackingUsed", 0) == 0) {
                    AnalyticsUtils.sendFirstUseEvent(context, "Tracking_First_Used", "2_LoginFB");

                }
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                // A null or empty cached token starts the SDK login; otherwise the cached token
                // goes straight to the presenter with no login dialog.
                if (accessToken == null || accessToken.getToken() == null || accessToken.getToken().isEmpty()) {
                    realFbLoginButton.performClick();
                } else {
                    facebookToken = accessToken.getToken();
                    loginProvider = LoginProvider.FACEBOOK;
                    presenter.loginWithFacebook(facebookToken, "");
                }

            }
        });

        // setFragment makes the SDK start its login from this fragment, so the result comes back
        // to this fragment's onActivityResult.
        realFbLoginButton.setReadPermissions("email", "public_profile");
        realFbLoginButton.setFragment(this);
        realFbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                if (PrefsHelper.getLong("TrackingUsed", 0) == 0) {
                    AnalyticsUtils.sendFirstUseEvent(context, "Tracking_First_Used", "2_LoginFB_Success");
                }
                // Stored with the provider so the wrong-code dialog can resend it.
                facebookToken = loginResult.getAccessToken().getToken();
                loginProvider = LoginProvider.FACEBOOK;

                presenter.loginWithFacebook(facebookToken, "");
            }

            // A cancelled Facebook login leaves the screen as it is, with no message.
            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {
                presenter.onFacebookError(error);
            }
        });
    }

    private void setupGoogleLogin() {
        // The ID token requested here is what the presenter later sends to the server.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build();
        // Auto-manage connects and disconnects the client with the activity's lifecycle and sends
        // connection failures to the presenter.
        googleApiClient = new GoogleApiClient.Builder(getContext())
                .enableAutoManage(getActivity(), new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        presenter.onGoogleConnectionError(connectionResult);
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso, new Scope("https://www.googleapis.com/auth/plus.me"), new Scope("email"), new Scope("profile")
                        , new Scope("https://www.googleapis.com/auth/user.birthday.read"))
                .build();

        buttonGoogleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Signing out of a connected client first clears the remembered account, so the
                // sign-in screen offers the account choice again instead of reusing the last one.
                if (googleApiClient != null && googleApiClient.isConnected()) {
                    Auth.GoogleSignInApi.signOut(googleApiClient);
                }

                if (PrefsHelper.getLong("TrackingUsed", 0) == 0) {
                    AnalyticsUtils.sendFirstUseEvent(context, "Tracking_First_Used", "2_LoginGG");
                }
                Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
                // Request code 100 is what onActivityResult matches to recognise the Google
                // result.
                startActivityForResult(signInIntent, 100);

            }
        });

        btnTrialUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guest id is the device's ANDROID_ID, or a random UUID when that is null, and
                // it is stored under PREF_GUEST_ID before the request is sent.
                String guestId = Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                if (guestId == null) {
                    guestId = UUID.randomUUID().toString();
                }
                PrefsHelper.putString("PREF_GUEST_ID", guestId);
                presenter.loginAsGuest(guestId, "");
            }
        });
    }

    private void setupTermsLink() {
        // The two anchors use the pseudo-URLs http:1 and http:2, which the link listener below
        // matches instead of opening a browser.
        String fullText = "<font color =\"#ffffff\">Bằng việc đăng nhập bạn đã chấp nhận với<a href=\"http:1\"> điều khoản sử dụng</a>" +
                " và <u><a href=\"http:2\">chính sách bảo mật</a></u> của chúng tôi</font>";
        YoutubeUtils.setHtmlText(otherAction, fullText);

        UrlLinkMovementMethod method = UrlLinkMovementMethod.newInstance(getActivity());
        otherAction.setMovementMethod(method);
        method.setLinkClickListener(new UrlLinkMovementMethod.LinkClickListener() {
            @Override
            public void onLinkClick(TextView textView, Uri uri) {
                // Case-insensitive matching picks the settings detail page: http:1 passes 6 and
                // http:2 passes 7 to SettingDetailsActivity; any other link does nothing.
                if (uri.toString().equalsIgnoreCase("http:1")) {
                    Intent newIntent = SettingDetailsActivity.createIntent(getContext(), 6);
                    AuthenticateFragment.this.startActivity(newIntent);
                } else if (uri.toString().equalsIgnoreCase("http:2")) {
                    Intent newIntent = SettingDetailsActivity.createIntent(getContext(), 7);
                    AuthenticateFragment.this.startActivity(newIntent);
                }
            }
        });


    }

    @Override
    public void showErrorToast(Throwable throwable) {
        Toast.makeText(getActivity(), throwable.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void showErrorCode(int errorCode) {
        // Known codes get their own message or dialog: 1909 a server error toast, 1932 the
        // per-device user limit toast, 1800 the session-expired dialog and 1944 the wrong-code
        // dialog.
        if (errorCode == 1909) {
            Toast.makeText(getActivity(), R.string.toast_server_error_msg, Toast.LENGTH_LONG).show();
        } else if (errorCode == 1932) {
            Toast.makeText(getActivity(), getString(R.string.error_max_user_per_device_reached), Toast.LENGTH_LONG).show();
        } else if (errorCode == 1800) {
            Dialogs.showSessionExpiredDialog(getActivity());
        } else if (errorCode == 1944) {
            showWrongCodeDialog();
        } else {
            // Any other code is shown raw, so a code of 500 gives the toast text Error (500).
            Toast.makeText(getActivity(), "Error (" + errorCode + ")", Toast.LENGTH_LONG).show();
        }
    }

    private void showWrongCodeDialog() {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setMessageRes(R.string.mgm_code_wrong_msg);
        dialogFragment.setIconRes(R.mipmap.sad_face_ic);
        dialogFragment.setNegativeButton(R.string.btn_enter_again, new AlertDialogFragment.OnDialogButtonListener() {
            @Override
            public void onClick() {

            }
        });
        dialogFragment.setPositiveButton(R.string.btn_continue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Continue repeats the last Google or Facebook login with a null email; if neither
                // provider was recorded, it does nothing.
                if (loginProvider == LoginProvider.GOOGLE) {
                    presenter.loginWithGoogle(googleSignInResult, null);
                } else if (loginProvider == LoginProvider.FACEBOOK) {
                    presenter.loginWithFacebook(facebookToken, null);
                }

            }
        });
        dialogFragment.show(getFragmentManager(), dialogFragment.getClass().getName());
        // Back presses and outside touches do not dismiss this dialog.
        dialogFragment.setCancelable(false);
    }

    @Override
    public void onLoginSuccess(String userId) {
        if (getActivity() == null) {
            return;
        }
    }

    @Override
    public void showProgress(boolean active) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setMessage(getString(R.string.progress_dialog_message));
        }

        if (active) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void navigateAfterLogin() {
        // New users go to the interests screen; otherwise an upgrade request finishes back to the
        // screen that asked for it, and a normal login opens MainActivity, finishing this activity
        // in each case.
        Boolean isNew = PrefsHelper.getBoolean("PREF_IS_NEW_USER", false);
        if (isNew) {
            openInterestingScreen();
        } else {
            if (getActivity().getIntent().getBooleanExtra("KEY_EXTRA_IS_UPGRADE_ACCOUNT", false)) {
                getActivity().finish();
                getActivity().getIntent().removeExtra("KEY_EXTRA_IS_UPGRADE_ACCOUNT");
            } else {
                startActivity(new Intent(getActivity(), MainActivity.class));
                getActivity().finish();
            }
        }
    }

    private void openInterestingScreen() {
        Intent intent = new Intent(getContext(), InterestingActivity.class);
        // Sets new_user to true on the launch; this activity is finished so Back does not return
        // to login.
        intent.putExtra("new_user", true);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void setPresenter(AuthenticateContract.AuthenticatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError2(Throwable throwable) {
        // Presenter callbacks can arrive after the fragment is detached, so the connection error
        // dialog is shown only while a context exists and the fragment is added.
        if (getContext() != null && isAdded()) {
            Dialogs.showConnectionErrorDialog(getChildFragmentManager());
        }
    }

    @Override
    public boolean isActive() {
        // The fragment counts as active while it is attached to its activity.
        return isAdded();
    }


    /**
     * There is no guest entry, so a guest login leaves loginProvider as it was.
     */
    enum LoginProvider {
        GOOGLE,
        FACEBOOK
    }

}
