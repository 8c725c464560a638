/*
 * Tests the diamond-group screens against users built straight into the test server's store. It
 * covers the dashboard, finding and joining a group, join requests, members, leaving, removing,
 * rewards and the tutorial. Each test logs in through start, which also keeps the store's record
 * of the tester in me. Users are then linked by parentId and childCount, and the screens fetch
 * them. Screens are reached from the dashboard through Screens.next or started directly by intent.
 * Checks read both the shown texts and the changed User objects. The test and the server thread
 * change the same objects, so most checks wait with Screens.runUntil instead of looking once.
 */
package com.peldeza.kola.diamond;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.StandIn;
import com.peldeza.kola.diamond.children.DiamondChildrenActivity;
import com.peldeza.kola.diamond.findgroup.FindDiamondGroupActivity;
import com.peldeza.kola.diamond.notifi.DiamondNotifiActivity;
import com.peldeza.kola.diamond.otherprofile.UserProfileActivity;
import com.peldeza.kola.diamond.otherprofile.UserProfileInviteMeActivity;
import com.peldeza.kola.diamond.rewarddetail.DiamodRewardDetailActivity;
import com.peldeza.kola.home.invitefriends.InviteFriendsActivity;
import com.peldeza.kola.home.pointhistory.PointHistoryActivity;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.server.DiamondRoutes;
import com.peldeza.kola.server.Store;
import com.peldeza.kola.server.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.peldeza.kola.home.cashout.CashOutTest.personalRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Diamond groups (J39 to J45), from a logged-in start, against the stand-in's groups. */
public class DiamondTest extends AppTest {
    /**
     * The tester's own record in the store, set by start; tests change its fields to shape their
     * groups.
     */
    private User me;

    private Activity start(String guestId) throws Exception {
        Activity main = startLoggedIn(guestId);
        me = user(guestId);
        return main;
    }

    /** The Personal tab's Diamond row opens HomeActivity on tab 0, the dashboard. */
    private Activity openDashboard(Activity main) {
        // personalRow taps the Personal tab's row, and the dashboard counts as loaded once it
        // shows the tester's name.
        Activity home = personalRow((MainActivity) main, R.id.tvDiamond);
        Screens.runUntil(() -> me.userName.equals(((TextView) home.findViewById(R.id.tvFullName)).getText().toString()));
        return home;
    }

    /** A user the stand-in holds, in the leader's group if one is given (SocialTest's people too). */
    public static User newUser(String name, User leader) {
        Store store = StandIn.store();
        synchronized (store) {
            User u = new User();
            // Ids follow the list's length: with users 1 to n stored, the new user gets n + 1.
            u.id = store.users.size() + 1;
            u.userName = name;
            store.users.add(u);
            // Passing a leader sets the new user's parentId and raises the leader's childCount, so
            // the two stay in step. Tests that set parentId by hand raise childCount themselves.
            if (leader != null) {
                u.parentId = leader.id;
                leader.childCount++;
            }
            return u;
        }
    }

    /** The shown text view with exactly the text under the root, or null. */
    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text that contains the query, ignoring case, so the loop
        // keeps only a shown view whose text equals it exactly. Otherwise a search for Finder 1
        // would also hit Finder 10 to Finder 19.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.isShown() && ((TextView) v).getText().toString().equals(text)) {
                return v;
            }
        }
        return null;
    }

    private static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The text in the dialog shown last, or null. */
    private static View dialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog counts, and only while it is showing, so a dismissed dialog
        // gives null.
        return dialog == null || !dialog.isShowing() ? null : find(dialog.getWindow().getDecorView(), text);
    }

    /** The list row that shows the text. */
    private static View row(Activity activity, String text) {
        View v = find(activity, text);
        // Climbs from the text view to the RecyclerView child that holds it, which is the row. The
        // text must be shown, or find returns null and this line fails.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View inRow(Activity activity, String text, int id) {
        return row(activity, text).findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent started() {
        // Each call takes the oldest started intent off the application's queue, so one call after
        // each click checks that click's own screen as long as each click starts one activity.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void theDashboardShowsPointsMembersLevelLeaderAndRequestsAndEachRowOpensItsScreen() throws Exception {
        Activity main = start("dia-dash");
        User leader = newUser("Dash Leader", null);
        newUser("Dash Leader Other", leader);
        // The tester joins a leader's group by hand, with the leader's count raised to match; the
        // leader already has one other member.
        me.parentId = leader.id;
        leader.childCount++;
        User member = newUser("Dash Member", me);
        me.level = 2;
        // One pending join request, which the notification count should show as 1.
        me.joinRequests.add(newUser("Dash Asker", null).id);
        // Marks are reset so the shown total comes only from the two mark awards below.
        me.totalMark = 0;
        member.addMark(store, 20000, 2, "news");
        leader.addMark(store, 5000, 2, "news");

        Activity home = openDashboard(main);
        // The expected amounts are a tenth of what each other user earned: 20000 from the member
        // gives +2.000 đ, 5000 from the leader gives +500 đ, and the total is 2.000 + 500 = 2.500
        // đ.
        assertEquals("2.500 đ", text(home, R.id.tvTotalMoney));
        assertEquals("+500 đ", text(home, R.id.tvPointInviteMe));
        assertEquals("+2.000 đ", text(home, R.id.tvPoitListFriend));
        // The one member in the tester's group, then the level set above.
        assertEquals("1", text(home, R.id.tvNumberOfFriend));
        assertEquals("2", text(home, R.id.tvLevel));
        assertEquals("1", text(home, R.id.tv_noti_count));

        // The rows whose screens the other tests here do not check.
        Object[][] rows = {{R.id.tvMoiThanhVien, InviteFriendsActivity.class}, {R.id.tvReadNews, MainActivity.class},
                {R.id.ln_children_list, DiamondChildrenActivity.class}, {R.id.ln_reward_detail, DiamodRewardDetailActivity.class},
                {R.id.ln_history_reward, PointHistoryActivity.class}};
        // Each row is checked only by the class of the activity its click starts, which started()
        // takes off the queue.
        for (Object[] row : rows) {
            home.findViewById((Integer) row[0]).performClick();
            assertEquals(((Class<?>) row[1]).getName(), started().getComponent().getClassName());
        }
    }

    /** Once the first page shows, searches the groups and waits for the row. */
    private void search(final Activity find, String query, final String row) {
        // The search is sent only after the first page's adapter is set, and the wait ends when
        // the wanted row shows.
        Screens.runUntil(() -> ((RecyclerView) find.findViewById(R.id.recycler_view)).getAdapter() != null);
        ((SearchView) find.findViewById(R.id.search_view)).setQuery(query, true);
        Screens.runUntil(() -> find(find, row) != null);
    }

    @Test
    public void findingAGroupSearchesPagesAndAsksToJoin() throws Exception {
        Activity main = start("dia-find");
        // Twenty-six users named Finder n, plus Finder Gamma and its member, give 28 matches for
        // finder: one page of 25, and three more after scrolling to the last row.
        for (int i = 1; i <= 26; i++) {
            newUser("Finder " + i, null);
        }
        final User group = newUser("Finder Gamma", null);
        newUser("Finder Gamma Member", group);
        openDashboard(main).findViewById(R.id.tvTimSuPhu).performClick();
        final Activity find = Screens.next();

        search(find, "finder", "Finder 1");
        final RecyclerView list = (RecyclerView) find.findViewById(R.id.recycler_view);
        assertEquals(25, list.getAdapter().getItemCount());
        list.scrollToPosition(24);
        Screens.runUntil(() -> list.getAdapter().getItemCount() == 28);

        // A search sent while the cleared box's list is still on its way lists its own rows alone.
        ((SearchView) find.findViewById(R.id.search_view)).setQuery("", false);
        search(find, "gamma", "Finder Gamma");
        // gamma matches Finder Gamma and Finder Gamma Member, so the list must settle at 2 rows
        // and keep none from the earlier search.
        Screens.runUntil(() -> list.getAdapter().getItemCount() == 2);
        // The row shows the group's member count of 1, from the one member added above.
        assertEquals("1 Thành viên", ((TextView) inRow(find, "Finder Gamma", R.id.tv_member_count)).getText().toString());
        inRow(find, "Finder Gamma", R.id.btn_join).performClick();
        Screens.runUntil(() -> group.joinRequests.contains(me.id));
        // The join request lands in the group leader's record, and the row's button changes to the
        // waiting text.
        assertEquals("Waiting for approval", ((TextView) inRow(find, "Finder Gamma", R.id.btn_join)).getText().toString());
    }

    @Test
    public void aRefusedJoinShowsItsDialogAndTheRowCanAskAgain() throws Exception {
        start("dia-refuse");
        User leader = newUser("Refused Leader", null);
        me.parentId = leader.id;
        User mine = newUser("Refused Mine", me);
        User full = newUser("Refused Full", null);
        // GROUP_LIMIT members fill Refused Full, so any request to join it is refused as full.
        for (int i = 0; i < DiamondRoutes.GROUP_LIMIT; i++) {
            newUser("Refused Full Member", full);
        }
        // Built with a controller instead of from the dashboard, so the test can recreate the
        // activity later.
        ActivityController<FindDiamondGroupActivity> controller = Robolectric.buildActivity(FindDiamondGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FindDiamondGroupActivity.class)).setup();
        final Activity find = controller.get();
        search(find, "refused", "Refused Full");

        // Each pair gives the row to tap and the dialog text expected. Refused Mine is the
        // tester's own member, and Refused Full is the full group.
        String[][] refusals = {{"Refused Mine", find.getString(R.string.diamond_already_joined_msg)},
                {"Refused Mine", find.getString(R.string.diamond_join_your_group)},
                {"Refused Full", find.getString(R.string.diamond_group_limit_msg)}};
        for (final String[] refusal : refusals) {
            inRow(find, refusal[0], R.id.btn_join).performClick();
            Screens.runUntil(() -> dialog(refusal[1]) != null);
            // After each refusal the button still reads Join and no request is stored, which the
            // two isEmpty checks confirm at the end.
            assertEquals("Join", ((TextView) inRow(find, refusal[0], R.id.btn_join)).getText().toString());
            ShadowDialog.getLatestDialog().dismiss();
            // Clearing parentId after the first refusal means the tester has no leader for the
            // next two taps.
            me.parentId = 0;
        }
        assertTrue(mine.joinRequests.isEmpty());
        assertTrue(full.joinRequests.isEmpty());

        // The dialog, built again with its screen as on a rotation, keeps its text.
        inRow(find, "Refused Full", R.id.btn_join).performClick();
        Screens.runUntil(() -> dialog(refusals[2][1]) != null);
        controller.recreate();
        Screens.runUntil(() -> dialog(refusals[2][1]) != null);
    }

    @Test
    public void theLeaderAcceptsOneJoinRequestAndDeniesAnother() throws Exception {
        Activity main = start("dia-requests");
        final User accepted = newUser("Request Accepted", null);
        final User denied = newUser("Request Denied", null);
        // Two pending requests for the tester, who is the group leader here.
        me.joinRequests.add(accepted.id);
        me.joinRequests.add(denied.id);
        openDashboard(main).findViewById(R.id.imv_notifi).performClick();
        Screens.next().findViewById(R.id.tvAccept).performClick();
        final Activity requests = Screens.next();
        Screens.runUntil(() -> find(requests, "Request Denied") != null);

        inRow(requests, "Request Accepted", R.id.btn_accept).performClick();
        inRow(requests, "Request Denied", R.id.btn_deny).performClick();
        // Accepting sets the asker's parentId to the tester and raises childCount. Both requests
        // leave the list, and the denied user stays without a group.
        Screens.runUntil(() -> accepted.parentId == me.id && me.joinRequests.isEmpty());
        assertEquals(1, me.childCount);
        assertEquals(0, denied.parentId);
        // Each row stays in the list and shows its outcome: the joined mark or the status text.
        assertTrue(inRow(requests, "Request Accepted", R.id.tv_is_joined).isShown());
        assertTrue(inRow(requests, "Request Denied", R.id.tv_status).isShown());
    }

    @Test
    public void acceptingIntoAFullGroupShowsItsDialogAndKeepsTheRequest() throws Exception {
        start("dia-full");
        // GROUP_LIMIT members fill the tester's group before any request is accepted.
        for (int i = 0; i < DiamondRoutes.GROUP_LIMIT; i++) {
            newUser("Full Member", me);
        }
        User asker = newUser("Full Asker", null);
        me.joinRequests.add(asker.id);
        // Started directly, without the dashboard, because only the request list matters here.
        final Activity requests = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), DiamondNotifiActivity.class));
        Screens.runUntil(() -> find(requests, "Full Asker") != null);

        inRow(requests, "Full Asker", R.id.btn_accept).performClick();
        // The full-group dialog shows, the accept button stays, the asker gets no leader, and the
        // request is kept.
        Screens.runUntil(() -> dialog("Nhóm của bạn đã đầy") != null);
        assertTrue(inRow(requests, "Full Asker", R.id.btn_accept).isShown());
        assertEquals(0, asker.parentId);
        assertTrue(me.joinRequests.contains(asker.id));
    }

    @Test
    public void myMembersAreGroupedByLevelAndARowOpensTheMember() throws Exception {
        Activity main = start("dia-members");
        User senior = newUser("Member Senior", me);
        // Member Senior has a member of its own and level 2, while Member Junior has no member and
        // sits under the level-1 heading.
        newUser("Member Of Senior", senior);
        senior.level = 2;
        User junior = newUser("Member Junior", me);
        openDashboard(main).findViewById(R.id.ln_member).performClick();
        final Activity members = Screens.next();
        Screens.runUntil(() -> find(members, "Member Junior") != null);

        List<String> texts = Screens.texts(members);
        // Screens.texts lists texts in layout order, so the index order shows the level-2 heading,
        // its member, then the level-1 heading and its member.
        assertTrue(texts.indexOf("Cấp độ 2") < texts.indexOf("Member Senior"));
        assertTrue(texts.indexOf("Member Senior") < texts.indexOf("Cấp độ 1"));
        assertTrue(texts.indexOf("Cấp độ 1") < texts.indexOf("Member Junior"));
        row(members, "Member Junior").performClick();
        Intent profile = started();
        assertEquals(UserProfileActivity.class.getName(), profile.getComponent().getClassName());
        // The row opens the member's profile, with the member's id as a long extra.
        assertEquals(junior.id, profile.getLongExtra(UserProfileActivity.userIdExtra, 0));
    }

    @Test
    public void fromMyLeadersProfileILeaveTheGroupAndAskToJoinItAgain() throws Exception {
        Activity main = start("dia-leave");
        final User leader = newUser("Leaving Leader", null);
        // The tester is put in Leaving Leader's group by hand, with the count raised to match.
        me.parentId = leader.id;
        leader.childCount++;
        openDashboard(main).findViewById(R.id.lv_invite_me).performClick();
        final Activity profile = Screens.next();
        assertEquals(UserProfileInviteMeActivity.class, profile.getClass());
        Screens.runUntil(() -> find(profile, "Leaving Leader") != null);
        final TextView action = (TextView) profile.findViewById(R.id.tvAction);
        // While the tester has this leader, the action button is the one that leaves the group.
        assertEquals("Rời khỏi nhóm", action.getText().toString());

        action.performClick();
        // dialog() finds the confirming button by its text in the shown dialog, and the test taps
        // it.
        dialog("Đồng ý").performClick();
        Screens.runUntil(() -> me.parentId == 0);
        // Leaving clears the tester's parentId and lowers the leader's count from 1 to 0, and the
        // button's text changes.
        assertEquals(0, leader.childCount);
        assertEquals("Tham gia nhóm", action.getText().toString());

        action.performClick();
        // The same button now sends a join request to the leader, then takes new text and is
        // disabled.
        Screens.runUntil(() -> leader.joinRequests.contains(me.id));
        Screens.runUntil(() -> "Chờ duyệt".equals(action.getText().toString()));
        assertFalse(action.isEnabled());
    }

    @Test
    public void fromAMembersProfileIRemoveTheMember() throws Exception {
        start("dia-remove");
        final User member = newUser("Removed Member", me);
        // The member's profile is opened by intent with the member's id.
        final Activity profile = Screens.launch(UserProfileActivity.newIntent(RuntimeEnvironment.getApplication(), member.id));
        Screens.runUntil(() -> find(profile, "Removed Member") != null);
        assertEquals("Thông tin về Removed Member", text(profile, R.id.tv_title));

        profile.findViewById(R.id.tvAction).performClick();
        dialog("Đồng ý").performClick();
        Screens.runUntil(() -> member.parentId == 0);
        // Removing clears the member's parentId and lowers the tester's count from 1 to 0.
        assertEquals(0, me.childCount);
    }

    @Test
    public void theRewardDetailListsWhatMembersBrought() throws Exception {
        Activity main = start("dia-reward");
        User member = newUser("Rewarding Member", me);
        member.addMark(store, 3000, 2, "news");
        openDashboard(main).findViewById(R.id.ln_reward_detail).performClick();
        final Activity detail = Screens.next();
        Screens.runUntil(() -> find(detail, "Rewarding Member") != null);
        // The member's 3000 marks show to the tester as +300 đ, the same tenth the dashboard test
        // expects.
        assertNotNull(find(detail, "+300 đ"));
    }

    @Test
    public void theTutorialShowsThePageOfEachRowWithItsTitle() throws Exception {
        Activity home = openDashboard(start("dia-tut"));
        String[][] pages = {{"CẤP ĐỘ LÀ GÌ?", "http://rewards.example/diamond-01"}, {"Diamond groups", "http://rewards.example/diamond-02"}};
        // rows and pages run in step: the row at index i opens the tutorial with title i and page
        // i.
        int[] rows = {R.id.lnlLevel, R.id.tv_title};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            Activity tut = Screens.next();
            assertEquals(pages[i][0], text(tut, R.id.tv_title));
            // The tutorial loads its page into a web view, and the view's last loaded URL is what
            // gets compared.
            assertEquals(pages[i][1], shadowOf((WebView) tut.findViewById(R.id.web_tut)).getLastLoadedUrl());
        }
    }
}
