// Stand-in for Google's sign-in screen (Google sign-in is not available here): it signs in the
// account of this device at once, making it on first use, and answers with it.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = GoogleSignInApi.prefs(this);
        String id = prefs.getString(GoogleSignInApi.EXTRA_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        String email = id.substring(0, 8) + "@gmail.example";
        prefs.edit().putString(GoogleSignInApi.EXTRA_ID, id).putString(GoogleSignInApi.EXTRA_EMAIL, email)
                .putBoolean("signed_in", true).apply();
        setResult(RESULT_OK, new Intent().putExtra(GoogleSignInApi.EXTRA_ID, id)
                .putExtra(GoogleSignInApi.EXTRA_EMAIL, email));
        finish();
    }
}
