/*
 * Splash screen that routes the user to the main screen or the login screen once short timers
 * expire. onCreate first starts a deferred app-link fetch that stores any install referrer. It
 * then schedules the login check, caches the screen size once, and advances a first-use tracking
 * flag. Finally it creates the presenter and starts the app-settings fetch. visible is kept in
 * step with onResume and onPause, and the SplashView contract exposes it through isActive.
 */
package com.peldeza.kola.splash;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.facebook.applinks.AppLinkData;
import com.peldeza.kola.authenticate.AuthenticateActivity;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.analytic.AnalyticsService;
import com.peldeza.kola.home.analytics.FetchAppSettingsUseCase;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.AnalyticsUtils;
import com.peldeza.kola.util.FragmentUtils;
import com.peldeza.kola.util.LocalPref;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;

import java.util.HashSet;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashActivity extends BaseActivity implements SplashContract.SplashView {

    private boolean visible = true;

    Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        setContentView(R.layout.splash_activity);
        // The fetch completes asynchronously, so the referrer may be saved after navigation has
        // already been scheduled or done.
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                if (appLinkData != null && appLinkData.getTargetUri() != null && appLinkData.getTargetUri().toString()
                        .contains("kola://referrer=")) {
                    String referrer = appLinkData.getTargetUri().toString().replace("kola://referrer=", "");
                    PrefsHelper.putString("PREF_INSTALL_REFERRER", referrer);
                    Logger.logVerbose("referrer", referrer);
                }
            }
        });
        // Runs before the screen-size and tracking steps, but the check itself only fires 250 ms
        // later on the handler.
        checkLogin();
        int screen = PrefsHelper.getInt("DeviceWithScreen", 0);
        // A stored width of 0 means the size was never saved, so the metrics are read once and
        // both width and height are stored.
        if (screen == 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;

            PrefsHelper.putInt("DeviceWithScreen", screenWidth);
            PrefsHelper.putInt("DeviceHeightScreen", screenHeight);
        }
        try {
            Logger.logDebug("Tracking_First_Used",
                    "used =" + PrefsHelper.getLong("TrackingUsed", 0));
        } catch (ClassCastException e) {
            // A value stored under this key with a non-long type makes getLong throw. Removing the
            // key lets the next read fall back to the default 0.
            PrefsHelper.remove("TrackingUsed");
        }
        // Only the value 1 triggers the event, and it is moved to 2 first, so the first-use event
        // is sent at most once per stored flag.
        if (PrefsHelper.getLong("TrackingUsed", 0) == 1) {
            PrefsHelper.putLong("TrackingUsed", 2);
            AnalyticsUtils.sendFirstUseEvent(appContext, "Tracking_First_Used", "1_Used_2");
        }
        SplashPresenterImpl splashPresenter = new SplashPresenterImpl(
                new FetchAppSettingsUseCase(new AnalyticsService()), this);
        // On this presenter, cancel() runs loadHomeData, so this call starts the app-settings
        // fetch.
        splashPresenter.cancel();
    }

    /**
     * The plain Handler posts to the looper of the calling thread, which is the main thread when
     * called from onCreate. With the default delay extra, the target opens about 1750 ms after
     * onCreate: 250 ms here plus 1500 ms in navigateTo.
     */
    private void checkLogin() {
        // stored cookies mean a logged-in user: open the main screen, otherwise the login screen
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cookies already stored in LocalPref take priority; the old prefs are consulted
                // only when this set is empty.
                HashSet<String> cookies = LocalPref.getHashsetValue("pref_cookie");
                if (cookies.size() > 0) {
                    navigateTo(MainActivity.class);
                } else {
                    if (PrefsHelper.contains("pref_cookie")) {
                        // cookies saved in the old prefs are copied to LocalPref
                        convertCookies();
                        navigateTo(MainActivity.class);
                    } else {
                        navigateTo(AuthenticateActivity.class);
                    }
                }
            }
        }, 250);
        // Logged immediately, before the delayed check actually runs.
        Logger.logFatal("SplashActivity", "Checking login");
    }

    /**
     * Reads the string set from PrefsHelper, defaulting to an empty set, casts it to HashSet, and
     * writes it to LocalPref under the same key.
     */
    private static HashSet<String> convertCookies() {
        HashSet<String> cookies =
                (HashSet<String>) PrefsHelper.getStringSet("pref_cookie", new HashSet<String>());
        LocalPref.putHashsetValue("pref_cookie", cookies);
        Logger.logVerbose("__cookie", "convert to sugar" + LocalPref.getHashsetValue("pref_cookie").size());
        return cookies;
    }

    private <T extends Activity> void navigateTo(final Class<T> activityClass) {
        // The "delay" extra defaults to true, so only an intent that explicitly sets it false
        // opens the target immediately. The splash activity finishes in both branches, so it is
        // removed from the back stack.
        if (!getIntent().getBooleanExtra("delay", true)) {
            FragmentUtils.startActivity(this, activityClass);
            finish();
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    FragmentUtils.startActivity(SplashActivity.this, activityClass);
                    finish();

                }
            }, 1500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // visible backs isActive, so the presenter side sees the screen as inactive while it is
        // paused.
        visible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        visible = false;
    }

    @Override
    public boolean isActive() {
        return visible;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with Calligraphy applies its font handling to every view this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onError2(Throwable e) {

    }

    /**
     * The presenter's constructor calls this; the activity keeps no reference to the presenter.
     */
    @Override
    public void setPresenter(SplashContract.SplashPresenter presenter) {
    }
}
