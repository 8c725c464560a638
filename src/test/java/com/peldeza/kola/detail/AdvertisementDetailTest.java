/*
 * Opens an item's detail screen straight from its intent for a logged-in guest. It checks what the
 * screen shows, its like and bookmark buttons, and the tap that opens the full story. A second
 * test checks that an id absent from the store leads to the screen's not-available text.
 */
package com.peldeza.kola.detail;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.lockscreen.showdetails.NewsDetailFragment;
import com.peldeza.kola.news.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J17: an item's detail screen, as a search result or a push opens it. */
public class AdvertisementDetailTest extends AppTest {

    @Test
    public void theItemShowsAndIsLikedBookmarkedAndOpened() throws Exception {
        Activity main = startLoggedIn("news-d1");
        Activity detail = Screens.launch(AdvertisementDetailActivity.createIntentForAdId(main, 213));
        // The item's title shows once the screen has fetched the item, which also shows up in the
        // server's count of handled requests.
        Screens.runUntil(() -> Screens.texts(detail).contains("Marathon route announced"));
        assertTrue(store.served("POST /social/get/ad") > 0);

        detail.findViewById(R.id.layoutLike).performClick();
        // likedAds holds Long ids, so the test looks for 213L; once the like lands, the count
        // reads 301.
        Screens.runUntil(() -> user("news-d1").likedAds.contains(213L));
        assertEquals("301", ((TextView) detail.findViewById(R.id.tvLikeCount)).getText().toString());
        detail.findViewById(R.id.layoutBookmark).performClick();
        Screens.runUntil(() -> user("news-d1").savedAds.contains(213L));

        View item = detail.findViewById(R.id.list_ads);
        long now = SystemClock.uptimeMillis();
        // A tap near the list's top-left corner opens the item's story, which shows as a
        // NewsDetailFragment in the frame.
        item.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        Screens.runUntil(() -> ((FragmentActivity) detail).getSupportFragmentManager()
                .findFragmentById(R.id.frame_fragment) instanceof NewsDetailFragment);
    }

    @Test
    public void anItemTheServerNoLongerHoldsSaysItIsNotAvailable() throws Exception {
        Activity main = startLoggedIn("news-d2");
        // Item 99999 is not in the store, so the screen shows its not-available message instead of
        // an item.
        Activity detail = Screens.launch(AdvertisementDetailActivity.createIntentForAdId(main, 99999));
        Screens.runUntil(() -> Screens.texts(detail).contains("Rất tiếc!\n Nội dung này không khả dụng."));
    }
}
