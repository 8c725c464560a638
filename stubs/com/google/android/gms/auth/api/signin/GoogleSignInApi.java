// Stand-in for Google sign-in's GoogleSignInApi (Google sign-in is not available here): the
// sign-in screen is SignInActivity; the account it made is kept on this device for silent sign-in.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;

public class GoogleSignInApi {
    static final String PREFS = "google_sign_in_stand_in";
    static final String EXTRA_ID = "account_id";
    static final String EXTRA_EMAIL = "account_email";

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent(client.getContext(), SignInActivity.class);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            return new GoogleSignInResult(null);
        }
        return new GoogleSignInResult(new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_EMAIL)));
    }

    /**
     * Answers at once from this device's preferences, where Google's result may still be pending;
     * a signed-out device gives status SIGN_IN_REQUIRED.
     */
    public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        SharedPreferences prefs = prefs(client.getContext());
        String id = prefs.getBoolean("signed_in", false) ? prefs.getString(EXTRA_ID, null) : null;
        GoogleSignInAccount account = id == null ? null : new GoogleSignInAccount(id, prefs.getString(EXTRA_EMAIL, null));
        return new OptionalPendingResult<>(new GoogleSignInResult(account));
    }

    /**
     * Returns nothing, unlike Google's PendingResult, and the stored account id stays.
     */
    public void signOut(GoogleApiClient client) {
        prefs(client.getContext()).edit().putBoolean("signed_in", false).apply();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
