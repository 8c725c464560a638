package com.peldeza.kola;

import android.app.Activity;

import com.peldeza.kola.datalayer.authenticate.RemoteAuthenticator;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host (README): the server stand-in on a loopback port,
 * the manifest's launcher activity started as the launcher starts it, the main looper run until
 * the next screen shows; prints that screen and its texts. -Dkola.start.guest=ID first logs in as
 * that guest, so the start finds a stored session.
 */
public class Start extends AppTest {
    @Test
    public void start() throws Exception {
        String guest = System.getProperty("kola.start.guest");
        if (guest != null) {
            new RemoteAuthenticator(RuntimeEnvironment.getApplication()).loginAsGuest(guest, null);
        }
        Activity launcher = Screens.launchApp();
        System.out.println("Started: " + launcher.getClass().getName());
        Activity next = Screens.next();
        System.out.println("Showing: " + next.getClass().getName());
        for (String text : Screens.texts(next)) {
            System.out.println("  " + text);
        }
    }
}
