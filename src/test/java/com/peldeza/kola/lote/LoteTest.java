/*
 * Loyalty card tests reach the card screen from a logged-in start through the cash-out menu, using
 * CashOutTest's helpers. Registration starts with the privacy terms, then fills the form and
 * checks the server's user record and card count, then the status screen. A second test checks
 * that incomplete forms are refused before any request. A third seeds an approved card holder and
 * checks the barcode, status text and rewards list. Server state is read through the inherited
 * store and user().
 */
package com.peldeza.kola.lote;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.server.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.peldeza.kola.home.cashout.CashOutTest.cashOut;
import static com.peldeza.kola.home.cashout.CashOutTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The loyalty card (J49, J50), from a logged-in start, against the stand-in's cards. */
public class LoteTest extends AppTest {
    /** The Personal tab's cash-out row, then the loyalty card button of the cash-out menu. */
    private Activity openLoyaltyCard(Activity main) {
        // The card button gets its click listener only after the menu loads, so the test waits for
        // it before clicking.
        Activity home = cashOut((MainActivity) main);
        Screens.runUntil(() -> home.findViewById(R.id.btnLote).hasOnClickListeners());
        return open(home, R.id.btnLote);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aCardIsRegisteredAfterThePrivacyTermsAndItsStatusShows() throws Exception {
        Activity main = startLoggedIn("lote-register");
        User me = user("lote-register");
        // Count of cards left before registering, expected to drop by one.
        int cards = store.membershipCards;
        final Activity register = openLoyaltyCard(main);
        assertEquals(RegisterLoteActivity.class, register.getClass());
        // Register stays disabled until the privacy box is ticked.
        assertFalse(register.findViewById(R.id.btnRegister).isEnabled());

        register.findViewById(R.id.text_privacy_policy).performClick();
        // The privacy terms appear as a DialogFragment tagged "lotte_privacy".
        Screens.runUntil(() -> ((FragmentActivity) register).getSupportFragmentManager().findFragmentByTag("lotte_privacy") != null);
        final DialogFragment privacy = (DialogFragment) ((FragmentActivity) register).getSupportFragmentManager().findFragmentByTag("lotte_privacy");
        assertTrue(privacy.getDialog().isShowing());
        privacy.getDialog().findViewById(R.id.imv_close).performClick();
        // After closing, the fragment's dialog is either gone or hidden.
        Screens.runUntil(() -> privacy.getDialog() == null || !privacy.getDialog().isShowing());
        register.findViewById(R.id.cb_privacy_policy).performClick();
        assertTrue(register.findViewById(R.id.btnRegister).isEnabled());

        type(register, R.id.edtFullName, "Lan Tran");
        register.findViewById(R.id.btnFemale).performClick();
        ((Spinner) register.findViewById(R.id.btnMonth)).setSelection(6);
        ((Spinner) register.findViewById(R.id.btnYear)).setSelection(10);
        // An immediately true condition just lets queued work run, so the day list follows the
        // chosen month and year before a day is picked.
        Screens.runUntil(() -> true);
        ((Spinner) register.findViewById(R.id.btnDay)).setSelection(15);
        type(register, R.id.edtNumberPhone, "0912345678");
        type(register, R.id.edtPersonalId, "012345678");
        type(register, R.id.edtEmail, "lan@example.com");
        type(register, R.id.edtPass, "secret12");
        register.findViewById(R.id.btnRegister).performClick();

        // A successful registration moves straight to the status screen.
        final Activity status = Screens.next();
        assertEquals(StatusLotteActivity.class, status.getClass());
        // The code shown is the membership id the server assigned.
        Screens.runUntil(() -> text(status, R.id.tvCode).equals(me.membershipId + ""));
        assertEquals(1, me.membershipStatus);
        // Registering uses up one card.
        assertEquals(cards - 1, store.membershipCards);
        assertEquals("Lan Tran", me.membership.get("memberId").getAsString());
        assertEquals(2, me.membership.get("profileIndex").getAsInt());
        assertTrue(text(status, R.id.tvEmail).contains("lan@example.com"));
        // A new registration shows the pending status text.
        assertEquals(status.getString(R.string.lotte_status_pending), text(status, R.id.tvStatus));
    }

    @Test
    public void theRegisterFormRefusesMissingFieldsWithoutSending() throws Exception {
        startLoggedIn("lote-missing");
        // The register screen is launched directly, skipping the menu.
        Activity register = Screens.launch(new Intent(RuntimeEnvironment.getApplication(), RegisterLoteActivity.class));
        register.findViewById(R.id.cb_privacy_policy).performClick();
        int served = store.served("POST /membership/register");
        // Each form has one bad field: an empty phone, a too-short personal id, or an invalid
        // email.
        String[][] forms = {{"", "012345678", "lan@example.com"}, {"0912345678", "0123", "lan@example.com"},
                {"0912345678", "012345678", "not an email"}};
        for (String[] form : forms) {
            type(register, R.id.edtNumberPhone, form[0]);
            type(register, R.id.edtPersonalId, form[1]);
            type(register, R.id.edtEmail, form[2]);
            register.findViewById(R.id.btnRegister).performClick();
            assertEquals("Vui lòng điền đầy đủ thông tin trước khi tiếp tục",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // Dismissing lets the next pass find its own alert dialog.
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
        }
        Screens.runUntil(() -> true);
        // No registration request was sent, and the user still has membership id 0.
        assertEquals(served, store.served("POST /membership/register"));
        assertEquals(0, user("lote-missing").membershipId);
    }

    @Test
    public void anApprovedCardShowsItsBarcodeStatusAndRewards() throws Exception {
        // Holds the store's monitor while adding, so code that also locks the store never sees a
        // half-built user.
        synchronized (store) {
            // A guest who registered a card earlier, now approved.
            User guest = new User();
            // The next id after the existing users.
            guest.id = store.users.size() + 1;
            guest.userName = "Card Holder";
            guest.guestId = "lote-status";
            guest.membership = new JsonObject();
            guest.membership.addProperty("name", "minh@example.com");
            guest.membershipId = 8812345678L;
            // Status 2 is expected to show as approved, with the barcode.
            guest.membershipStatus = 2;
            store.users.add(guest);
        }
        Activity main = startLoggedIn("lote-status");
        final Activity status = openLoyaltyCard(main);
        assertEquals(StatusLotteActivity.class, status.getClass());
        Screens.runUntil(() -> "8812345678".equals(text(status, R.id.tvCode)));
        assertTrue(status.findViewById(R.id.generation_barcode_image).isShown());
        assertEquals(status.getString(R.string.lotte_status_approved), text(status, R.id.tvStatus));
        assertTrue(text(status, R.id.tvEmail).contains("minh@example.com"));
        assertTrue(status.findViewById(R.id.tvLotteLoginNote).isShown());
        Screens.runUntil(() -> Screens.texts(status).contains("5% off your next purchase at a partner store"));
        // Three rewards are listed for an approved card.
        assertEquals(3, ((RecyclerView) status.findViewById(R.id.recycler)).getAdapter().getItemCount());
    }
}
