// Stand-in for Google sign-in's GoogleSignInAccount (Google sign-in is not available here): the
// account that the sign-in stand-in of this device made, with an id token of its own making that
// the server stand-in accepts as that Google user.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String email;

    public GoogleSignInAccount(String id, String email) {
        this.id = id;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return "google-" + id;
    }
}
