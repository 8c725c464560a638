/*
 * Personal tab tests start a logged-in MainActivity, select tab index 4 and find the
 * PersonalFragment's view. Then they click its rows and check the screens, intents and server
 * state that result. Shared helpers capture started intents, wait for a new AlertDialog, and
 * search dialog windows for text. Server data is prepared beforehand through the inherited store
 * and guest logins, and read back through user(). Most checks poll with Screens.runUntil, because
 * loading and saving finish asynchronously.
 */
package com.peldeza.kola.lockscreen.personal;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.datalayer.authenticate.RemoteAuthenticator;
import com.peldeza.kola.datalayer.comments.CommentRepository;
import com.peldeza.kola.datalayer.notification.model.ItemNotification;
import com.peldeza.kola.detail.AdvertisementDetailActivity;
import com.peldeza.kola.home.HomeActivity;
import com.peldeza.kola.home.setting.contact.ContactActivity;
import com.peldeza.kola.home.setting.interesting.InterestingActivity;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.lockscreen.notification.NotificationFragment;
import com.peldeza.kola.news.R;
import com.peldeza.kola.server.User;
import com.peldeza.kola.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Personal tab of a logged-in start, and the screens its rows open. */
public class PersonalTabTest extends AppTest {
    /**
     * The MainActivity of the current start; a profile test stops and restarts it.
     */
    private Activity main;
    /**
     * Root view of the PersonalFragment, set by startOnPersonalTab; every row click goes through
     * it.
     */
    private View tab;

    private void startOnPersonalTab(String guestId) throws Exception {
        main = startLoggedIn(guestId);
        ((MainActivity) main).tabLayout.getTabAt(4).select();
        // Picks the PersonalFragment from the attached fragments; if none is attached, tab stays
        // null and the wait below throws.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) {
                tab = f.getView();
            }
        }
        // Waits for the profile to load, signalled by a non-empty user name.
        Screens.runUntil(() -> text(tab, R.id.tv_user_name).length() > 0);
    }

    /** The user of a guest that logged in before, as another user or before this start. */
    private User guest(String guestId) throws Exception {
        // Logging in with this guest id creates or loads the server user, so tests can seed data
        // for it before the app starts.
        new RemoteAuthenticator(RuntimeEnvironment.getApplication()).loginAsGuest(guestId, null);
        return user(guestId);
    }

    private Activity open(int row) {
        // Clicks a row of the tab and returns the activity it starts.
        tab.findViewById(row).performClick();
        return Screens.next();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Each call takes the next intent from the application's queue, so consecutive calls return
     * consecutive starts, or null once the queue is empty.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the action and returns the alert dialog that it shows (SettingsTest's too). */
    public static AlertDialog alertFrom(Runnable action) {
        // Remembering the previous latest dialog means a dialog that was already open is not
        // returned; the wait ends only on a different AlertDialog that is showing.
        Dialog before = ShadowDialog.getLatestDialog();
        action.run();
        Screens.runUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * False for a null or hidden dialog; otherwise true if any view in its window shows text
     * containing the given text.
     */
    private static boolean shows(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return !found.isEmpty();
    }

    /** What the screen last asked the system to start for a result. */
    private static Intent startedForResult(Activity screen) {
        // A one-element array, because the polling lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        Screens.runUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
            // Each poll consumes one recorded start; entries with a negative request code are
            // skipped, so the first real for-result request is kept.
            started[0] = next != null && next.requestCode >= 0 ? next.intent : started[0];
            return started[0] != null;
        });
        return started[0];
    }

    @Test
    public void theTabShowsTheProfileAndTheUnreadCountAndEachRowOpensItsScreen() throws Exception {
        // The friend logs in first, so the two notifications below have an existing sender.
        User friend = guest("p21-friend");
        User me = guest("p21");
        store.notify(friend, me.id, 7, friend.id, friend.userName + " follows you");
        // Two notifications to me produce the badge count of 2 checked below.
        store.notify(friend, me.id, 7, friend.id, friend.userName + " follows you again");
        startOnPersonalTab("p21");

        assertEquals(me.userName, text(tab, R.id.tv_user_name));
        // The id row is prefixed with "ID: ", for example "ID: 12" for user 12.
        assertEquals("ID: " + me.id, text(tab, R.id.tv_user_id));
        Screens.runUntil(() -> tab.findViewById(R.id.tvBadge).getVisibility() == View.VISIBLE);
        assertEquals("2", text(tab, R.id.tvBadge));

        // The rows whose screens the other tests here do not open.
        Object[][] rows = {{R.id.tvHobbies, InterestingActivity.class},
                {R.id.tvDiamond, HomeActivity.class, 0}, {R.id.tvMessenger, HomeActivity.class, 1},
                {R.id.tvCashOut, HomeActivity.class, 2}, {R.id.tvSettings, HomeActivity.class, 3}};
        // nextStarted consumes each row's intent, so every row is checked against its own start
        // only.
        for (Object[] row : rows) {
            tab.findViewById((Integer) row[0]).performClick();
            Intent started = nextStarted();
            assertEquals(((Class<?>) row[1]).getName(), started.getComponent().getClassName());
            // Only the HomeActivity rows carry a tab index (0 to 3); -1 marks a missing extra.
            if (row.length > 2) {
                assertEquals(row[2], started.getIntExtra("EXTRA_SELECTED_TAB", -1));
            }
        }
    }

    @Test
    public void editingMyProfileSavesItAndTheTabShowsTheNewName() throws Exception {
        startOnPersonalTab("p22");
        Activity info = open(R.id.lnlProfile);
        EditText name = (EditText) info.findViewById(R.id.tv_user_name);
        // The form is filled from the server asynchronously, so the edits wait until the name has
        // arrived.
        Screens.runUntil(() -> name.getText().length() > 0);

        name.setText("Lan Nguyen Thi");
        ((EditText) info.findViewById(R.id.tvStatusMsg)).setText("Reading the news every morning");
        // Choosing female and married here is saved as sex 2 and maritalStatus 2 below.
        info.findViewById(R.id.rad_btn_female).performClick();
        info.findViewById(R.id.rad_btn_married).performClick();
        AlertDialog saved = alertFrom(() -> info.findViewById(R.id.tvSave).performClick());

        assertEquals("Lưu thông tin thành công", ((TextView) saved.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Lan Nguyen Thi", user("p22").userName);
        assertEquals("Reading the news every morning", user("p22").statusMsg);
        // The cast unboxes sex so that the int overload of assertEquals is used.
        assertEquals(2, (int) user("p22").sex);
        assertEquals(2, user("p22").maritalStatus);

        // Closing the form and taking main through stop, restart and start lets the tab reload the
        // profile, so the new name appears only after this.
        info.finish();
        Instrumentation system = new Instrumentation();
        system.callActivityOnStop(main);
        system.callActivityOnRestart(main);
        system.callActivityOnStart(main);
        Screens.runUntil(() -> "Lan Nguyen Thi".equals(text(tab, R.id.tv_user_name)));
    }

    @Test
    public void aNewAvatarGoesThroughThePickerAndTheCropAndIsUploaded() throws Exception {
        startOnPersonalTab("p22a");
        Activity info = open(R.id.lnlProfile);
        EditText name = (EditText) info.findViewById(R.id.tv_user_name);
        Screens.runUntil(() -> name.getText().length() > 0);
        name.setText("Minh Tran Van");

        // The negative button of the avatar dialog leads to a gallery pick, an ACTION_PICK
        // request.
        alertFrom(() -> info.findViewById(R.id.imgPicker).performClick()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent pick = startedForResult(info);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A small byte array whose round trip through the upload is compared byte for byte below.
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4};
        File chosen = new File(info.getFilesDir(), "holiday.png");
        Files.write(chosen.toPath(), picture);
        // Returning the file's URI to the pick request makes the form ask for a crop next.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));

        Intent crop = startedForResult(info);
        // The crop screen really runs, and its own result code and intent are fed back to the
        // form.
        Activity cropScreen = Screens.launch(crop);
        shadowOf(info).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        // A visible save button with a hidden spinner means the upload has finished.
        Screens.runUntil(() -> info.findViewById(R.id.tvSave).getVisibility() == View.VISIBLE
                && info.findViewById(R.id.prUploading).getVisibility() != View.VISIBLE);
        info.findViewById(R.id.tvSave).performClick();

        Screens.runUntil(() -> user("p22a").avatar != null && shows(ShadowDialog.getLatestDialog(), "Lưu thông tin thành công"));
        // Reads back what the avatar URL serves and expects exactly the picked bytes.
        try (InputStream in = new URL(user("p22a").avatar).openStream()) {
            ByteArrayOutputStream served = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                served.write(b);
            }
            assertArrayEquals(picture, served.toByteArray());
        }

        // An upload the server refuses (the session gone) stops the spinner and shows its code.
        store.sessions.values().removeIf(user -> user == user("p22a"));
        // Replays the same crop result to trigger a second upload, which now fails.
        shadowOf(info).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        Screens.runUntil(() -> info.findViewById(R.id.prUploading).getVisibility() != View.VISIBLE);
        // The failure dialog includes the error code in parentheses.
        assertTrue(shows(ShadowDialog.getLatestDialog(), "(1935)"));
    }

    @Test
    public void theProfileFormRefusesAShortNameAndAStatusOver110Characters() throws Exception {
        startOnPersonalTab("p22f");
        Activity info = open(R.id.lnlProfile);
        EditText name = (EditText) info.findViewById(R.id.tv_user_name);
        EditText status = (EditText) info.findViewById(R.id.tvStatusMsg);
        Screens.runUntil(() -> name.getText().length() > 0);
        // Count of profile saves before the refused attempts, compared after them.
        int saves = store.served("POST /update/user");
        // 111 characters, one over the limit; the first 110 are later used as the largest accepted
        // status.
        char[] longStatus = new char[111];
        Arrays.fill(longStatus, 'a');

        // Eight characters with the spaces but three after trimming, so the refusal shows the form
        // trims before checking length.
        name.setText("  Lan   ");
        info.findViewById(R.id.tvSave).performClick();
        assertEquals("Tên hiển thị phải lớn hơn 6 ký tự", ShadowToast.getTextOfLatestToast());
        // "Lan Anh" is seven characters, enough to pass the name check, so the long status is the
        // only fault left.
        name.setText("Lan Anh");
        status.setText(new String(longStatus));
        info.findViewById(R.id.tvSave).performClick();
        assertEquals("Trích dẫn phải dưới 110 ký tự", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt sends a request.
        assertEquals(saves, store.served("POST /update/user"));

        status.setText(new String(longStatus, 0, 110));
        info.findViewById(R.id.tvSave).performClick();
        Screens.runUntil(() -> "Lan Anh".equals(user("p22f").userName));
        assertEquals(110, user("p22f").statusMsg.length());
    }

    @Test
    public void notificationsListOpenMarkReadReadAllAndDeleteBySwipe() throws Exception {
        // The first ad in the store receives the comment whose notifications are listed.
        long adId = store.ads.get(0).get("id").getAsLong();
        guest("p24");
        // Logged in as p24 at this point, so the comment belongs to p24.
        long commentId = new CommentRepository().postComment(adId, "Great news for cyclists").getId();
        // Logging in as the friend makes the like and the reply come from the friend and notify
        // p24.
        User friend = guest("p24-friend");
        new CommentRepository().likeComment(commentId);
        new CommentRepository().reply(commentId, "I agree");
        store.notify(friend, user("p24").id, 7, friend.id, friend.userName + " follows you");
        startOnPersonalTab("p24");
        Activity screen = open(R.id.tvNotify);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerNotify);
        // Three notifications: the like, the reply and the follow.
        Screens.runUntil(() -> list.getChildCount() == 3);
        assertTrue(Screens.texts(screen).contains(friend.userName + " follows you"));
        assertTrue(Screens.texts(screen).contains(friend.userName + " liked your comment"));

        // Tapping the last row marks the first of the three stored notifications as read (status
        // 1) while the next stays 0, so the list shows the newest first.
        list.getChildAt(2).performClick();
        Intent opened = nextStarted();
        assertEquals(adId, ((ItemNotification) opened.getSerializableExtra("EXTRA_NOTIFY")).getAdId());
        // The last three stored notifications are taken to be p24's, the ones created just above.
        List<JsonObject> mine = store.notifications.subList(store.notifications.size() - 3, store.notifications.size());
        Screens.runUntil(() -> mine.get(0).get("status").getAsInt() == 1);
        assertEquals(0, mine.get(1).get("status").getAsInt());
        Activity detail = Screens.launch(opened);
        // The detail screen requests the notification's detail and shows the comment in a dialog.
        Screens.runUntil(() -> store.served("POST /social/detail/notify") > 0
                && shows(ShadowDialog.getLatestDialog(), "Great news for cyclists"));

        // Read-all marks the two remaining notifications as read.
        screen.findViewById(R.id.tvReadAll).performClick();
        Screens.runUntil(() -> mine.get(1).get("status").getAsInt() == 1 && mine.get(2).get("status").getAsInt() == 1);

        // The swipe is delivered by calling onSwiped on the fragment directly, since no touch is
        // simulated; confirming the dialog deletes the row.
        alertFrom(() -> {
            for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (f instanceof NotificationFragment) {
                    ((NotificationFragment) f).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT, 0);
                }
            }
        }).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Row 0 is the newest, the follow, whose status becomes 2 on deletion, and the list drops
        // to two rows.
        Screens.runUntil(() -> mine.get(2).get("status").getAsInt() == 2);
        Screens.runUntil(() -> list.getChildCount() == 2);
        assertFalse(Screens.texts(screen).contains(friend.userName + " follows you"));
    }

    @Test
    public void feedbackNeedsADescriptionAndIsSentWithItsTypeAndContact() throws Exception {
        startOnPersonalTab("p25");
        Activity form = open(R.id.tvUserFeedback);
        // Sending with no description is refused, and the form stays open.
        form.findViewById(R.id.btn_send).performClick();
        assertEquals("Bạn cần nhập mô tả trước khi gửi", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        ((RadioButton) form.findViewById(R.id.rad_issue)).setChecked(true);
        ((EditText) form.findViewById(R.id.edt_text)).setText("The video tab does not load on my phone");
        ((EditText) form.findViewById(R.id.edt_contact)).setText("lan@example.com");
        form.findViewById(R.id.btn_send).performClick();

        assertEquals("Phản hồi của bạn đã được gửi", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // Feedback from other tests may be stored too, so this waits for an entry from this user.
        Screens.runUntil(() -> !store.feedback.isEmpty()
                && store.feedback.get(store.feedback.size() - 1).get("userId").getAsInt() == user("p25").id);
        JsonObject sent = store.feedback.get(store.feedback.size() - 1);
        assertEquals(1, sent.get("type").getAsInt());
        assertEquals("The video tab does not load on my phone", sent.get("text").getAsString());
        assertEquals("lan@example.com", sent.get("contact").getAsString());
    }

    @Test
    public void theLoginStreakGridShowsTheDaysClaimedAndTheirRewards() throws Exception {
        // Days since the epoch in UTC; claims on the two days before today make a two-day streak.
        long today = System.currentTimeMillis() / 86400000L;
        guest("p26").dailyClaimDays.addAll(Arrays.asList(today - 2, today - 1));
        startOnPersonalTab("p26");
        Activity grid = open(R.id.tvRewardSign);
        // The grid loads asynchronously; the first reward text signals it is filled.
        Screens.runUntil(() -> Screens.texts(grid).contains("15đ"));

        // The first text on the screen is skipped; the seven days pay 15 to 40, rising by 5, with
        // day 7 equal to day 6.
        assertEquals(Arrays.asList("Ngày 1", "15đ", "Ngày 2", "20đ", "Ngày 3", "25đ", "Ngày 4", "30đ",
                "Ngày 5", "35đ", "Ngày 6", "40đ", "Ngày 7", "40đ"), Screens.texts(grid).subList(1, 15));
        RecyclerView cells = (RecyclerView) grid.findViewById(R.id.recycler);
        // With two days claimed, cells 0 and 1 show the selected mark and cells 2 and 3 the normal
        // one.
        for (int day = 0; day < 4; day++) {
            ImageView mark = (ImageView) cells.getChildAt(day).findViewById(R.id.imgBG);
            assertEquals(day < 2 ? R.mipmap.ic_reward_login_selected : R.mipmap.ic_reward_login_normal,
                    shadowOf(mark.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void savedNewsListsWhatWasBookmarkedOpensOneAndDeletesOne() throws Exception {
        long first = store.ads.get(0).get("id").getAsLong();
        long second = store.ads.get(1).get("id").getAsLong();
        // Two bookmarks, so the saved list should show two rows.
        guest("p27").savedAds.addAll(Arrays.asList(first, second));
        startOnPersonalTab("p27");
        Activity saved = open(R.id.tvSavedNews);
        RecyclerView list = (RecyclerView) saved.findViewById(R.id.rec_bookmarks);
        Screens.runUntil(() -> list.getChildCount() == 2);
        assertTrue(Screens.texts(saved).contains(store.ads.get(1).get("name").getAsString()));

        list.getChildAt(0).performClick();
        Intent opened = nextStarted();
        assertEquals(AdvertisementDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(first, ((ItemNotification) opened.getSerializableExtra("EXTRA_NOTIFY")).getAdId());

        // Deleting row 1 removes the second ad only, leaving one item in the adapter.
        list.getChildAt(1).findViewById(R.id.imv_delete).performClick();
        Screens.runUntil(() -> !user("p27").savedAds.contains(second));
        assertTrue(user("p27").savedAds.contains(first));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void contactShowsTheContactPage() throws Exception {
        startOnPersonalTab("p28");
        Activity contact = open(R.id.tvContactAd);
        assertEquals(ContactActivity.class, contact.getClass());
        assertTrue(Screens.texts(contact).contains("Contact us"));
        // The contact screen loads a page bundled in the app's assets.
        assertEquals("file:///android_asset/app_html/contact.html",
                shadowOf((WebView) contact.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void inviteFriendsShowsTheCodeCopiesAndSharesTheLinkAndCountsEachInvite() throws Exception {
        startOnPersonalTab("p29");
        User me = user("p29");
        Activity invite = open(R.id.tvInvite);
        assertTrue(Screens.texts(invite).contains("Your invite code: " + me.referralCode));
        // Waits for the dialog shown while the invite screen loads to close; the test fails if no
        // dialog was shown.
        Screens.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The expected link ends with this user's referral code.
        String link = "http://store.example/kola?referrer=" + me.referralCode;

        // Copying the link puts it on the clipboard and counts one invite.
        invite.findViewById(R.id.tv_invite_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Screens.runUntil(() -> user("p29").invites == 1);

        // Sharing starts an ACTION_SEND aimed at one messaging app's package and counts a second
        // invite.
        invite.findViewById(R.id.tv_invite_zalo).performClick();
        Intent shared = nextStarted();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.zing.zalo", shared.getPackage());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(" " + link));
        Screens.runUntil(() -> user("p29").invites == 2);
    }

    @Test
    public void aGuestIsAskedToSignInBeforeInviting() throws Exception {
        // Storing the guest id in this preference makes the start count as a guest session, which
        // must sign in before inviting.
        PrefsHelper.putString("PREF_GUEST_ID", "p29g");
        startOnPersonalTab("p29g");
        Activity invite = open(R.id.tvInvite);
        Screens.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // Copying the link as a guest shows the sign-in request instead, so the clipboard stays
        // empty and no invite is counted.
        Dialog asked = alertFrom(() -> invite.findViewById(R.id.tv_invite_url).performClick());
        assertEquals(invite.getString(R.string.login_require_invite_friends),
                ((TextView) asked.findViewById(android.R.id.message)).getText().toString());
        assertNull(((ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip());
        assertEquals(0, user("p29g").invites);
    }
}
