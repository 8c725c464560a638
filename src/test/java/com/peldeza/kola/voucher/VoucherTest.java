/*
 * Drives the voucher screens reached from the cash-out menu: filtering and paging the list, the
 * stepwise buy dialog, and payment by points or by card. start credits a guest's points before the
 * main screen opens. vouchers opens the list and puts off its first dialog. buy walks from a list
 * row through the detail screen into the buy dialog, with a payment choice and a count. Each test
 * then checks the store for points left, purchases with their status, and sold counts, and tests
 * that change the store's vouchers restore them in finally blocks.
 */
package com.peldeza.kola.voucher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.datalayer.authenticate.RemoteAuthenticator;
import com.peldeza.kola.home.cashout.history.RequestHistoryActivity;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.server.User;
import com.peldeza.kola.voucher.detail.InputCardActivity;
import com.peldeza.kola.voucher.detail.VoucherDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.peldeza.kola.home.cashout.CashOutTest.cashOut;
import static com.peldeza.kola.home.cashout.CashOutTest.dialog;
import static com.peldeza.kola.home.cashout.CashOutTest.list;
import static com.peldeza.kola.home.cashout.CashOutTest.open;
import static com.peldeza.kola.home.cashout.CashOutTest.row;
import static com.peldeza.kola.home.cashout.CashOutTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing and buying vouchers, from the cash-out menu of a logged-in start with points. */
@Config(qualifiers = "h1600dp")
public class VoucherTest extends AppTest {

    private MainActivity start(String guestId, int points) throws Exception {
        // Logging in as a guest first makes the user exist in the store, so the points can be
        // credited before the logged-in start.
        new RemoteAuthenticator(RuntimeEnvironment.getApplication()).loginAsGuest(guestId, null);
        user(guestId).addMark(store, points, 1, "Welcome bonus");
        return (MainActivity) startLoggedIn(guestId);
    }

    /** The "Vouchers" screen, its first suggestion dialog put off. */
    private static Activity vouchers(MainActivity main) {
        Activity vouchers = open(cashOut(main), R.id.btn_voucher);
        // The dialog that opens with the screen is put off through its negative button, and the
        // wait for the points text marks the screen as loaded.
        dialog().findViewById(R.id.btnNegative).performClick();
        Screens.runUntil(() -> ((TextView) vouchers.findViewById(R.id.tv_point)).getText().length() > 0);
        return vouchers;
    }

    /** The titles of the listed vouchers, once the list shows the number of them. */
    private static List<String> titles(Activity vouchers, int count) {
        // list waits for the given count of rows, and the titles are then read from the laid-out
        // rows only.
        RecyclerView list = list(vouchers, R.id.recyclerVoucher, count);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    /** Waits for the list to show these titles, in this order. */
    private static void showsTitles(Activity vouchers, String... expected) {
        try {
            // If the wait runs out, the assertion in finally replaces its error with one showing
            // the expected and actual lists.
            Screens.runUntil(() -> titles(vouchers, expected.length).equals(List.of(expected)));
        } finally {
            assertEquals(List.of(expected), titles(vouchers, expected.length));
        }
    }

    /** Opens the listed voucher's detail and its buy dialog, picks the reading points and the count. */
    private static Dialog buy(Activity vouchers, String title, int count) {
        // Without a payment choice given, the reading points option, lnlPoint, is picked.
        return buy(vouchers, title, count, R.id.lnlPoint);
    }

    private static Dialog buy(Activity vouchers, String title, int count, int points) {
        row((RecyclerView) vouchers.findViewById(R.id.recyclerVoucher), title).performClick();
        Activity detail = Screens.next();
        assertEquals(VoucherDetailActivity.class, detail.getClass());
        detail.findViewById(R.id.imgBuyNow).performClick();
        Dialog buy = dialog();
        buy.findViewById(points).performClick();
        buy.findViewById(R.id.btnNext).performClick();
        // The count starts at 1, so a count of 7 means six taps on the up arrow. The caps tested
        // below apply to these taps.
        for (int i = 1; i < count; i++) {
            buy.findViewById(R.id.imgUp).performClick();
        }
        return buy;
    }

    private static void fillBankStep(Dialog buy) {
        ((EditText) buy.findViewById(R.id.edtFullNameBank)).setText("Lan Nguyen");
        ((EditText) buy.findViewById(R.id.edtNumberPhoneBank)).setText("0912345678");
        ((EditText) buy.findViewById(R.id.edtAddressBank)).setText("1 Main Street");
        // The bank step needs a name, a phone number and an address before its next button sends
        // the purchase.
        buy.findViewById(R.id.btnNext2_1).performClick();
    }

    @Test
    public void theVouchersAreFilteredByProvinceCategoryAndSortAndLoadMorePages() throws Exception {
        Activity vouchers = vouchers(start("v36", 50000));
        // Before any filter, the list holds the three seeded vouchers in this order.
        showsTitles(vouchers, "Cinema ticket", "Coffee voucher 50.000 đ", "Supermarket voucher 100.000 đ");
        assertTrue(Screens.texts(vouchers).contains("50.000 đ"));

        ((Spinner) vouchers.findViewById(R.id.spinnerProvince)).setSelection(1);
        // Province position 1 leaves two vouchers, and the province name shows above the spinner.
        showsTitles(vouchers, "Cinema ticket", "Coffee voucher 50.000 đ");
        assertEquals("An Giang", ((TextView) vouchers.findViewById(R.id.tvProvinces)).getText().toString());
        ((Spinner) vouchers.findViewById(R.id.spinnerProvince)).setSelection(17);
        // Loads may finish in any order (the dispatcher's pool), so one filter at a time.
        Screens.runUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        ((Spinner) vouchers.findViewById(R.id.spinnerFilter)).setSelection(2);
        // With filter position 2 and province 17, the same three vouchers are listed in a
        // different order.
        showsTitles(vouchers, "Coffee voucher 50.000 đ", "Cinema ticket", "Supermarket voucher 100.000 đ");
        Spinner categories = (Spinner) vouchers.findViewById(R.id.spinnerCategory);
        // The category spinner may have no adapter yet, so the test waits for one before
        // selecting.
        Screens.runUntil(() -> categories.getAdapter() != null);
        categories.setSelection(3);
        // Category 3 keeps only the cinema ticket, and the label shows the category's name.
        showsTitles(vouchers, "Cinema ticket");
        assertEquals("Films and games", ((TextView) vouchers.findViewById(R.id.tvCategory)).getText().toString());

        // A second page: more vouchers than one page holds.
        int seeded = store.vouchers.size();
        try {
            // Thirty-one copies of the voucher at index 2, with ids 1000 to 1030, make 32 in its
            // category together with the original. That is more than the 30 rows the first page is
            // waited for.
            for (int i = 0; i < 31; i++) {
                JsonObject more = store.vouchers.get(2).getAsJsonObject().deepCopy();
                more.addProperty("id", 1000 + i);
                more.addProperty("name", "Film night " + i);
                // One of them comes with no images, and is listed all the same.
                if (i == 0) {
                    // Copy 0 has no images and is still expected among the 32 rows.
                    more.remove("images");
                }
                store.vouchers.add(more);
            }
            // Selecting the category again is expected to reload the list with the copies
            // included.
            categories.setSelection(3);
            RecyclerView list = list(vouchers, R.id.recyclerVoucher, 30);
            // Scrolling to the 30th row asks for the next page, after which all 32 must be listed.
            list.scrollToPosition(29);
            list(vouchers, R.id.recyclerVoucher, 32);
        } finally {
            // Trimming back to the seeded size leaves only the original vouchers, even when a step
            // above failed.
            while (store.vouchers.size() > seeded) {
                store.vouchers.remove(seeded);
            }
        }
    }

    @Test
    public void buyingWithPointsTakesThemShowsTheSuccessAndTheBoughtVoucherInTheHistory() throws Exception {
        MainActivity main = start("v37", 100000);
        User me = user("v37");
        Activity vouchers = vouchers(main);
        titles(vouchers, 3);
        JsonObject coffee = store.vouchers.get(0).getAsJsonObject();
        int sold = coffee.get("sold").getAsInt();
        // Two coffee vouchers come to 80.000đ, so 80000 of the 100000 points are taken and 20000
        // remain.
        Dialog buy = buy(vouchers, "Coffee voucher", 2);
        assertEquals("80.000đ", ((TextView) buy.findViewById(R.id.tvTotalMoney)).getText().toString());
        buy.findViewById(R.id.btnNextCount).performClick();
        // With enough points, the pay step's button offers to pay with points, and the bank step
        // then shows 0đ left to pay.
        assertEquals("Đổi Điểm mua Voucher ngay", ((TextView) buy.findViewById(R.id.btnPaymore)).getText().toString());
        buy.findViewById(R.id.btnPaymore).performClick();
        assertEquals("0đ", ((TextView) buy.findViewById(R.id.tvTotalMoneyBank)).getText().toString());
        fillBankStep(buy);

        Dialog success = dialog("Voucher bought");
        assertEquals(20000, me.totalMark);
        JsonObject bought = me.purchases.get(0);
        // The purchase record carries the status and count the test expects, and the voucher's
        // sold count rises by the two bought.
        assertEquals(2, bought.get("status").getAsInt());
        assertEquals(2, bought.getAsJsonObject("request").get("count").getAsInt());
        assertEquals(sold + 2, coffee.get("sold").getAsInt());

        ((TextView) success.findViewById(R.id.btnPositive)).performClick();
        Activity history = Screens.next();
        assertEquals(RequestHistoryActivity.class, history.getClass());
        View row = row(list(history, R.id.list_request_history, 1), "Coffee voucher");
        assertTrue(texts(row).contains("Accepted"));
        // In the history, the bought voucher's row reads Accepted and is highlighted with the
        // history_selected colour.
        assertEquals(history.getResources().getColor(R.color.history_selected), ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void aDetailScreenRebuiltByTheSystemStillBuys() throws Exception {
        Activity vouchers = vouchers(start("v37d", 100000));
        titles(vouchers, 3);
        row((RecyclerView) vouchers.findViewById(R.id.recyclerVoucher), "Coffee voucher").performClick();
        // Instead of Screens.next, the test takes the started intent and builds the activity with
        // a controller, so it can recreate the activity.
        Screens.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ActivityController<VoucherDetailActivity> detail = Robolectric.buildActivity(VoucherDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // As on a rotation: the screen is built again around the fragment the system kept.
        detail.recreate();
        // The buy button of the recreated screen must still lead through to a purchase.
        detail.get().findViewById(R.id.imgBuyNow).performClick();
        Dialog buy = dialog();
        buy.findViewById(R.id.lnlPoint).performClick();
        buy.findViewById(R.id.btnNext).performClick();
        buy.findViewById(R.id.btnNextCount).performClick();
        buy.findViewById(R.id.btnPaymore).performClick();
        fillBankStep(buy);
        dialog("Voucher bought");
        // One coffee voucher, at 40.000 as in the purchase of two, leaves 60000 of the 100000
        // points.
        assertEquals(60000, user("v37d").totalMark);
    }

    @Test
    public void aDetailScreenOpenedByTheIdOfAVoucherNoLongerOfferedSaysItCouldNotLoad() throws Exception {
        start("v37e", 0);
        // Voucher id 999 is not in the store, so loading the detail fails and its error dialog
        // shows.
        Screens.launch(new Intent(RuntimeEnvironment.getApplication(), VoucherDetailActivity.class).putExtra("EXTRA_VOUCHER_ID", 999));
        dialog("No connection");
    }

    @Test
    public void countsOverTheLimitOrTheStockAndTooFewPointsAreRefused() throws Exception {
        MainActivity main = start("v37b", 100000);
        Activity vouchers = vouchers(main);
        titles(vouchers, 3);

        // The count stops at the per-purchase limit (5), or at the stock left (3 cinema tickets).
        Dialog buy = buy(vouchers, "Coffee voucher", 7);
        // A count of 7 stops at 5 with a toast, and a count of 4 cinema tickets stops at the 3
        // left.
        assertEquals("5", ((EditText) buy.findViewById(R.id.edtCount)).getText().toString());
        assertEquals("You can't buy that many vouchers at once.", ShadowToast.getTextOfLatestToast());
        buy.dismiss();
        buy = buy(vouchers, "Cinema ticket", 4);
        assertEquals("3", ((EditText) buy.findViewById(R.id.edtCount)).getText().toString());
        assertEquals("Not that many vouchers are left.", ShadowToast.getTextOfLatestToast());
        buy.dismiss();

        // A voucher sent to the address needs 10.000 points for the first purchase (none invite points here).
        buy(vouchers, "Supermarket voucher", 1, R.id.lnlPointInvite);
        // Paying with invite points while having none ends at the first-purchase minimum dialog.
        dialog("Đổi tối thiểu 10.000 điểm cho lần đầu tiên mua Voucher");

        // The server refuses a count over what is left by now.
        JsonObject coffee = store.vouchers.get(0).getAsJsonObject();
        int sold = coffee.get("sold").getAsInt();
        // Raising sold to 9 leaves too few for a count of 2, so the purchase is refused. No
        // purchase is recorded and the points stay unchanged.
        coffee.addProperty("sold", 9);
        try {
            buy = buy(vouchers, "Coffee voucher", 2);
            buy.findViewById(R.id.btnNextCount).performClick();
            buy.findViewById(R.id.btnPaymore).performClick();
            fillBankStep(buy);
            dialog("Mua voucher thất bại");
            assertTrue(user("v37b").purchases.isEmpty());
            assertEquals(100000, user("v37b").totalMark);
        } finally {
            // sold is put back so the other tests see the seeded value.
            coffee.addProperty("sold", sold);
        }
    }

    @Test
    public void payingTheRestByCardOpensThePaymentPageWhichAnswersUnpaid() throws Exception {
        MainActivity main = start("v37c", 8000);
        Activity vouchers = vouchers(main);
        titles(vouchers, 3);
        Dialog buy = buy(vouchers, "Cinema ticket", 1);
        buy.findViewById(R.id.btnNextCount).performClick();
        // The 8000 points cover part of the cinema ticket, and 52.000 đ is left to pay by card.
        assertEquals("You still have to pay 52.000 đ.", ((TextView) buy.findViewById(R.id.tvMessageStep2)).getText().toString());
        buy.findViewById(R.id.btnPaymore).performClick();
        assertEquals("52.000đ", ((TextView) buy.findViewById(R.id.tvTotalMoneyBank)).getText().toString());
        fillBankStep(buy);

        Activity payment = Screens.next();
        assertEquals(InputCardActivity.class, payment.getClass());
        JsonObject pending = user("v37c").purchases.get(0);
        assertEquals(1, pending.get("status").getAsInt());
        WebView web = (WebView) payment.findViewById(R.id.webview);
        String page = shadowOf(web).getLastLoadedUrl();
        // The payment page is served on the local machine, so the test can fetch the page itself.
        assertTrue(page.startsWith("http://127.0.0.1:"));
        // The page, fetched as the web view fetches it, leads to the failure address.
        String html;
        try (InputStream in = new URL(page).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The address is cut from just after "url=" up to the next double quote, so a page
        // containing url=X followed by a quote gives X.
        String next = html.substring(html.indexOf("url=") + 4, html.indexOf('"', html.indexOf("url=")));
        // Handing that address to the web view client, as a redirect would, is expected to end the
        // payment as failed.
        shadowOf(web).getWebViewClient().onPageStarted(web, next, null);
        Dialog failed = dialog("Mua voucher thất bại");
        // After the failure the web view is hidden, the pending purchase's status moves from 1 to
        // 3, and the points stay at 8000.
        assertEquals(View.INVISIBLE, web.getVisibility());
        assertEquals(3, pending.get("status").getAsInt());
        assertEquals(8000, user("v37c").totalMark);

        ((TextView) failed.findViewById(R.id.btnNegative)).performClick();
        // Closing the failure dialog finishes the payment screen with RESULT_CANCELED, while the
        // purchase stays on record.
        assertTrue(payment.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).getResultCode());
        assertFalse(user("v37c").purchases.isEmpty());
    }
}
