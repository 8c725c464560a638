/*
 * Drives the gift-code flow through the app's screens. It logs a guest in, gives that user points
 * and walks from the Personal tab through the cash-out menu to a gift code's detail screen, using
 * the navigation helpers shared from CashOutTest. The tests then tap through the input dialog or
 * the sign-up prompt. They check the screen text against the purchases and request counts that
 * `store` and `user(...)` record for that user.
 */
package com.peldeza.kola.giftcode;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.datalayer.authenticate.RemoteAuthenticator;
import com.peldeza.kola.giftcode.detail.GiftCodeDetailActivity;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FormatUtils;
import com.peldeza.kola.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.peldeza.kola.home.cashout.CashOutTest.cashOut;
import static com.peldeza.kola.home.cashout.CashOutTest.dialog;
import static com.peldeza.kola.home.cashout.CashOutTest.list;
import static com.peldeza.kola.home.cashout.CashOutTest.open;
import static com.peldeza.kola.home.cashout.CashOutTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gift codes, from the cash-out menu of a logged-in start with points. */
@Config(qualifiers = "h1600dp")
public class GiftCodeTest extends AppTest {

    /** The detail of the listed gift code, opened from the cash-out menu's "Gift codes" row. */
    private Activity giftCode(String guestId, String title) throws Exception {
        // Logging in first creates the user record that `user(guestId)` reads, so the 20000
        // welcome points are in place before the logged-in start shows the balance.
        new RemoteAuthenticator(RuntimeEnvironment.getApplication()).loginAsGuest(guestId, null);
        user(guestId).addMark(store, 20000, 1, "Welcome bonus");
        Activity gifts = open(cashOut((MainActivity) startLoggedIn(guestId)), R.id.btnGiftCode);
        // `list` waits until the adapter holds exactly two rows and they are laid out, so the
        // child-view title checks below read real rows.
        RecyclerView list = list(gifts, R.id.list_gift_code, 2);
        assertEquals(List.of("Free iced tea", "Game gift pack"), List.of(
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString(),
                ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString()));
        row(list, title).performClick();
        Activity detail = Screens.next();
        assertEquals(GiftCodeDetailActivity.class, detail.getClass());
        // The detail is loaded once either the get-code button (code not yet got) or the code text
        // (already got) exists, so callers can check either state.
        Screens.runUntil(() -> detail.findViewById(R.id.btn_get_code) != null || detail.findViewById(R.id.tv_code) != null);
        return detail;
    }

    @Test
    public void aGiftCodeIsGotWithANameAndPhoneAndShownWithItsExpiry() throws Exception {
        Activity detail = giftCode("g38", "Free iced tea");
        // The count shown for the gift is part of what the screen must show before anything is
        // bought.
        assertTrue(Screens.texts(detail).containsAll(List.of("Free iced tea", "Left: 17")));
        detail.findViewById(R.id.btn_get_code).performClick();
        Dialog input = dialog();
        EditText name = (EditText) input.findViewById(R.id.ed_full_name_input);
        EditText phone = (EditText) input.findViewById(R.id.ed_phone_number_input);

        // Each field is checked in turn; nothing is sent until both hold a name and a phone number.
        int sent = store.served("POST /buy/voucher");
        input.findViewById(R.id.btn_get_it_now).performClick();
        // An empty field is flagged through its hint, not a toast, and the name is checked before
        // the phone.
        assertEquals("Please fill this in", name.getHint().toString());
        name.setText("Lan Nguyen");
        input.findViewById(R.id.btn_get_it_now).performClick();
        assertEquals("Please fill this in", phone.getHint().toString());
        phone.setText("12345");
        input.findViewById(R.id.btn_get_it_now).performClick();
        // A five-digit phone number passes the empty check but fails the format check, which shows
        // a toast instead of sending.
        assertEquals("The phone number is not correct.", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, store.served("POST /buy/voucher"));

        phone.setText("0912345678");
        input.findViewById(R.id.btn_get_it_now).performClick();
        // Both conditions are needed: the code appearing alone could come before the dialog is
        // dismissed.
        Screens.runUntil(() -> detail.findViewById(R.id.tv_code) != null && !input.isShowing());
        JsonObject bought = user("g38").purchases.get(0);
        // The purchase's `data` is a JSON string that holds an array, and its first element is the
        // code shown on the detail screen.
        String code = JsonParser.parseString(bought.get("data").getAsString()).getAsJsonArray().get(0).getAsString();
        // `createDate` is in seconds, so adding 86400 gives an end one day later; a `createDate`
        // of 1000 gives 87400, which is then formatted as a date and a time.
        long end = bought.get("createDate").getAsLong() + 24 * 60 * 60;
        assertEquals("Lan Nguyen", bought.getAsJsonObject("request").get("name").getAsString());
        assertEquals("0912345678", bought.getAsJsonObject("request").get("phone").getAsString());
        assertTrue(code.startsWith("TEA"));
        assertEquals(code, ((TextView) detail.findViewById(R.id.tv_code)).getText().toString());
        assertEquals("Free iced tea", ((TextView) detail.findViewById(R.id.tv_gift_name)).getText().toString());
        assertEquals("Ends on: " + FormatUtils.formatDate(end, TimeUnit.SECONDS) + "  " + FormatUtils.formatTime(end, TimeUnit.SECONDS),
                ((TextView) detail.findViewById(R.id.tv_time_limit)).getText().toString());
    }

    @Test
    public void aGuestIsAskedToSignUpForAGiftCode() throws Exception {
        Activity detail = giftCode("g38b", "Game gift pack");
        // With the current guest id stored under this preference, the tap shows the sign-up dialog
        // and does not buy, as the assertions below expect.
        PrefsHelper.putString("PREF_GUEST_ID", "g38b");
        detail.findViewById(R.id.btn_get_code).performClick();
        dialog(detail.getString(R.string.login_require_gif));
        assertTrue(user("g38b").purchases.isEmpty());
    }
}
