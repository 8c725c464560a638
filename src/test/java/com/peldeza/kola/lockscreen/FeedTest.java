/*
 * Drives the lock-screen feed end to end. Each test logs a guest in, opens the feed tab, and then
 * swipes, taps and answers dialogs. It checks both the views and the records in the test's server
 * store. openFeed sets the main and feed fields that page, holder, shown, fold and foldTo all
 * read, so it must run before them. The first-time guest test fills those fields itself after its
 * own login. nextStarted is static so other screen tests can wait for the next activity an action
 * starts.
 */
package com.peldeza.kola.lockscreen;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.authenticate.RemoteAuthenticator;
import com.peldeza.kola.giftcode.GiftCodeActivity;
import com.peldeza.kola.giftcode.detail.GiftCodeDetailActivity;
import com.peldeza.kola.home.invitefriends.InviteFriendsActivity;
import com.peldeza.kola.lockscreen.showdetails.NewsDetailFragment;
import com.peldeza.kola.lockscreen.viewholder.PlaceholderAdViewHolder;
import com.peldeza.kola.lockscreen.viewholder.PlayGifViewHolder;
import com.peldeza.kola.lockscreen.viewholder.VideoViewHolder;
import com.peldeza.kola.lockscreen.viewholder.ViewHolderFullImage;
import com.peldeza.kola.lockscreen.viewholder.ViewHolderFullImageWithSocial;
import com.peldeza.kola.lockscreen.viewholder.ViewHolderHalfScreenImage;
import com.peldeza.kola.lockscreen.viewholder.ViewHolderNewsWithRelated;
import com.peldeza.kola.lockscreen.viewholder.ViewHolderThirdPartyAd;
import com.peldeza.kola.lockscreen.viewholder.ViewholderYoutubeContent;
import com.peldeza.kola.lote.RegisterLoteActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.server.KolaServer;
import com.peldeza.kola.util.PrefsHelper;
import com.peldeza.kola.voucher.VoucherActivity;
import com.peldeza.kola.voucher.detail.VoucherDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J7 to J13: the lock-screen feed (HobbyNewsFragment, tab 0 of MainActivity), and its error paths. */
public class FeedTest extends AppTest {
    /**
     * Whole days since the Unix epoch in UTC, the unit that dailyClaimDays holds. It is computed
     * once when the class loads, so every test in a run shares the same day.
     */
    private static final long TODAY = System.currentTimeMillis() / 86400000L;

    /**
     * Set by openFeed, or by a test that opens the feed itself, and read by every page helper
     * below.
     */
    private MainActivity main;
    private HobbyNewsFragment feed;

    /**
     * A user who used the app before (so the feed is not the first-run one) starts it and taps the
     * feed tab. The daily reward is left claimable only when asked.
     */
    private HobbyNewsFragment openFeed(String guest, boolean dailyReward) throws Exception {
        // Logs in before user(guest) is read, so the guest's record exists to change before
        // startLoggedIn starts the app.
        new RemoteAuthenticator(RuntimeEnvironment.getApplication()).loginAsGuest(guest, null);
        if (!dailyReward) {
            // Marking today as claimed keeps the daily reward from being offered. The daily reward
            // test passes true and seeds yesterday instead.
            user(guest).dailyClaimDays.add(TODAY);
        }
        main = (MainActivity) startLoggedIn(guest);
        ((View) main.tabLayout.getTabAt(0).getCustomView().getParent()).performClick();
        // The tab click above goes to the view that holds the custom view, which selects tab 0.
        // The wait covers both the fragment and its adapter, because page, shown and fold read
        // them straight away.
        Screens.runUntil(() -> main.getHobbyNewsFragment() != null && main.getHobbyNewsFragment().adapter != null);
        feed = main.getHobbyNewsFragment();
        return feed;
    }

    private View page() {
        // The helpers treat child 0 of listAds as the page on screen.
        return feed.listAds.getChildAt(0);
    }

    private Object holder() {
        // The page view's tag holds its view holder, which is how the tests tell which kind of
        // item is drawn.
        return page().getTag();
    }

    private Advertisement shown() {
        // Maps the list's current position to the adapter's item, so it follows every fold.
        return feed.adapter.getAds().get(feed.listAds.getPosition());
    }

    /** Swipes the page up, as a finger does, and waits until the next page has folded in. */
    private void fold() {
        // Captured before the swipe so the wait below checks for exactly one page of progress.
        final int next = feed.listAds.getPosition() + 1;
        View list = feed.listAds;
        float x = list.getWidth() / 2f;
        float h = list.getHeight();
        long t = SystemClock.uptimeMillis();
        // The drag goes down at 90% of the height, moves through 60% to 10%, then lifts at 10%,
        // with the events 20 ms apart. On a 1000-pixel list that is an 800-pixel upward drag in 60
        // ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.9f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, h * 0.6f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, h * 0.1f, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, h * 0.1f, 0));
        // A rotation back to 0 marks the end of the fold animation. Checking the position alone
        // would let the next action land on a page still turning.
        Screens.runUntil(() -> feed.listAds.getPosition() == next && page().getRotationX() == 0);
    }

    private void foldTo(long adId) {
        // Folds one page at a time until the shown item has this id, so the id must come at or
        // after the current page.
        while (shown().getId() != adId) {
            fold();
        }
    }

    private String text(View root, int id) {
        // The id must name a TextView under root. If it is not found, getText throws on null.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private int shownResource(View root, int id) {
        // Robolectric's drawable shadow keeps the resource id the drawable was made from, so icons
        // are compared by mipmap id.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static Dialog dialog(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        // Returns null both when no fragment has the tag and when its dialog is not made yet, so
        // callers wait for a non-null result first.
        return fragment == null ? null : ((DialogFragment) fragment).getDialog();
    }

    /** Waits for a screen to start another activity (MainScreenTest's and LockScreenStartTest's too). */
    static Intent nextStarted() {
        // A one-element array lets the lambda keep the intent it polls, since a lambda cannot
        // assign a local variable.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call reports a newer
        // start.
        Screens.runUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void theFeedShowsEachKindOfItemPagesOnReportsItsViewsAndChecksForAnUpdate() throws Exception {
        // Seeds a version record for the start-up update check to find.
        store.versions.add(KolaServer.obj("versionCode", 5006, "versionName", "5.0.6", "description", "A faster feed"));
        // The record is cleared as soon as the feed is open and before the dialog is checked, so
        // the check must have read it during the start.
        try {
            new RemoteAuthenticator(RuntimeEnvironment.getApplication()).loginAsGuest("feed7", null);
            // A totalMark of 1250 is what the header shows as "1.250 points", with a dot grouping
            // the thousands.
            user("feed7").totalMark = 1250;
            openFeed("feed7", false);
        } finally {
            store.versions.clear();
        }
        // The first page: the points, the item and the reward its view earns.
        Screens.runUntil(() -> text(feed.getView(), R.id.tv_profile_point).equals("1.250 points"));
        assertTrue(holder() instanceof ViewHolderHalfScreenImage);
        assertEquals("Morning briefing: rain clears by noon", text(page(), R.id.tv_ads_title));
        Screens.runUntil(() -> text(feed.getView(), R.id.tv_view_ad_reward).equals("+5 points"));
        // The update check found a newer version, and the device's messaging token reached the server.
        Dialog update = ShadowDialog.getLatestDialog();
        // The latest dialog is taken to be the update dialog.
        assertTrue(update.isShowing());
        // One row in its list, matching the one version seeded above.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) update.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        Screens.runUntil(() -> user("feed7").fcmToken != null);
        // Skipping dismisses the update dialog before the swipes begin.
        update.findViewById(R.id.btn_skip).performClick();

        // Each fold moves one page, and the holder checks pin down the order of item kinds in the
        // seeded feed.
        fold();
        assertTrue(holder() instanceof ViewHolderNewsWithRelated);
        assertEquals("City council approves new bus lanes", text(page(), R.id.tv_title_related1));
        fold();
        assertTrue(holder() instanceof ViewHolderFullImageWithSocial);
        fold();
        assertTrue(holder() instanceof PlayGifViewHolder);
        fold();
        assertTrue(holder() instanceof VideoViewHolder);
        // While this thread holds store's lock, any request handling that synchronizes on store
        // waits. That keeps the next six from arriving until the block ends.
        synchronized (store) {
            // A slow network: the last page of the first six asks for the next six, and a
            // placeholder stands at the end until they come.
            fold();
            assertTrue(holder() instanceof ViewholderYoutubeContent);
            fold();
            assertTrue(holder() instanceof PlaceholderAdViewHolder);
        }
        // The next six take the placeholder's place; their request reported the pages seen.
        Screens.runUntil(() -> holder().getClass() == ViewHolderFullImage.class);
        // Six items plus six more gives 12, so the placeholder is no longer counted as an item.
        assertEquals(12, feed.adapter.getAds().size());
        // Item 100 was on the first page, so its view count must have risen to at least 1.
        assertTrue(store.ad(100).get("viewCount").getAsInt() >= 1);
        fold();
        assertTrue(holder() instanceof ViewHolderThirdPartyAd);
    }

    @Test
    public void aFirstTimeGuestSwipesUpPageAfterPageOfNews() {
        // The guest's first login, from the login screen through the interest picker.
        Screens.launchApp();
        // The trial button starts a guest login with no earlier account.
        Screens.next().findViewById(R.id.button_trial).performClick();
        Activity interesting = Screens.next();
        android.support.v7.widget.RecyclerView topics = interesting.findViewById(R.id.recycler_view);
        // Waits for at least three topics, since the loop taps the first three.
        Screens.runUntil(() -> topics.getChildCount() >= 3);
        for (int i = 0; i < 3; i++) {
            View topic = topics.getChildAt(i);
            Screens.tap(topic);
            // Each tap is confirmed by its check mark before the next tap.
            Screens.runUntil(() -> topic.findViewById(R.id.imv_check).getVisibility() == View.VISIBLE);
        }
        interesting.findViewById(R.id.btn_next).performClick();
        main = (MainActivity) Screens.next();
        // The first-run flag is checked because the news-only feed asserted below belongs to a new
        // user.
        assertTrue(PrefsHelper.getBoolean("PREF_IS_NEW_USER", false));
        ((View) main.tabLayout.getTabAt(0).getCustomView().getParent()).performClick();
        Screens.runUntil(() -> main.getHobbyNewsFragment() != null && main.getHobbyNewsFragment().adapter != null);
        feed = main.getHobbyNewsFragment();

        // A new user is shown news alone; the fold onto the last item asks for the next page,
        // whose news comes before the next swipe.
        int first = store.served("POST /list/ad");
        // first counts the feed requests made so far, so the loop ends after twelve more. With
        // first = 1, it stops once the counter reaches 13.
        while (store.served("POST /list/ad") < first + 12) {
            int next = feed.listAds.getPosition() + 1;
            // Waits until the item after the current one has loaded and has action type 6 before
            // folding onto it.
            Screens.runUntil(() -> feed.adapter.getAds().size() > next && feed.adapter.getAds().get(next).getActionType() == 6);
            fold();
        }
    }

    @Test
    public void aLikeAndAnUnlikeChangeTheCountOnTheScreenAndOnTheServer() throws Exception {
        openFeed("feed8", false);
        View like = page().findViewById(R.id.layoutLike);
        // Read before the click so the expected counts are relative to whatever the seed holds.
        int likes = store.ad(100).get("numberOfLikes").getAsInt();
        // The screen shows the count above a base of 300.
        assertEquals(String.valueOf(300 + likes), text(page(), R.id.tvLikeCount));

        // Checked with no wait: the count and the icon change on the click itself, without waiting
        // for the server.
        like.performClick();
        assertEquals(String.valueOf(300 + likes + 1), text(page(), R.id.tvLikeCount));
        assertEquals(R.mipmap.like_lock_screen, shownResource(page(), R.id.imgLike));
        // The stand-in marks the like before it counts it, so both are awaited.
        Screens.runUntil(() -> user("feed8").likedAds.contains(100L) && store.ad(100).get("numberOfLikes").getAsInt() == likes + 1);

        // A second tap on the same button takes the like back.
        like.performClick();
        assertEquals(String.valueOf(300 + likes), text(page(), R.id.tvLikeCount));
        Screens.runUntil(() -> !user("feed8").likedAds.contains(100L) && store.ad(100).get("numberOfLikes").getAsInt() == likes);
    }

    @Test
    public void aBookmarkSavedInTheDetailReachesTheFeedWhichCanTakeItAway() throws Exception {
        openFeed("feed9", false);
        // The item starts out not bookmarked.
        assertEquals(R.mipmap.unbookmark_lock_screen, shownResource(page(), R.id.imgBookmark));
        // Tapping the page opens the item's detail in frame_fragment over the feed.
        page().performClick();
        Screens.runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_fragment) instanceof NewsDetailFragment);
        View detail = main.getSupportFragmentManager().findFragmentById(R.id.frame_fragment).getView();

        detail.findViewById(R.id.imgBookmark).performClick();
        Screens.runUntil(() -> user("feed9").savedAds.contains(100L));
        Screens.runUntil(() -> "Saved to your news".equals(ShadowToast.getTextOfLatestToast()));
        // The "modify_bookmarks" broadcast redraws the feed's page beneath the detail.
        Screens.runUntil(() -> shownResource(page(), R.id.imgBookmark) == R.mipmap.bookmark_lock_screen);

        // Closing the detail empties frame_fragment, after which the feed's own bookmark button is
        // tapped.
        detail.findViewById(R.id.imv_close_window).performClick();
        Screens.runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_fragment) == null);
        page().findViewById(R.id.layoutBookmark).performClick();
        Screens.runUntil(() -> !user("feed9").savedAds.contains(100L));
        // Checked with no wait once the server shows the removal, so the icon has been redrawn by
        // then.
        assertEquals(R.mipmap.unbookmark_lock_screen, shownResource(page(), R.id.imgBookmark));
    }

    @Test
    public void readingAnItemOpensItsPageInItsFontSizeAndPaysItsPointsAfterFiveSeconds() throws Exception {
        openFeed("feed10", false);
        // Set after the feed opens but before the detail opens, so the detail reads 125.
        PrefsHelper.putInt("PREF_FONT_ZOOM", 125);
        page().performClick();
        Screens.runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_fragment) instanceof NewsDetailFragment);
        View detail = main.getSupportFragmentManager().findFragmentById(R.id.frame_fragment).getView();
        android.webkit.WebView web = detail.findViewById(R.id.web_view);
        assertEquals("http://feed.example/briefing/100", shadowOf(web).getLastLoadedUrl());
        // A zoom of 125 maps to seek step 3, and step 4 below maps to 150, so each step is 25
        // apart.
        assertEquals(3, ((SeekBar) detail.findViewById(R.id.seek_font_size)).getProgress());

        // The user picks the largest font.
        SeekBar fontSize = detail.findViewById(R.id.seek_font_size);
        fontSize.setProgress(4);
        // setProgress alone does not call onStopTrackingTouch, so the test calls it as a finger
        // lift would. The zoom is applied and saved there.
        shadowOf(fontSize).getOnSeekBarChangeListener().onStopTrackingTouch(fontSize);
        assertEquals(150, web.getSettings().getTextZoom());
        assertEquals(150, PrefsHelper.getInt("PREF_FONT_ZOOM", 100));

        // The page loads; five seconds later the reading pays the item's points.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        // The page load is reported by hand at progress 100. The uptime is taken right after it,
        // so the wait for the reward is timed from the load.
        long start = SystemClock.uptimeMillis();
        Screens.runUntil(() -> user("feed10").totalMark == 5);
        // The elapsed uptime shows the reward came at least 5000 ms after the page load.
        assertTrue(SystemClock.uptimeMillis() - start >= 5000);
        Screens.runUntil(() -> "You earned 5 points".equals(ShadowToast.getTextOfLatestToast()));

        detail.findViewById(R.id.imv_close_window).performClick();
        // The header shows the new total after the detail closes.
        Screens.runUntil(() -> text(feed.getView(), R.id.tv_profile_point).equals("5 points"));
    }

    @Test
    public void theDailyRewardAndALotteryTicketAreOfferedOnTheFirstPage() throws Exception {
        new RemoteAuthenticator(RuntimeEnvironment.getApplication()).loginAsGuest("feed11a", null);
        // A claim yesterday and none today leave the reward claimable and on a streak.
        user("feed11a").dailyClaimDays.add(TODAY - 1);
        // An inactive ticket with number 4321, which the lottery dialog is expected to show.
        user("feed11a").lotteries.add(KolaServer.obj("id", 7, "number", 4321, "active", false));
        openFeed("feed11a", true);

        // A new account (made today) gets the daily reward as a dialog; yesterday's claim makes it 15.
        Screens.runUntil(() -> dialog(feed.getFragmentManager(), "dailyRewardDialog") != null && dialog(feed.getFragmentManager(), "dailyRewardDialog").isShowing());
        // Looked up by its fragment tag, since other dialogs may show at the same time.
        Dialog daily = dialog(feed.getFragmentManager(), "dailyRewardDialog");
        // The positive button's label carries the amount to be claimed.
        TextView claim = (TextView) ((android.support.v7.app.AlertDialog) daily).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Get 15 points", claim.getText().toString());
        claim.performClick();
        Screens.runUntil(() -> user("feed11a").totalMark == 15);
        Screens.runUntil(() -> text(feed.getView(), R.id.tv_profile_point).equals("15 points"));
        // Claiming adds today to the set, the same entry openFeed seeds to keep the reward from
        // being offered.
        assertTrue(user("feed11a").dailyClaimDays.contains(TODAY));

        // The lottery ticket: closing its dialog activates it.
        Dialog lottery = null;
        // Scans every shown dialog for one still open with a tvCode view, since the lottery dialog
        // need not be the latest.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tvCode) != null) {
                lottery = d;
            }
        }
        assertNotNull(lottery);
        assertEquals("4321", text(lottery.getWindow().getDecorView(), R.id.tvCode));
        // Clicking the dialog's root view closes it.
        lottery.findViewById(R.id.root).performClick();
        Screens.runUntil(() -> user("feed11a").lotteries.get(0).get("active").getAsBoolean());
    }

    @Test
    public void browsingFivePagesClaimsTheAchievementAndTheGiftBoxOpensOnItsPage() throws Exception {
        openFeed("feed11b", false);
        // Moves the gift box to position 2 so that two folds reach it.
        feed.giftBoxPosition = 2;
        fold();
        fold();
        Dialog giftBox = ShadowDialog.getLatestDialog();
        // The gift box is told apart from other dialogs by its btnOpenNow view.
        assertTrue(giftBox.isShowing() && giftBox.findViewById(R.id.btnOpenNow) != null);
        giftBox.findViewById(R.id.btnOpenNow).performClick();
        Screens.runUntil(() -> giftBox.findViewById(R.id.fmStep3).getVisibility() == View.VISIBLE);
        assertEquals("The gift box held 100 points", text(giftBox.getWindow().getDecorView(), R.id.tv_message));
        // Checked with no wait: the 100 points are on the server by the time step 3 shows.
        assertEquals(100, user("feed11b").totalMark);
        giftBox.findViewById(R.id.btnGet).performClick();

        // The fifth page seen reaches the seeded achievement (5 pages, 20 points).
        fold();
        // Three more folds on top of the two before the gift box.
        fold();
        fold();
        Screens.runUntil(() -> dialog(feed.getFragmentManager(), "rewardDialog") != null);
        // 100 from the gift box plus the achievement's 20 gives 120.
        Screens.runUntil(() -> user("feed11b").totalMark == 120);
        Screens.runUntil(() -> text(feed.getView(), R.id.tv_profile_point).equals("120 points"));
        assertTrue(user("feed11b").claims.contains("achievement:1"));
    }

    @Test
    public void anItemOpensWhatItsLinkOrTypeRoutesItTo() throws Exception {
        openFeed("feed12", false);
        // Item 108 starts a run of items that are each tapped in turn below, with one fold between
        // them.
        foldTo(108);
        // Read before the tap so the reward is checked as a difference.
        int points = user("feed12").totalMark;
        page().performClick();
        Intent voucher = nextStarted();
        assertEquals(VoucherDetailActivity.class.getName(), voucher.getComponent().getClassName());
        // The item passes its voucher id, 101, in EXTRA_VOUCHER_ID.
        assertEquals(101, voucher.getIntExtra("EXTRA_VOUCHER_ID", 0));
        // The click is reported as a view that pays the item's points.
        Screens.runUntil(() -> user("feed12").totalMark == points + 2);

        // The following items are each tapped once, with every start awaited before the next fold.
        fold();
        page().performClick();
        Intent giftCode = nextStarted();
        assertEquals(GiftCodeDetailActivity.class.getName(), giftCode.getComponent().getClassName());
        // The gift-code detail takes its id in the same extra key as the voucher detail.
        assertEquals(202, giftCode.getIntExtra("EXTRA_VOUCHER_ID", 0));
        fold();
        page().performClick();
        Intent vouchers = nextStarted();
        assertEquals(VoucherActivity.class.getName(), vouchers.getComponent().getClassName());
        assertEquals(1, vouchers.getIntExtra("extra_voucher_type", 0));
        fold();
        page().performClick();
        assertEquals(GiftCodeActivity.class.getName(), nextStarted().getComponent().getClassName());
        fold();
        page().performClick();
        assertEquals(RegisterLoteActivity.class.getName(), nextStarted().getComponent().getClassName());
        fold();
        page().performClick();
        assertEquals(InviteFriendsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The offers that follow: OfferWallTest.
    }

    @Test
    public void sharingAnItemHandsItsLinkToTheChooser() throws Exception {
        openFeed("feed13", false);
        page().findViewById(R.id.layoutShare).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT, the way Intent.createChooser
        // builds it.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://feed.example/briefing/100", share.getStringExtra("link"));
        // The link is in its own extra and also inside the shared text.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://feed.example/briefing/100"));
    }

    @Test
    public void withAnExpiredSessionTheFeedShowsTheItemsKeptFromBefore() throws Exception {
        openFeed("feed1935", false);
        // Two folds show items 100, 101 and 102, and the wait below is for those three rows in the
        // local Advertisement table.
        fold();
        fold();
        Screens.runUntil(() -> Advertisement.count(Advertisement.class) == 3);

        // The server forgets the user's session; the app starts again with the cookie it stored.
        store.sessions.values().removeIf(u -> u == user("feed1935"));
        // Removing every session entry mapped to this user leaves the app's stored cookie unknown
        // to the server. The request count is taken before the restart.
        int refused = store.served("POST /list/ad");
        Screens.launchApp();
        main = (MainActivity) Screens.next();
        ((View) main.tabLayout.getTabAt(0).getCustomView().getParent()).performClick();
        Screens.runUntil(() -> main.getHobbyNewsFragment() != null);
        feed = main.getHobbyNewsFragment();
        // Waits for exactly one more feed request, the refused one, and for an adapter built from
        // the kept rows.
        Screens.runUntil(() -> store.served("POST /list/ad") == refused + 1 && feed.adapter != null);
        List<Long> ids = new ArrayList<>();
        for (Advertisement ad : feed.adapter.getAds()) {
            ids.add(ad.getId());
        }
        // Compared as sets, so the order the kept items come back in does not matter.
        assertEquals(new HashSet<>(Arrays.asList(100L, 101L, 102L)), new HashSet<>(ids));
    }

    @Test
    public void anItemThatIsGoneIsTakenOffTheFeedWhenItsReadingIsRefused() throws Exception {
        openFeed("feed1933", false);
        // Takes item 100 off the server list and keeps its index, so finally can put it back in
        // the same place.
        int index = store.ads.indexOf(store.ad(100));
        JsonObject gone = store.ads.remove(index);
        try {
            page().performClick();
            Screens.runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame_fragment) instanceof NewsDetailFragment);
            View detail = main.getSupportFragmentManager().findFragmentById(R.id.frame_fragment).getView();
            android.webkit.WebView web = detail.findViewById(R.id.web_view);
            // Reports the page as loaded, which starts the reading report that the server now
            // refuses.
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
            Screens.runUntil(() -> feed.adapter.getAds().get(0).getId() != 100);
            // No points were paid for the refused reading.
            assertEquals(0, user("feed1933").totalMark);
        } finally {
            // Put back in its old place even when an assertion fails.
            store.ads.add(index, gone);
        }
    }
}
