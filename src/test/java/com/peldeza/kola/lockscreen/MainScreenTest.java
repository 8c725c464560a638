/*
 * Checks the main screen's tab bar and its chat tab. shown finds the page whose fragment is marked
 * visible to the user and whose view sits in viewPager, and it fails if two qualify. The chat test
 * first taps with no messenger installed and expects its store page. It then registers a launcher
 * activity for the messenger package, so the same tap opens the messenger. Last, it writes four
 * conversations to the Firebase realtime database and restarts the app to read the badge.
 */
package com.peldeza.kola.lockscreen;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.lockscreen.personal.PersonalFragment;
import com.peldeza.kola.news.R;
import com.peldeza.kola.newspanel.right.NewsTopicsFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.peldeza.kola.lockscreen.FeedTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6 and J14: MainActivity's tabs, and the chat tab. */
public class MainScreenTest extends AppTest {
    /**
     * The messenger's package name, used for both the store link and the launcher component.
     */
    private static final String MESSENGER = "com.goldsunmobile.kola.messenger";

    private static View tab(MainActivity main, int position) {
        // The custom view sits inside the tab's own view. Tests click its parent to select a tab,
        // and click the view itself for the chat tab.
        return main.tabLayout.getTabAt(position).getCustomView();
    }

    /** The page the pager shows: the one fragment it marks visible to the user. */
    private static Fragment shown(MainActivity main) {
        // Stays null when no page qualifies.
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // A page counts only when it has the visible hint and its view is attached directly to
            // viewPager.
            if (fragment.getUserVisibleHint() && fragment.getView() != null && fragment.getView().getParent() == main.viewPager) {
                // A second qualifying page fails here, so a result means exactly one.
                assertEquals(null, shown);
                shown = fragment;
            }
        }
        return shown;
    }

    @Test
    public void theMainScreenHasFiveTabsStartsOnFastNewsAndATapShowsItsPage() throws Exception {
        MainActivity main = (MainActivity) startLoggedIn("main6");
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < main.tabLayout.getTabCount(); i++) {
            TextView item = tab(main, i).findViewById(R.id.tvItem);
            titles.add(item.getText().toString());
            // Index 1 of getCompoundDrawables is the top drawable, so each tab has an icon above
            // its title.
            assertNotNull(item.getCompoundDrawables()[1]);
        }
        assertEquals(Arrays.asList("News", "Fast news", "Video", "Chat", "Me"), titles);
        // Tab 1, the second title, is the starting tab.
        assertEquals(1, main.tabLayout.getSelectedTabPosition());
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(shown(main) instanceof NewsTopicsFragment);

        ((View) tab(main, 4).getParent()).performClick();
        // Selecting tab 4 shows the personal page, and tab 0 then shows the feed.
        assertEquals(4, main.tabLayout.getSelectedTabPosition());
        assertTrue(shown(main) instanceof PersonalFragment);
        ((View) tab(main, 0).getParent()).performClick();
        assertTrue(shown(main) instanceof HobbyNewsFragment);
    }

    @Test
    public void theChatTabOpensTheMessengerOrItsStorePageAndItsBadgeCountsTheUnreadConversations() throws Exception {
        MainActivity main = (MainActivity) startLoggedIn("main14");
        // No activity is registered for the messenger yet, so the tap opens its store page.
        tab(main, 3).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + MESSENGER), store.getData());

        ComponentName messenger = new ComponentName(MESSENGER, MESSENGER + ".ChatActivity");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering the activity together with a MAIN/LAUNCHER filter lets the package manager
        // resolve a launch for the messenger package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(messenger);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(messenger, launcher);
        tab(main, 3).performClick();
        Intent chat = nextStarted();
        assertEquals(messenger, chat.getComponent());
        // The delay extra must be present and false.
        assertTrue(chat.hasExtra("delay") && !chat.getBooleanExtra("delay", true));

        // The messenger keeps the user's conversations in the realtime database; the next start
        // counts the unread ones that are not deleted.
        Screens.runUntil(() -> RemoteProfileManager.getInstance().getCachedProfile() != null);
        // Keyed by conversation, with each value holding the read and deleted flags.
        Map<String, Object> conversations = new HashMap<>();
        // c1 and c2 are unread and not deleted, c3 is read and c4 is deleted, so only c1 and c2
        // count and the badge should read 2.
        conversations.put("c1", conversation(false, false));
        conversations.put("c2", conversation(false, false));
        conversations.put("c3", conversation(true, false));
        conversations.put("c4", conversation(false, true));
        // The conversations are written under the user's id in production_conversations.
        FirebaseDatabase.getInstance().getReference("production_conversations")
                .child(String.valueOf(user("main14").id)).setValue(conversations);
        // A fresh start makes the new MainActivity read the unread count.
        Screens.launchApp();
        MainActivity again = (MainActivity) Screens.next();
        // The chat tab's badge is waited on until visible, since the count arrives after the
        // screen starts.
        TextView badge = tab(again, 3).findViewById(R.id.tvBadge);
        Screens.runUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
    }

    private static Map<String, Object> conversation(boolean read, boolean deleted) {
        Map<String, Object> conversation = new HashMap<>();
        conversation.put("read", read);
        conversation.put("deleted", deleted);
        return conversation;
    }
}
