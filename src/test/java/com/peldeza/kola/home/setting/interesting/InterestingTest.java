/*
 * A new user starts the app, takes the trial on the first screen, taps the first three topics on
 * the interests screen and goes on; MainActivity must open and the guest must end up with hobbies
 * 1, 2 and 3.
 */
package com.peldeza.kola.home.setting.interesting;

import android.app.Activity;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.news.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class InterestingTest extends AppTest {
    @Test
    public void newUserChoosesInterests() {
        Screens.launchApp();
        Screens.next().findViewById(R.id.button_trial).performClick();
        Activity interesting = Screens.next();
        final RecyclerView topics = (RecyclerView) interesting.findViewById(R.id.recycler_view);
        // Topics load asynchronously, so the test waits until three rows are laid out before
        // tapping.
        Screens.runUntil(() -> topics.getChildCount() >= 3);

        for (int i = 0; i < 3; i++) {
            Screens.tap(topics.getChildAt(i)); // on the topic's picture
        }
        interesting.findViewById(R.id.btn_next).performClick();

        assertEquals(MainActivity.class, Screens.next().getClass());
        // The guest account is keyed by the device's ANDROID_ID, so the same value finds its user
        // record.
        String guestId = Settings.Secure.getString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        assertEquals(Arrays.asList(1, 2, 3), user(guestId).hobbyIds);
    }
}
