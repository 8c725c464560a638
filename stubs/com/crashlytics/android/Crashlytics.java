// Stand-in for Crashlytics (a crash reporting service, not available here): a kit that reports nowhere.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
