/*
 * Exercises following, blocking, reporting, profile details and people search through the social
 * screens, starting logged in and checking the results on the store's User records. Users are made
 * with newUser and opened with openProfile, which goes through the same ProfileNavigator call the
 * app uses and waits for the user's name. The screens are then driven by their visible text. shown
 * looks through every window the app has open, newest first, tap clicks whatever holds a text, and
 * inRow reaches a control inside the list row that shows a text.
 */
package com.peldeza.kola.social;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.news.R;
import com.peldeza.kola.server.User;
import com.peldeza.kola.social.follow.FollowSugggestionActivity;
import com.peldeza.kola.social.follow.FollowingListActivity;
import com.peldeza.kola.social.follow.SocialMyProfileActivity;
import com.peldeza.kola.social.profile.AvatarDialog;
import com.peldeza.kola.social.profile.DetailProfileActivity;
import com.peldeza.kola.social.profile.ProfileNavigator;
import com.peldeza.kola.social.search.SearchActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.peldeza.kola.diamond.DiamondTest.newUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Follows, follow lists and people (J46 to J48), from a logged-in start, against the stand-in. */
public class SocialTest extends AppTest {
    /** The profile of the user, opened as the diamond screens and lists open it. */
    private Activity openProfile(Activity from, final User user) {
        ProfileNavigator.openProfile(from, user.id, user.userName);
        // Screens.next returns the activity the navigator started, and the wait for the name makes
        // sure the profile has loaded.
        final Activity profile = Screens.next();
        Screens.runUntil(() -> shown(user.userName) != null);
        return profile;
    }

    /** The shown text view with exactly the text, in the newest window (screen, dialog, popup) that has one. */
    @SuppressWarnings("unchecked")
    private static View shown(String text) {
        try {
            // The window list is read by reflection from the mViews field of WindowManagerGlobal,
            // which holds the root view of each window, dialogs and popups included.
            Class<?> type = Class.forName("android.view.WindowManagerGlobal");
            Object global = type.getMethod("getInstance").invoke(null);
            Field views = type.getDeclaredField("mViews");
            views.setAccessible(true);
            // The roots are copied so that a window opening or closing during the search does not
            // disturb the loop. Walking from the end visits the most recently added window first.
            List<View> roots = new ArrayList<>((List<View>) views.get(global));
            for (int i = roots.size() - 1; i >= 0; i--) {
                ArrayList<View> found = new ArrayList<>();
                // FIND_VIEWS_WITH_TEXT also matches views whose text only contains the search
                // text, in any case. The equals check below keeps exact matches, and isShown drops
                // hidden views.
                roots.get(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                for (View v : found) {
                    if (v.isShown() && ((TextView) v).getText().toString().equals(text)) {
                        return v;
                    }
                }
            }
            return null;
        } catch (Exception e) {
            // Any reflection failure ends the test as an IllegalStateException that carries the
            // cause.
            throw new IllegalStateException(e);
        }
    }

    /** Taps the shown text: the button or row that holds it, or an item of a menu or a dialog's list. */
    private static void tap(final String text) {
        Screens.runUntil(() -> shown(text) != null);
        // Starting from the text view itself, the loop climbs the parents until it finds a view
        // with a click listener, as a button or row has, or a view sitting directly in an
        // AdapterView, as a menu or dialog list item does.
        for (View v = shown(text); v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                // Items of an AdapterView have no click listener of their own, so the click goes
                // through the list with the item's position and id.
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // Reaching the root with neither found fails with the text.
        throw new AssertionError("nothing to tap at " + text);
    }

    /** The view of the id in the list row that shows the text. */
    private static View inRow(String text, int id) {
        View v = shown(text);
        // The climb stops at the child of the RecyclerView, which is the whole row, so the id is
        // searched in that row only.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherUsersProfileFollowsUnfollowsBlocksReportsAndShowsDetailsAndAvatar() throws Exception {
        Activity main = startLoggedIn("soc-other");
        User me = user("soc-other");
        final User bob = newUser("Profile Bob", null);
        bob.statusMsg = "Out fishing";
        bob.sex = 1;
        bob.totalMark = 12000;
        final Activity profile = openProfile(main, bob);
        // A totalMark of 12000 is expected to show with a dot as the thousands separator.
        assertEquals("12.000 đ", text(profile, R.id.tvTotalMoney));
        assertEquals("Out fishing", text(profile, R.id.tvStatus));

        profile.findViewById(R.id.tvFollowState).performClick();
        Screens.runUntil(() -> me.following.contains(bob.id));
        assertEquals(1, bob.followerCount);
        assertEquals("Following", text(profile, R.id.tvFollowState));
        assertEquals("1", text(profile, R.id.tvFollower));
        // The newest stored notification must name Bob as the one told and me as its source.
        JsonObject told = store.notifications.get(store.notifications.size() - 1);
        assertEquals(bob.id, told.get("userId").getAsInt());
        assertEquals(me.id, told.get("srcUserId").getAsInt());

        profile.findViewById(R.id.tvFollowState).performClick();
        // Tapping the state again while following asks first, and the Unfollow choice confirms it.
        tap("Unfollow");
        Screens.runUntil(() -> !me.following.contains(bob.id));
        assertEquals(0, bob.followerCount);
        assertEquals("Follow", text(profile, R.id.tvFollowState));

        profile.findViewById(R.id.imgBlock).performClick();
        // Block is tapped twice: first on the choice, then on the same label in the window that
        // opens, which shown reaches first as the newest window. Unblocking works the same way.
        tap("Block");
        tap("Block");
        Screens.runUntil(() -> me.blocked.contains(bob.id));
        profile.findViewById(R.id.imgBlock).performClick();
        tap("Unblock");
        tap("Unblock");
        Screens.runUntil(() -> !me.blocked.contains(bob.id));

        profile.findViewById(R.id.imgMenu).performClick();
        tap("Report");
        tap("Spam");
        // Choosing a report reason closes the report dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        profile.findViewById(R.id.imgProfile).performClick();
        Dialog avatar = ShadowDialog.getLatestDialog();
        assertTrue(avatar instanceof AvatarDialog && avatar.isShowing());
        assertEquals("Profile Bob", ((TextView) avatar.findViewById(R.id.tv_title)).getText().toString());
        avatar.findViewById(R.id.imv_back).performClick();
        // The avatar dialog shows the user name as its title and closes on its back button.
        assertFalse(avatar.isShowing());

        profile.findViewById(R.id.imgMenu).performClick();
        tap("Profile details");
        Activity detail = Screens.next();
        assertEquals(DetailProfileActivity.class, detail.getClass());
        assertEquals("Out fishing", text(detail, R.id.tvStatus));
        // Sex 1 is expected to show as the gender text asserted here.
        assertEquals("Nam", text(detail, R.id.tvGender));
    }

    @Test
    public void theFollowListsFollowUnfollowAndBlock() throws Exception {
        Activity main = startLoggedIn("soc-lists");
        User me = user("soc-lists");
        final User bob = newUser("Lists Bob", null);
        final User carol = newUser("Lists Carol", null);
        final User dave = newUser("Lists Dave", null);
        // Bob follows Carol and Dave follows Bob, so Carol is in Bob's following list and Dave is
        // in his follower list.
        bob.following.add(carol.id);
        dave.following.add(bob.id);
        final Activity profile = openProfile(main, bob);

        profile.findViewById(R.id.lnlFollowing).performClick();
        Activity following = Screens.next();
        assertEquals(FollowingListActivity.class, following.getClass());
        Screens.runUntil(() -> shown("Lists Carol") != null);
        // The follow control is taken from Carol's row, not from the profile, so the list's own
        // follow and unfollow are what get tested.
        inRow("Lists Carol", R.id.tvFollowState).performClick();
        Screens.runUntil(() -> me.following.contains(carol.id));
        inRow("Lists Carol", R.id.tvFollowState).performClick();
        tap("Unfollow");
        Screens.runUntil(() -> !me.following.contains(carol.id));

        profile.findViewById(R.id.lnlFollower).performClick();
        Activity followers = Screens.next();
        assertEquals("Người theo dõi", text(followers, R.id.tv_title));
        Screens.runUntil(() -> shown("Lists Dave") != null);
        // The row's more button opens the block choices for Dave.
        inRow("Lists Dave", R.id.imgMore).performClick();
        tap("Block");
        tap("Block");
        Screens.runUntil(() -> me.blocked.contains(dave.id));
    }

    @Test
    public void peopleAreSearchedSuggestedFollowedAndHiddenFromMyOwnProfile() throws Exception {
        Activity main = startLoggedIn("soc-people");
        User me = user("soc-people");
        me.userName = "Searcher Sam";
        User friend = newUser("Searcher Friend", null);
        me.following.add(friend.id);
        final User pat = newUser("Suggested Pat", null);
        pat.following.add(me.id);
        Activity profile = openProfile(main, friend);

        profile.findViewById(R.id.tvSearch).performClick();
        final Activity search = Screens.next();
        assertEquals(SearchActivity.class, search.getClass());
        EditText box = (EditText) search.findViewById(R.id.edt_search);
        box.setText("searcher");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.runUntil(() -> shown("Searcher Sam") != null);
        List<String> rows = Screens.texts(search);
        // Each name must come right after its section header: the followed friend under the
        // friends header and me under the everyone header. The last check makes sure the friend is
        // listed only once.
        assertEquals(rows.indexOf("Bạn bè") + 1, rows.indexOf("Searcher Friend"));
        assertEquals(rows.indexOf("Mọi người") + 1, rows.indexOf("Searcher Sam"));
        assertEquals(rows.lastIndexOf("Searcher Friend"), rows.indexOf("Searcher Friend"));

        // Tapping my own name opens my own profile screen, not the one used for other users.
        tap("Searcher Sam");
        final Activity mine = Screens.next();
        assertEquals(SocialMyProfileActivity.class, mine.getClass());
        Screens.runUntil(() -> "Searcher Sam".equals(text(mine, R.id.tvFullName)));

        tap("People to follow");
        Activity suggestions = Screens.next();
        assertEquals(FollowSugggestionActivity.class, suggestions.getClass());
        Screens.runUntil(() -> shown("Suggested Pat") != null);
        // Pat follows me, which the test expects to put Pat among the suggestions.
        inRow("Suggested Pat", R.id.tvFollowState).performClick();
        Screens.runUntil(() -> me.following.contains(pat.id));
        inRow("Suggested Pat", R.id.tvFollowState).performClick();
        tap("Unfollow");
        // Unfollowing from the suggestions is expected to also hide Pat from them, with the follow
        // gone as well.
        Screens.runUntil(() -> me.hiddenSuggestions.contains(pat.id));
        assertFalse(me.following.contains(pat.id));
    }
}
