// Stand-in for the Facebook SDK's FacebookSdk (Facebook's services are not available here): keeps
// the application context that the other Facebook stand-ins use.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
