/*
 * Application subclass that sets up process-wide services at startup: fonts, preferences, crash
 * reporting, the local database, social SDK events, a shared HTTP cache for Picasso, an analytics
 * tracker, a messaging topic, the picker, storage directories and the Tenor API client. The order
 * in onCreate matters because later steps read state set by earlier ones. Static getters expose
 * the instance and the tracker to the rest of the app.
 */
package com.peldeza.kola;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.peldeza.kola.customview.picker.PickerBuilder;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.AppConfig;
import com.peldeza.kola.util.FragmentUtils;
import com.peldeza.kola.util.PrefsHelper;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.orm.SugarContext;
import com.squareup.picasso.Picasso;
import com.tenor.android.core.network.ApiClient;
import com.tenor.android.core.network.ApiService;
import com.tenor.android.core.network.IApiClient;

import java.io.File;

import io.fabric.sdk.android.Fabric;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class MolaApplication extends MultiDexApplication {
    private static MolaApplication instance;
    private static Cache cache;
    private static Tracker tracker;
    private static GoogleAnalytics analyticsTracker;

    @Override
    public void onCreate() {
        super.onCreate();

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
            .setDefaultFontPath("fonts/utm_avo.ttf")
            .setFontAttrId(R.attr.fontPath)
            .build()
        );

        // PrefsHelper must be ready before the PREF_FB_EVENT read further down.
        PrefsHelper.init(this);

        Fabric.with(this, new Crashlytics());

        // When shouldExit is true, the process ends here after crash reporting has started, and
        // none of the later setup runs.
        if (FragmentUtils.shouldExit(this)) {
            System.exit(0);
        }
        SugarContext.init(this);

        // This must be set before getCache runs, since getCache reaches the cache directory
        // through getInstance; set any later, that call would throw a NullPointerException.
        instance = this;
        FacebookSdk.sdkInitialize(this);
        AppEventsLogger.activateApp(this);

        // The event is logged only when the preference is true (it defaults to true when unset)
        // and a current profile exists.
        if (PrefsHelper.getBoolean("PREF_FB_EVENT", true)) {
            if (Profile.getCurrentProfile() != null) {
                AppEventsLogger iLogger = AppEventsLogger.newLogger(this);
                iLogger.logEvent("sdkInitialize");
            }
        }

        // create instance of okhttp with a 25MB cache
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // getCache returns the same Cache object on every call, so every client built from it
        // shares one disk cache.
        builder.cache(getCache());

        // init picasso
        OkHttp3Downloader iPicassoCacheDownloader = new OkHttp3Downloader(builder.build());
        Picasso iPicasso = new Picasso.Builder(this).downloader(iPicassoCacheDownloader).build();
        // The singleton must be set before Picasso's default instance is first created, or Picasso
        // throws because an instance already exists.
        Picasso.setSingletonInstance(iPicasso);

        // init default tracker
        analyticsTracker = GoogleAnalytics.getInstance(this);
        // This builds the tracker from analyticsTracker, so the assignment above must come first.
        // The return value is ignored because the static field is read directly below.
        getTracker();
        tracker.setScreenName("Application_onCreate");
        // send a hit
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

        // firebase messaging
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().subscribeToTopic("android_all");

        PickerBuilder.with(this)
                .setName("Kola")
                .setEnabled(true);

        // make directories
        File directories = new File(AppConfig.filesDir);
        // mkdirs also creates any missing parent directories of the path.
        if(!directories.exists()) {
            directories.mkdirs();
        }
        File dirs = new File(AppConfig.imagesDir);
        if(!dirs.exists()) {
            dirs.mkdirs();
        }
        ApiService.IBuilder<IApiClient> builder1 =
                new ApiService.Builder<>(this, IApiClient.class);
        builder1.apiKey("YOUR_TENOR_API_KEY");
        // ApiClient.init receives the builder with the API key set just above.
        ApiClient.init(this, builder1);
    }

    @Override
    public void onTerminate() {
        // Releases the database opened by SugarContext.init before the base class tears down.
        SugarContext.terminate();
        super.onTerminate();
    }

    public static MolaApplication getInstance() {
        return instance;
    }

    private static Cache getCache() {
        if(cache == null) {
            // The size limit is 25 * 1024 * 1024 = 26,214,400 bytes, and the cache lives in the
            // app's cache directory. It is created on the first call only.
            cache = new Cache(getInstance().getCacheDir(), 25 * 1024 * 1024);
        }

        return cache;
    }

    /**
     * Synchronized so racing callers build only one tracker. It reads analyticsTracker, which
     * onCreate sets before the first call, and it turns on exception reporting.
     */
    public synchronized Tracker getTracker() {
        if(tracker == null) {
            tracker = analyticsTracker.newTracker("YOUR_ANALYTICS_TRACKING_ID");
            tracker.enableExceptionReporting(true);
        }

        return tracker;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs MultiDex before onCreate runs, so classes held in secondary dex files can load.
        MultiDex.install(this);
    }
}
