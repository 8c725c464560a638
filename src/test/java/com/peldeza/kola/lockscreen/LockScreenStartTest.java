package com.peldeza.kola.lockscreen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J53: the lock-screen start (the unlock screen: PushMessageTest). */
public class LockScreenStartTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theLockScreenStartReportsTheViewsPreloadsTheFeedAndNewsAndOpensTheMainScreen() throws Exception {
        startLoggedIn("lock1");
        Screens.runUntil(() -> Advertisement.count(Advertisement.class) > 0);
        Advertisement viewed = Advertisement.listAll(Advertisement.class).get(0);
        JsonObject item = store.ad(viewed.getId());
        int views = item.get("viewCount") == null ? 0 : item.get("viewCount").getAsInt();
        int feed = store.served("POST /list/ad");
        int news = store.served("POST /list/news");

        Activity check = Screens.launch(new Intent(app, ConnectionCheckActivity.class)
                .putExtra("extra_received_action", Intent.ACTION_SCREEN_OFF));
        assertEquals(MainActivity.class.getName(), FeedTest.nextStarted().getComponent().getClassName());
        assertTrue(check.isFinishing());
        assertEquals(feed + 1, store.served("POST /list/ad"));
        assertEquals(news + 1, store.served("POST /list/news"));
        assertEquals(views + viewed.getTempViewCount(), item.get("viewCount").getAsInt());
        assertEquals(0, Advertisement.count(Advertisement.class));
    }
}
