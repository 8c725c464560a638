// Stand-in for the Facebook SDK's Profile (Facebook's services are not available here): the profile
// of the user of the current access token.
package com.facebook;

public final class Profile {
    private static Profile current;

    private final String id;

    private Profile(String id) {
        this.id = id;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    public static void fetchProfileForCurrentAccessToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        current = token == null ? null : new Profile(token.getUserId());
    }

    public String getId() {
        return id;
    }
}
