// Stand-in for the Facebook SDK's AppLinkData (Facebook's services are not available here): the
// deferred app link of this install is the "target_uri" entry of the app's preferences file
// "com.facebook.deferred_app_link", if something put one there.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {
    static final String PREFS = "com.facebook.deferred_app_link";

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        String link = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("target_uri", null);
        handler.onDeferredAppLinkDataFetched(link == null ? null : new AppLinkData(Uri.parse(link)));
    }

    public Uri getTargetUri() {
        return targetUri;
    }
}
