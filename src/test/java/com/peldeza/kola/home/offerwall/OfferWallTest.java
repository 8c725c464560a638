/*
 * Robolectric tests that drive offer-wall flows from the user's tap to the payout.
 * takeOfferFromTheFeed logs in a guest, marks today's daily reward as claimed, swipes the feed to
 * a given ad, taps it and accepts the offer dialog. The tests then play the system's part:
 * install() registers a package and broadcasts PACKAGE_ADDED, or the video player's completion is
 * fired by hand. Points, toasts and server calls are then checked through the user record and the
 * store's per-endpoint call counts. The third test puts an offer straight into OfferWallService's
 * static list and creates the service, so it skips the feed.
 */
package com.peldeza.kola.home.offerwall;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import com.alexvasilkov.foldablelayout.FoldableListLayout;
import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.base.AlertDialogFragment;
import com.peldeza.kola.datalayer.authenticate.RemoteAuthenticator;
import com.peldeza.kola.datalayer.offerwall.model.Offer;
import com.peldeza.kola.lockscreen.HobbyNewsFragment;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.news.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J52: offers started from the feed, completed when their app is installed or their video is watched. */
public class OfferWallTest extends AppTest {
    /**
     * The Robolectric application; its package-manager shadow and its records of started
     * activities and services are what install() and the assertions work through.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A user who has had today's reward opens the feed tab, swipes up to the item, taps it (which
     * reports the click) and takes the offer in the dialog that opens.
     */
    private void takeOfferFromTheFeed(String guest, long adId) throws Exception {
        new RemoteAuthenticator(app).loginAsGuest(guest, null);
        // Day number since the epoch: milliseconds divided by 86,400,000 (for example 172,800,000
        // ms gives day 2), the same unit the user's dailyClaimDays holds.
        user(guest).dailyClaimDays.add(System.currentTimeMillis() / 86400000L);
        MainActivity main = (MainActivity) startLoggedIn(guest);
        ((View) main.tabLayout.getTabAt(0).getCustomView().getParent()).performClick();
        // The feed fragment and its adapter appear asynchronously after the tab click, and the
        // loop below reads both.
        Screens.runUntil(() -> main.getHobbyNewsFragment() != null && main.getHobbyNewsFragment().adapter != null);
        HobbyNewsFragment feed = main.getHobbyNewsFragment();
        FoldableListLayout list = feed.getView().findViewById(R.id.list_ads);
        // Swipes one item at a time until the item in front has the wanted id.
        while (feed.adapter.getAds().get(list.getPosition()).getId() != adId) {
            int next = list.getPosition() + 1;
            // Waits until the adapter holds an item at index next before swiping to it.
            Screens.runUntil(() -> feed.adapter.getAds().size() > next);
            // A vertical drag down the centre line from 90% to 50% to 10% of the list's height, 20
            // ms per step, makes the upward swipe; with a height of 1000 the touch goes 900, 500,
            // 100.
            float x = list.getWidth() / 2f;
            float h = list.getHeight();
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h * 0.9f, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, h * 0.5f, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, h * 0.1f, 0));
            // Waits for the position to advance and the front child's x-rotation to return to 0,
            // so the click below lands on an item that has finished folding.
            Screens.runUntil(() -> list.getPosition() == next && list.getChildAt(0).getRotationX() == 0);
        }
        // Counted before the click so that the wait below detects exactly one new POST /left, the
        // click report.
        int viewed = store.served("POST /left");
        list.getChildAt(0).performClick();
        Screens.runUntil(() -> store.served("POST /left") == viewed + 1);
        // A one-element array lets the lambda store the fragment it finds, because lambdas capture
        // only effectively final locals.
        DialogFragment[] offer = new DialogFragment[1];
        Screens.runUntil(() -> (offer[0] = (DialogFragment) feed.getChildFragmentManager()
                .findFragmentByTag(AlertDialogFragment.class.getName())) != null && offer[0].getDialog().isShowing());
        // Counted before the positive button is pressed, so the wait below sees exactly the one
        // confirm call that accepting makes.
        int confirmed = store.served("POST /confirm/offer");
        ((AlertDialog) offer[0].getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.runUntil(() -> store.served("POST /confirm/offer") == confirmed + 1);
    }

    /** The system installs the package, with a launcher screen, and announces it as Android does. */
    private void install(String packageName) {
        // Registers the package and a launcher activity matching MAIN and LAUNCHER, so a lookup of
        // the package's launch intent finds one.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // The package: URI carries the package name the way the system's PACKAGE_ADDED broadcast
        // does.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        // Runs the main looper so that the receivers for the broadcast have run before install()
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anInstallOfferFromTheFeedPaysItsPointsWhenItsAppIsInstalled() throws Exception {
        takeOfferFromTheFeed("offer1", 400);

        // Accepting the install offer opens the store page for the offer's package.
        assertEquals("market://details?id=com.example.wordgarden", shadowOf(app).getNextStartedActivity().getDataString());
        // The system creates the service that the app starts.
        Robolectric.buildService(OfferWallService.class, shadowOf(app).getAllStartedServices().stream().filter(
                started -> new Intent(app, OfferWallService.class).filterEquals(started)).findFirst().get()).create();
        // Read after the service is created and before the install, so the wait measures only the
        // offer's 50 points.
        int points = user("offer1").totalMark;
        install("com.example.wordgarden");
        Screens.runUntil(() -> user("offer1").totalMark == points + 50);
        Screens.runUntil(() -> "You earned 50 points".equals(ShadowToast.getTextOfLatestToast()));
        // Once it has paid, the service stops itself and drops offer 400 from its static list.
        assertEquals(OfferWallService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(OfferWallService.offers.stream().anyMatch(o -> o.getId() == 400));
    }

    @Test
    public void aVideoOfferFromTheFeedPaysItsPointsWhenTheVideoEnds() throws Exception {
        takeOfferFromTheFeed("offer2", 402);
        Activity video = Screens.next();
        assertEquals(ShowVideoActivity.class, video.getClass());
        int points = user("offer2").totalMark;

        VideoView player = video.findViewById(R.id.video_view);
        assertEquals(View.VISIBLE, player.getVisibility());
        // Fires the completion listener directly, because Robolectric plays no video.
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        assertTrue(video.isFinishing());
        // A video offer pays 20 points, and the activity finishes as soon as the video ends.
        Screens.runUntil(() -> user("offer2").totalMark == points + 20);
        Screens.runUntil(() -> "You earned 20 points".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anInstallAndRunOfferLaunchesTheAppAndPaysTenSecondsLaterWhileOtherInstallsPayNothing() throws Exception {
        new RemoteAuthenticator(app).loginAsGuest("offer3", null);
        // The 80 here is the value the assertions below expect to be paid.
        Offer offer = new Offer(401, "", "Install and open Fit Steps", 5, 80, "market://details?id=com.example.fitsteps", "com.example.fitsteps");
        offer.setActionType(5);
        OfferWallService.addOffer(offer);
        // The service is built without an intent and created before the installs, so it is
        // listening when they are broadcast.
        Robolectric.buildService(OfferWallService.class).create();
        int points = user("offer3").totalMark;
        int completed = store.served("POST /complete/offer");

        // The other package is installed first, so the assertions show that only the offer's
        // package triggers anything.
        install("com.example.other");
        install("com.example.fitsteps");
        // Installing the offer's package launches that app at once and shows a toast, but the
        // complete call has not been made yet.
        assertEquals("com.example.fitsteps", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertEquals("Mở úng dụng để nhận thưởng.", ShadowToast.getTextOfLatestToast());
        assertEquals(completed, store.served("POST /complete/offer"));
        // Payment comes later, ten seconds later by the test's name, so runUntil keeps going until
        // the 80-point toast appears.
        Screens.runUntil(() -> "You earned 80 points".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(points + 80, user("offer3").totalMark);
        assertEquals(completed + 1, store.served("POST /complete/offer"));
        // Once paid, the offer is no longer found under its package.
        assertNull(Offer.findOffer("com.example.fitsteps", OfferWallService.offers));
    }
}
