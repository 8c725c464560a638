package com.peldeza.kola;

import android.app.Activity;

import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.datalayer.authenticate.RemoteAuthenticator;
import com.peldeza.kola.server.Store;
import com.peldeza.kola.server.User;
import com.squareup.picasso.Picasso;

import android.provider.Settings;

import com.facebook.AccessToken;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * Base of the tests. Robolectric makes a new application for each test in the same process, so
 * what the app keeps in statics for the life of its process is cleared after each test, as a new
 * process would start without it.
 */
@RunWith(KolaTestRunner.class)
public abstract class AppTest {
    protected final Store store = StandIn.store();

    /** Each test runs on a device of its own, as the stand-in limits the accounts of one device. */
    @Before
    public void newDevice() {
        String device = StandIn.newDevice();
        ShadowBuild.setDevice(device);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, device);
    }

    /**
     * A logged-in start: the guest logs in through the app's authenticator, as an earlier run of
     * the app did, so a session cookie is stored; then the app starts from its launcher activity.
     * Returns the screen the splash opens (MainActivity).
     */
    protected Activity startLoggedIn(String guestId) throws Exception {
        new RemoteAuthenticator(RuntimeEnvironment.getApplication()).loginAsGuest(guestId, null);
        Screens.launchApp();
        return Screens.next();
    }

    /** The stand-in's user of the guest id. */
    protected User user(String guestId) {
        for (User user : store.users) {
            if (guestId.equals(user.guestId)) {
                return user;
            }
        }
        throw new AssertionError("no user " + guestId);
    }

    @After
    public void endProcess() throws Exception {
        java.lang.reflect.Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        ApiServiceFactory.resetCookie();
        AccessToken.setCurrentAccessToken(null);
    }
}
