/*
 * Checks a start with no session: the splash screen opens the login screen with its three login
 * choices and asks the server once for its settings.
 */
package com.peldeza.kola.splash;

import android.app.Activity;

import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.authenticate.AuthenticateActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {
    @Test
    public void withoutASessionTheSplashFetchesTheSettingsAndOpensTheLoginScreen() {
        // The count is taken before launch, so the final wait needs exactly the request made by
        // this start.
        final int served = store.served("GET /server/settings");

        Activity splash = Screens.launchApp();
        assertEquals(SplashActivity.class, splash.getClass());
        Activity next = Screens.next();

        assertEquals(AuthenticateActivity.class, next.getClass());
        assertTrue(Screens.texts(next).containsAll(Arrays.asList("Log in with Facebook", "Log in with Google", "Try as a guest")));
        Screens.runUntil(() -> store.served("GET /server/settings") == served + 1);
    }
}
