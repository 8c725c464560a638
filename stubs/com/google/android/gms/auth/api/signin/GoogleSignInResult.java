// Stand-in for Google sign-in's GoogleSignInResult (Google sign-in is not available here).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
    /** Status code of a sign-in that the user must still go through (no account on this device). */
    public static final int SIGN_IN_REQUIRED = 4;

    private final GoogleSignInAccount account;
    private final Status status;

    public GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
        this.status = new Status(account == null ? SIGN_IN_REQUIRED : 0);
    }

    public boolean isSuccess() {
        return status.isSuccess();
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public Status getStatus() {
        return status;
    }
}
