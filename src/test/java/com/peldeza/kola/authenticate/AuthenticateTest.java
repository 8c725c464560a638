/*
 * Drives the login screen through each way in, then checks the screen it leads to and the accounts
 * held in the test server's store afterwards. Each test starts the app without a session, so the
 * launcher hands on to the login screen. The test then taps a button and follows the next started
 * activity with Screens.next. Guest logins made beforehand through RemoteAuthenticator act as
 * accounts from earlier installs on the same phone, because the guest login takes the phone's
 * ANDROID_ID as its id. Store checks find a user by guest id, or through userWhere by a prefix of
 * any public User field.
 */
package com.peldeza.kola.authenticate;

import android.app.Activity;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.datalayer.authenticate.RemoteAuthenticator;
import com.peldeza.kola.home.setting.details.SettingDetailsActivity;
import com.peldeza.kola.home.setting.interesting.InterestingActivity;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.server.User;
import com.peldeza.kola.util.LocalPref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AuthenticateTest extends AppTest {
    /** The login screen that the app opens without a session. */
    private static Activity loginScreen() {
        // The launcher activity starts the next screen itself, and with no stored session that
        // screen is the login screen, which next() builds and returns.
        Screens.launchApp();
        return Screens.next();
    }

    /** The phone's ANDROID_ID, which the guest login takes as the guest id. */
    private static String androidId() {
        return Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Reads the named public field of each stored user by reflection and returns the first user
     * whose field, as a string, starts with the prefix, or null when none does. A misspelt field
     * name throws NoSuchFieldException, which this method passes on.
     */
    private User userWhere(String field, String prefix) throws Exception {
        for (User user : store.users) {
            Object value = User.class.getField(field).get(user);
            if (value != null && value.toString().startsWith(prefix)) {
                return user;
            }
        }
        return null;
    }

    private static boolean loggedIn() {
        // A session counts as stored once the cookie preference set holds at least one entry.
        return !LocalPref.getHashsetValue("pref_cookie").isEmpty();
    }

    @Test
    public void guestLogin() {
        Activity login = loginScreen();
        login.findViewById(R.id.button_trial).performClick();

        Activity next = Screens.next();
        assertEquals(InterestingActivity.class, next.getClass());
        // The new_user extra marks a first login on the screen side; the store's newUser flag
        // checks the same thing on the server side.
        assertTrue(next.getIntent().getBooleanExtra("new_user", false));
        assertTrue(login.isFinishing());
        assertTrue(user(androidId()).newUser);
        assertTrue(loggedIn());
    }

    @Test
    public void facebookLogin() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.button_facebook_login).performClick();

        assertEquals(InterestingActivity.class, Screens.next().getClass());
        // The Facebook id is matched against the token the SDK now holds. A null guestId shows the
        // account was made through Facebook and not as a guest.
        User user = userWhere("facebookId", AccessToken.getCurrentAccessToken().getToken());
        assertTrue(user.newUser);
        assertNull(user.guestId);
        assertTrue(loggedIn());
    }

    @Test
    public void googleLogin() throws Exception {
        Activity login = loginScreen();
        login.findViewById(R.id.button_google_login).performClick();

        // The sign-in screen answers the login screen, as the system hands results back.
        Activity signIn = Screens.next();
        assertTrue(signIn.isFinishing());
        shadowOf(login).receiveResult(signIn.getIntent(), shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());

        assertEquals(InterestingActivity.class, Screens.next().getClass());
        // Any account whose googleId starts with google- counts, because the test does not know
        // the full id the sign-in screen produced.
        assertTrue(userWhere("googleId", "google-").newUser);
        assertTrue(loggedIn());
    }

    @Test
    public void guestUpgradesWithFacebook() throws Exception {
        Activity login = loginScreen();
        // The guest's account was made on an earlier install, so this login finds it.
        new RemoteAuthenticator(RuntimeEnvironment.getApplication()).loginAsGuest(androidId(), null);
        // The user count before the upgrade, so the end can show that linking Facebook made no new
        // account.
        int users = store.users.size();
        login.findViewById(R.id.button_trial).performClick();
        MainActivity main = (MainActivity) Screens.next();
        main.tabLayout.getTabAt(4).select();
        // tvGuest may not exist yet right after tab 4 is selected, so the looper runs until the
        // view is found and visible.
        Screens.runUntil(() -> main.findViewById(R.id.tvGuest) != null
                && main.findViewById(R.id.tvGuest).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.tvGuest).performClick();
        Activity upgrade = Screens.next();
        assertEquals(AuthenticateActivity.class, upgrade.getClass());
        // When opened for an upgrade, the login screen hides its guest button.
        assertEquals(View.GONE, upgrade.findViewById(R.id.button_trial).getVisibility());
        upgrade.findViewById(R.id.button_facebook_login).performClick();

        // The screen finishes once the upgrade is done. The same guest account then carries the
        // Facebook token, is no longer marked new, and the user count has not changed.
        Screens.runUntil(upgrade::isFinishing);
        User guest = user(androidId());
        assertEquals(AccessToken.getCurrentAccessToken().getToken(), guest.facebookId);
        assertFalse(guest.newUser);
        assertEquals(users, store.users.size());
    }

    @Test
    public void aFourthAccountOnOnePhoneIsRefused() throws Exception {
        Activity login = loginScreen();
        // Three other guest ids log in first from the same phone, so the tap on the guest button
        // asks for a fourth account on it.
        for (String earlier : new String[]{"auth-e1a", "auth-e1b", "auth-e1c"}) {
            new RemoteAuthenticator(RuntimeEnvironment.getApplication()).loginAsGuest(earlier, null);
        }
        int users = store.users.size();
        login.findViewById(R.id.button_trial).performClick();

        String message = login.getString(R.string.error_max_user_per_device_reached);
        // The refusal shows only as a toast with the max-users text. Once it appears, no user has
        // been added and the login screen is still open.
        Screens.runUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(users, store.users.size());
        assertFalse(login.isFinishing());
    }

    /**
     * Native graphics give the text a measured layout, which tapLink relies on to find where each
     * link is drawn.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void termsAndPrivacyLinksOpenTheirPages() {
        Activity login = loginScreen();
        TextView links = (TextView) login.findViewById(R.id.button_sms_login);
        // Each row holds the link's URL inside the text, the title the details screen shows, and
        // the asset page its web view loads.
        String[][] pages = {{"http:1", "Terms of use", "term_use.html"}, {"http:2", "Privacy policy", "security_policy.html"}};
        for (String[] page : pages) {
            tapLink(links, page[0]);
            Activity details = Screens.next();
            assertEquals(SettingDetailsActivity.class, details.getClass());
            assertTrue(Screens.texts(details).contains(page[1]));
            WebView content = (WebView) details.findViewById(R.id.wv_content);
            assertEquals("file:///android_asset/app_html/" + page[2], shadowOf(content).getLastLoadedUrl());
        }
    }

    /** A finger's tap on the link to the url, where the text's layout places it. */
    private static void tapLink(TextView view, String url) {
        Spanned text = (Spanned) view.getText();
        // getLayout is null until the view has been laid out, so this works only on a shown
        // screen.
        Layout layout = view.getLayout();
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            // The line loop's condition skips spans with other URLs, so only the wanted span is
            // scanned, line by line and pixel by pixel.
            for (int line = 0; line < layout.getLineCount() && span.getURL().equals(url); line++) {
                for (int x = 0; x < layout.getWidth(); x++) {
                    int offset = layout.getOffsetForHorizontal(line, x);
                    // Only offsets strictly between the span's start and end count, so a point on
                    // the border with the text beside the link is never chosen.
                    if (offset > text.getSpanStart(span) && offset < text.getSpanEnd(span)) {
                        // Layout coordinates become view coordinates by adding the total left and
                        // top padding; y is the middle of the line.
                        float tx = x + view.getTotalPaddingLeft();
                        float ty = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop();
                        long now = SystemClock.uptimeMillis();
                        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, tx, ty, 0));
                        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, tx, ty, 0));
                        return;
                    }
                }
            }
        }
        // Reached when no pixel of any line falls inside a span with the URL.
        throw new AssertionError("no link " + url);
    }
}
