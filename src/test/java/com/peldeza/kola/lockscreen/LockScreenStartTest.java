/*
 * Checks what the system's screen broadcasts make the app do on the lock screen. broadcast sends a
 * bare action as the system would, then runs the main looper until idle so the receivers handle
 * it. It returns the activity start the broadcast caused, or null if there was none. The first
 * test follows screen-off through ConnectionCheckActivity to MainActivity and checks the view
 * report and the two preloads. The second registers for the unlock and checks that an early unlock
 * opens no main screen.
 */
package com.peldeza.kola.lockscreen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J53: the lock-screen start, from the system's screen broadcasts (the unlock screen: PushMessageTest). */
public class LockScreenStartTest extends AppTest {
    /**
     * The application that every broadcast is sent through and every start is read from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends a system broadcast as Android does, the action only, and returns the activity it starts. */
    private Intent broadcast(String action) {
        app.sendBroadcast(new Intent(action));
        // Idling the main looper delivers the broadcast, since sendBroadcast only queues it.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the broadcast started nothing, which the second test relies on.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theScreenGoingOffReportsTheViewsPreloadsTheFeedAndNewsAndOpensTheMainScreenOnTheLockScreen() throws Exception {
        startLoggedIn("lock1");
        Screens.runUntil(() -> Advertisement.count(Advertisement.class) > 0);
        Advertisement viewed = Advertisement.listAll(Advertisement.class).get(0);
        JsonObject item = store.ad(viewed.getId());
        // An item with no viewCount field is counted as 0 views.
        int views = item.get("viewCount") == null ? 0 : item.get("viewCount").getAsInt();
        // Request counts taken before the broadcast, so each preload is checked as exactly one
        // more.
        int feed = store.served("POST /list/ad");
        int news = store.served("POST /list/news");

        Intent check = broadcast(Intent.ACTION_SCREEN_OFF);
        assertEquals(ConnectionCheckActivity.class.getName(), check.getComponent().getClassName());
        assertEquals(Intent.ACTION_SCREEN_OFF, check.getStringExtra("extra_received_action"));
        Activity checking = Screens.launch(check);
        Intent main = FeedTest.nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("EXTRA_IS_SHOWING_ON_USER_LOCK_SCREEN", false));
        assertTrue(checking.isFinishing());
        assertEquals(feed + 1, store.served("POST /list/ad"));
        assertEquals(news + 1, store.served("POST /list/news"));
        // The server count grew by exactly the views kept locally in tempViewCount.
        assertEquals(views + viewed.getTempViewCount(), item.get("viewCount").getAsInt());
        // No local items are left by then.
        assertEquals(0, Advertisement.count(Advertisement.class));
    }

    @Test
    public void askedForTheUnlockTheReceiverWaitsForItAndAnUnlockWithinTenSecondsOpensNoMainScreen() throws Exception {
        startLoggedIn("lock2");
        Screens.runUntil(() -> Advertisement.count(Advertisement.class) > 0);
        // This action makes the receiver wait for the unlock, so the screen-off after it starts
        // nothing.
        broadcast("intent_register_for_user_present");
        assertNull(broadcast(Intent.ACTION_SCREEN_OFF));
        Intent check = broadcast(Intent.ACTION_USER_PRESENT);
        assertEquals(Intent.ACTION_USER_PRESENT, check.getStringExtra("extra_received_action"));
        Screens.launch(check);
        // The load asks for the screen-off broadcast again; the unlock came too soon for the main screen.
        Screens.runUntil(() -> Advertisement.count(Advertisement.class) == 0);
        // Runs any pending work first, so a late start of the main screen would show up in the
        // next check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(ConnectionCheckActivity.class.getName(), broadcast(Intent.ACTION_SCREEN_OFF).getComponent().getClassName());
    }
}
