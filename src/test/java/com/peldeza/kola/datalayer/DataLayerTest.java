/*
 * Calls RemoteAuthenticator directly, without any screens, and checks what a guest login leaves
 * behind: the stored session cookie, the profile fetched afterwards, and the exception the data
 * layer raises when the server refuses a login.
 */
package com.peldeza.kola.datalayer;

import android.content.Context;

import com.peldeza.kola.AppTest;
import com.peldeza.kola.datalayer.authenticate.RemoteAuthenticator;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.util.LocalPref;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class DataLayerTest extends AppTest {
    private RemoteAuthenticator authenticator;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        authenticator = new RemoteAuthenticator(context);
    }

    @Test
    public void guestLoginStoresTheSessionAndTheProfileIsThatUser() throws Exception {
        authenticator.loginAsGuest("guest-data-1", null);

        HashSet<String> cookies = LocalPref.getHashsetValue("pref_cookie");
        // One login stores exactly one cookie, the server's PLAY_SESSION cookie.
        assertEquals(1, cookies.size());
        assertTrue(cookies.iterator().next().startsWith("PLAY_SESSION="));

        UserProfile profile = RemoteProfileManager.getInstance().getProfile();
        int firstId = profile.getId();
        assertEquals("guest-data-1", store.user(firstId).guestId);

        // A second login with the same guest id finds the same account instead of making a new
        // one.
        authenticator.loginAsGuest("guest-data-1", null);
        assertEquals(firstId, (int) RemoteProfileManager.getInstance().getProfile().getId());
    }

    @Test
    public void aServerErrorCodeComesBackAsDataLayerException() {
        try {
            // The second argument is a code the server does not accept, so the login fails and the
            // server's error code comes back inside the exception.
            authenticator.loginAsGuest("guest-data-2", "NO-SUCH-CODE");
            fail();
        } catch (DataLayerException e) {
            assertEquals(1944, e.getErrorCode());
        }
    }
}
