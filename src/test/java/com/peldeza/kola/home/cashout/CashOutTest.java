/*
 * Tests the cash-out menu and the card, reward, history and point screens it opens, and provides
 * the static navigation helpers that other tests also import. `start` logs a guest in, sets that
 * user's reading and invite points and starts MainActivity. `cashOut` selects tab 4, waits for
 * PersonalFragment and taps its row. `open`, `list`, `row`, `dialog` and `texts` then drive the
 * next screens through Robolectric by polling with `Screens.runUntil`. Each test checks what is
 * shown against the `User` fields and the request counts kept by `store`, so the points a test
 * sets decide which outcome it sees.
 */
package com.peldeza.kola.home.cashout;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.datalayer.authenticate.RemoteAuthenticator;
import com.peldeza.kola.datalayer.cashout.RemoteCashOutRepository;
import com.peldeza.kola.datalayer.cashout.model.Card;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.giftcode.GiftCodeActivity;
import com.peldeza.kola.home.cashout.cardlist.CardListActivity;
import com.peldeza.kola.home.cashout.history.RequestHistoryActivity;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.lockscreen.personal.PersonalFragment;
import com.peldeza.kola.lote.RegisterLoteActivity;
import com.peldeza.kola.lote.StatusLotteActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.server.User;
import com.peldeza.kola.util.PrefsHelper;
import com.peldeza.kola.voucher.VoucherActivity;
import com.peldeza.kola.voucher.detail.VoucherDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cash-out menu (HomeActivity tab 2) and the card screens, from a logged-in start with points. */
public class CashOutTest extends AppTest {

    /** A logged-in start of a user who earned points (and invite points) before it. */
    private MainActivity start(String guestId, int points, int invitePoints) throws Exception {
        // Logging in before any `user(guestId)` access creates the record that the points and
        // invite points are written to.
        new RemoteAuthenticator(RuntimeEnvironment.getApplication()).loginAsGuest(guestId, null);
        user(guestId).addMark(store, points, 1, "Welcome bonus");
        // `mgmPoint` is set directly, so invite points come with no history entry, unlike the
        // welcome bonus added through `addMark`.
        user(guestId).mgmPoint = invitePoints;
        return (MainActivity) startLoggedIn(guestId);
    }

    /** The cash-out menu, opened from the Personal tab's "Cash out" row. */
    public static Activity cashOut(MainActivity main) {
        return personalRow(main, R.id.tvCashOut);
    }

    /** The screen that the Personal tab's row opens. */
    public static Activity personalRow(MainActivity main, int row) {
        // Tab index 4 holds the Personal page; the fragment is created after the select, which is
        // why the next line polls for it.
        main.tabLayout.getTabAt(4).select();
        // The fragment and its view both have to exist before the row can be found, so both are
        // polled for.
        Screens.runUntil(() -> personal(main) != null && personal(main).getView() != null);
        personal(main).getView().findViewById(row).performClick();
        return Screens.next();
    }

    private static Fragment personal(MainActivity main) {
        // Returns the first PersonalFragment attached to MainActivity, or null while none is
        // attached yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) {
                return f;
            }
        }
        return null;
    }

    /** Taps the view and returns the screen it starts, as started. */
    public static Activity open(Activity from, int id) {
        // `Screens.next` returns the activity this tap starts, so a tap that starts nothing gives
        // no screen to check.
        from.findViewById(id).performClick();
        return Screens.next();
    }

    /** The list once it holds the number of rows and shows them (those that fit). */
    public static RecyclerView list(Activity activity, int id, int rows) {
        RecyclerView list = (RecyclerView) activity.findViewById(id);
        // All four conditions make the children match the data: the item count equals `rows`, at
        // least one row is laid out, and no adapter update or layout is still pending. Only rows
        // that fit on screen become children.
        Screens.runUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && list.getChildCount() > 0 && !list.hasPendingAdapterUpdates() && !list.isLayoutRequested());
        return list;
    }

    /** The row of the list whose texts hold the text. */
    public static View row(RecyclerView list, String text) {
        // The match is a substring of the row's joined texts; for example the row shown as `[Zing
        // 50.000 đ, 50.000]` matches "Zing". The first match wins, and only rows on screen are
        // searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The dialog showing last. */
    public static Dialog dialog() {
        // Polls until Robolectric's most recent dialog exists and is showing, so a dialog that was
        // dismissed earlier is not returned.
        Screens.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog showing the text. */
    public static Dialog dialog(String text) {
        // Each poll reads the latest dialog again, so a dialog that replaces an earlier one is
        // matched once it shows the text.
        Screens.runUntil(() -> texts(dialog().getWindow().getDecorView()).contains(text));
        return dialog();
    }

    /** The shown texts in the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is INVISIBLE or GONE adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // The parent's own text comes before its children's, depth first, which gives layout
        // order; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** The screen the tap starts: its class and its voucher and card type extras. */
    private static String started(Activity from, int id) {
        from.findViewById(id).performClick();
        // `peekNextStartedActivity` only looks, while `getNextStartedActivity` takes the intent
        // off the queue, so each call to this method sees the next screen started.
        Screens.runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Missing extras read as 0; `CardListActivity` with card type 1 gives the class name
        // followed by "01", and a screen with neither extra gives "00".
        return intent.getComponent().getClassName() + intent.getIntExtra("extra_voucher_type", 0) + intent.getIntExtra("EXTRA_CARD_TYPE", 0);
    }

    @Test
    public void theMenuRowsOpenTheirScreensAndAMembersCardShowsItsBarcode() throws Exception {
        new RemoteAuthenticator(RuntimeEnvironment.getApplication()).loginAsGuest("co31", null);
        // The membership id and status are set before the start, so the menu shows the code and
        // barcode. The next test, without a membership, gets GONE for both.
        user("co31").membershipId = 8800000031L;
        user("co31").membershipStatus = 2;
        Activity menu = cashOut(start("co31", 1000, 0));

        assertTrue(Screens.texts(menu).containsAll(List.of("Exchange points", "My rewards", "Game card", "Phone card",
                "Vouchers", "Other vouchers", "Gift codes", "L.POINT card", "Request history")));
        // The exchange page is the one selected first: its indicator shows and the rewards
        // indicator is only INVISIBLE.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.card_exchange_indicator).getVisibility());
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.reward_indicator).getVisibility());
        TextView code = (TextView) menu.findViewById(R.id.tvCode);
        // The code appears after loading, so its visibility is polled before its text is read.
        Screens.runUntil(() -> code.getVisibility() == View.VISIBLE);
        assertEquals("8800000031", code.getText().toString());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.generation_barcode_image).getVisibility());

        assertEquals(CardListActivity.class.getName() + "01", started(menu, R.id.btn_request_card_game));
        assertEquals(CardListActivity.class.getName() + "02", started(menu, R.id.btn_request_card_phone));
        assertEquals(VoucherActivity.class.getName() + "40", started(menu, R.id.btn_voucher));
        assertEquals(VoucherActivity.class.getName() + "20", started(menu, R.id.btn_voucher_other));
        assertEquals(GiftCodeActivity.class.getName() + "00", started(menu, R.id.btnGiftCode));
        assertEquals(RequestHistoryActivity.class.getName() + "00", started(menu, R.id.btn_request_history));
        // Each tap on the loyalty row asks the server for the available card count once, which is
        // why the count goes up by one. With a membership set, the tap opens the status screen.
        int asked = store.served("GET /membership/count/available");
        assertEquals(StatusLotteActivity.class.getName() + "00", started(menu, R.id.btnLote));
        assertEquals(asked + 1, store.served("GET /membership/count/available"));

        // Tapping Rewards swaps the two indicators and does not start a screen.
        menu.findViewById(R.id.tv_reward).performClick();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.reward_indicator).getVisibility());
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.card_exchange_indicator).getVisibility());
    }

    @Test
    public void theLoyaltyRowOpensRegistrationWhileCardsAreLeftElseSaysTheyAreOut() throws Exception {
        Activity menu = cashOut(start("co31b", 1000, 0));
        // The loyalty row gets its listener only after loading, so tapping it earlier would do
        // nothing.
        Screens.runUntil(() -> menu.findViewById(R.id.btnLote).hasOnClickListeners());
        assertEquals(View.GONE, menu.findViewById(R.id.tvCode).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.generation_barcode_image).getVisibility());
        // Without a membership, the tap opens the registration screen while cards are left.
        assertEquals(RegisterLoteActivity.class.getName() + "00", started(menu, R.id.btnLote));

        int left = store.membershipCards;
        // Zero cards left makes the same tap show the out-of-cards dialog and start nothing; the
        // `finally` puts the count back even if an assertion fails.
        store.membershipCards = 0;
        try {
            menu.findViewById(R.id.btnLote).performClick();
            dialog("Đã hết thẻ liên kết!");
            assertNull(shadowOf(menu).getNextStartedActivity());
        } finally {
            store.membershipCards = left;
        }

        // A screen left while the count is on its way opens nothing when the count comes.
        ActivityController<? extends Activity> gone = Robolectric.buildActivity(menu.getClass(), menu.getIntent()).setup();
        Screens.runUntil(() -> gone.get().findViewById(R.id.btnLote).hasOnClickListeners());
        gone.get().findViewById(R.id.btnLote).performClick();
        Dialog counting = ShadowDialog.getLatestDialog();
        gone.pause().stop().destroy();
        // The count's dialog closing shows the answer came back after the destroy; the check that
        // follows asks whether that answer started anything.
        Screens.runUntil(() -> !counting.isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // A count the server refuses (the session gone) opens nothing and says nothing.
        User me = user("co31b");
        // Removing every session that maps to this user makes the server refuse the next count
        // request.
        store.sessions.values().removeIf(user -> user == me);
        menu.findViewById(R.id.btnLote).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        Screens.runUntil(() -> !loading.isShowing());
        // Running the pending main-looper work lets any late reaction to the refusal happen before
        // the check that nothing started.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void aGameCardIsPaidWithReadingPointsOrItsInvitePointsCardAndTheBalanceDrops() throws Exception {
        // With 100000 reading points and 30000 invite points, both the Zing card (50000) and the
        // Garena card (20000) are affordable, from different balances.
        Activity menu = cashOut(start("co32", 100000, 30000));
        User me = user("co32");
        Activity cards = open(menu, R.id.btn_request_card_game);
        RecyclerView list = list(cards, R.id.list_card, 2);
        // Each row gives two texts, the card title and its price, so two rows give four strings.
        assertEquals(List.of("Garena 20.000 đ", "20.000", "Zing 50.000 đ", "50.000"), texts(list));
        TextView points = (TextView) cards.findViewById(R.id.tv_point);
        TextView invitePoints = (TextView) cards.findViewById(R.id.tv_point_invite);
        Screens.runUntil(() -> points.getText().toString().equals("100.000 đ"));
        assertEquals("30.000 đ", invitePoints.getText().toString());
        // The list holds the cards of its type alone, also a while later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());

        // Zing has no invite-points card: one confirm button, which asks for the card.
        row(list, "Zing").performClick();
        Dialog confirm = dialog("Exchange now");
        assertEquals(List.of("Exchange your reading points for the Zing card of 50.000 đ?", "Exchange now"),
                texts(confirm.getWindow().getDecorView()));
        confirm.findViewById(R.id.btnPositive).performClick();
        Dialog sent = dialog("Request sent");
        // The reading balance drops from 100000 to 50000, and the invite points stay unchanged.
        assertEquals(50000, me.totalMark);
        assertEquals(1, me.requests.size());
        Screens.runUntil(() -> points.getText().toString().equals("50.000 đ"));
        ((TextView) sent.findViewById(R.id.btnNegative)).performClick();
        // The negative button is labelled Back; tapping it closes the dialog without starting the
        // history screen.
        assertEquals("Back", ((TextView) sent.findViewById(R.id.btnNegative)).getText().toString());
        assertNull(shadowOf(cards).getNextStartedActivity());

        // Garena has one: the user picks the invite points.
        row(list, "Garena").performClick();
        Dialog choice = dialog("Which points pay for the Garena card of 20.000 đ?");
        choice.findViewById(R.id.lnlPointInvite).performClick();
        choice.findViewById(R.id.btnNext).performClick();
        // Waits for the second request and a new dialog other than the first result, one that
        // offers "See history".
        Screens.runUntil(() -> me.requests.size() == 2 && dialog() != sent && texts(dialog().getWindow().getDecorView()).contains("See history"));
        // 30000 invite points minus the 20000 Garena price leaves 10000, and the reading points
        // stay at 50000.
        assertEquals(10000, me.mgmPoint);
        assertEquals(50000, me.totalMark);
        assertEquals(5, me.requests.get(1).getAsJsonObject("cashOutItem").get("id").getAsInt());
        Screens.runUntil(() -> invitePoints.getText().toString().equals("10.000 đ"));

        dialog().findViewById(R.id.btnPositive).performClick();
        Activity history = Screens.next();
        assertEquals(RequestHistoryActivity.class, history.getClass());
        // The server marks the Zing request Pending and the Garena request Accepted, so both
        // appear with those states.
        RecyclerView rows = list(history, R.id.list_request_history, 2);
        assertTrue(texts(row(rows, "Zing 50.000")).contains("Pending"));
        assertTrue(texts(row(rows, "Garena 20.000")).contains("Accepted"));
    }

    @Test
    public void aGuestIsAskedToSignUpAndTooFewPointsGetTheServersRefusal() throws Exception {
        // 15000 reading points and no invite points are too few for the phone card tapped below.
        Activity menu = cashOut(start("co32b", 15000, 0));
        User me = user("co32b");
        Activity cards = open(menu, R.id.btn_request_card_phone);
        RecyclerView list = list(cards, R.id.list_card, 2);

        int asked = store.served("POST /cashout");
        row(list, "Mobifone").performClick();
        dialog("Exchange now").findViewById(R.id.btnPositive).performClick();
        // Here the refusal comes from the server: the POST is sent once, and neither the points
        // nor the requests change.
        dialog("Bạn chưa đủ điểm đọc tin!\nThử đổi thẻ bằng điểm mời bạn bè!");
        assertEquals(asked + 1, store.served("POST /cashout"));
        assertEquals(15000, me.totalMark);
        assertTrue(me.requests.isEmpty());

        // Once the current guest id is stored, the next card tap shows the sign-up dialog and
        // sends nothing, so the POST count stays at `asked + 1`.
        PrefsHelper.putString("PREF_GUEST_ID", "co32b");
        row(list, "Viettel").performClick();
        dialog(cards.getString(R.string.login_require_mobile_card));
        assertEquals(asked + 1, store.served("POST /cashout"));
    }

    @Test
    public void theRewardsPageListsTheCardsAndVouchersGotAndOpensTheirDetails() throws Exception {
        MainActivity main = start("co33", 200000, 0);
        RemoteCashOutRepository repository = new RemoteCashOutRepository();
        // The card and the voucher are got through the repository before the menu is opened, so
        // the rewards page loads both on its first load.
        repository.requestCard(new Card(1, null, "Garena", 20000, 1));
        repository.buyVoucher(repository.getVoucherDetail(101), "0912345678", "", 1, 1, "Lan", 1);
        // The card request's `dataRequest` is a JSON string holding the code, serial and expiry
        // that the rewards page must show.
        JsonObject card = JsonParser.parseString(user("co33").requests.get(0).getAsJsonObject("userRequest")
                .get("dataRequest").getAsString()).getAsJsonObject();

        Activity menu = cashOut(main);
        menu.findViewById(R.id.tv_reward).performClick();
        RecyclerView list = list(menu, R.id.list_redeemed_card, 2);
        assertTrue(Screens.texts(menu).contains("Rewards: 2"));
        // The voucher is listed first and the card second, as the two child views show.
        assertEquals("Coffee voucher 50.000 đ", texts(list.getChildAt(0)).get(0));
        assertEquals(List.of("Garena 20.000đ", "Expires on " + card.get("expireDate").getAsString()), texts(list.getChildAt(1)));

        list.getChildAt(1).performClick();
        // Tapping a card opens a dialog rather than a screen; it is found by the card's code.
        Dialog details = dialog(card.get("code").getAsString());
        assertTrue(texts(details.getWindow().getDecorView()).containsAll(List.of("Garena 20.000 đ",
                card.get("serial").getAsString(), card.get("expireDate").getAsString())));
        details.findViewById(R.id.btn_copy_card_serial).performClick();
        ClipboardManager clipboard = (ClipboardManager) menu.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the serial, not the code, into the clipboard.
        assertEquals(card.get("serial").getAsString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        details.findViewById(R.id.imv_close).performClick();
        assertFalse(details.isShowing());

        list.getChildAt(0).performClick();
        Activity voucher = Screens.next();
        assertEquals(VoucherDetailActivity.class, voucher.getClass());
        String code = JsonParser.parseString(user("co33").purchases.get(0).get("data").getAsString()).getAsJsonArray().get(0).getAsString();
        // The voucher detail lists the code bought and disables buying again.
        assertTrue(texts(list(voucher, R.id.recyclerCode, 1)).contains(code));
        assertFalse(voucher.findViewById(R.id.imgBuyNow).isEnabled());
    }

    @Test
    public void theRequestHistoryShowsPendingAcceptedAndRejectedRequests() throws Exception {
        MainActivity main = start("co34", 200000, 0);
        RemoteCashOutRepository repository = new RemoteCashOutRepository();
        // Two card requests and one voucher payment give the three history rows; the card states
        // come from the server, as in the game-card test.
        repository.requestCard(new Card(2, null, "Zing", 50000, 1));
        repository.requestCard(new Card(1, null, "Garena", 20000, 1));
        Voucher cinema = new Voucher(repository.getVoucherDetail(103));
        cinema.setCount(1);
        cinema.setType_point(1);
        // Paid by card: the payment page answers unpaid.
        String page = repository.getTransaction(cinema).getTransactionData().getUrl();
        try (InputStream in = new URL(page).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("callback/failed"));
        }

        Activity history = open(cashOut(main), R.id.btn_request_history);
        RecyclerView rows = list(history, R.id.list_request_history, 3);
        assertTrue(texts(row(rows, "Zing 50.000")).contains("Pending"));
        assertTrue(texts(row(rows, "Garena 20.000")).contains("Accepted"));
        assertTrue(texts(row(rows, "Cinema ticket")).contains("Rejected"));
        // A pending request has no response yet, so its response date is INVISIBLE.
        assertEquals(View.INVISIBLE, row(rows, "Zing 50.000").findViewById(R.id.tv_response_date).getVisibility());
        // After the failed payment the purchase status is 3, and the history shows it as Rejected.
        assertEquals(3, user("co34").purchases.get(0).get("status").getAsInt());

        row(rows, "Cinema ticket").performClick();
        Activity detail = Screens.next();
        assertEquals(VoucherDetailActivity.class, detail.getClass());
        // The row passes its screen id to the detail as an extra, and the detail disables buying.
        assertEquals(431372017, detail.getIntent().getIntExtra("EXTRA_SCREEN_ID", 0));
        assertFalse(detail.findViewById(R.id.imgBuyNow).isEnabled());
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void thePointHistoryGroupsTheChangesAndEachGroupExpandsAndCollapses() throws Exception {
        MainActivity main = start("co35", 100000, 0);
        User me = user("co35");
        // Two reading entries of type 2 join the 100000 welcome bonus of type 1; the 20000 Garena
        // request then adds a spent entry.
        me.addMark(store, 300, 2, "Morning news");
        me.addMark(store, 200, 2, "Evening news");
        new RemoteCashOutRepository().requestCard(new Card(1, null, "Garena", 20000, 1));

        Activity cards = open(cashOut(main), R.id.btn_request_card_game);
        Activity history = open(cards, R.id.lnlPoint);
        // Eleven rows are shown with every group collapsed; the tall screen from `@Config` lets
        // them all lay out, so `row` can find each one.
        RecyclerView groups = list(history, R.id.list_point_history, 11);
        assertEquals(List.of("Promotions", "100.000 đ"), texts(row(groups, "Promotions")));
        assertEquals(List.of("Reading news", "500 đ"), texts(row(groups, "Reading news")));
        assertEquals(List.of("Points spent", "-20.000 đ"), texts(row(groups, "Points spent")));
        // Points earned is 100000 + 300 + 200 = 100500, and the spent 20000 is shown apart as
        // -20000.
        assertEquals(List.of("Points earned", "100.500 đ"), texts(groups.getChildAt(0)));

        row(groups, "Reading news").findViewById(R.id.arrow_expand_imageview).performClick();
        // Expanding Reading news adds its two entries right below it, 11 + 2 = 13, with the later
        // Evening entry before the Morning one.
        list(history, R.id.list_point_history, 13);
        int at = groups.indexOfChild(row(groups, "Reading news"));
        assertEquals(List.of("Evening news", "200 đ"), texts(groups.getChildAt(at + 1)));
        assertEquals(List.of("Morning news", "300 đ"), texts(groups.getChildAt(at + 2)));
        row(groups, "Reading news").findViewById(R.id.arrow_expand_imageview).performClick();
        // Tapping the arrow again removes the entries, and the list goes back to 11 rows.
        list(history, R.id.list_point_history, 11);
        // The Points earned total at the top has no arrow; it is INVISIBLE, so the row keeps its
        // layout.
        assertEquals(View.INVISIBLE, groups.getChildAt(0).findViewById(R.id.arrow_expand_imageview).getVisibility());
    }
}
