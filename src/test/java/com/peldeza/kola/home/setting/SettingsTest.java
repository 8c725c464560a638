/*
 * Drives the settings tab of HomeActivity, reached from the Personal tab's Settings row, and
 * checks what it shows and what it saves. The first test flips three switches, then relaunches tab
 * 3 to see their states read back from storage. It then clears the cache through a confirm dialog
 * and opens the notice page and the tutorial. The second test walks the delete-account dialog's
 * checks in order: first a reason, then the agreement, and only then are the stored account wiped
 * and login opened.
 */
package com.peldeza.kola.home.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.authenticate.AuthenticateActivity;
import com.peldeza.kola.datalayer.setting.LocalSettingManager;
import com.peldeza.kola.home.HomeActivity;
import com.peldeza.kola.home.setting.details.SettingDetailsActivity;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.server.User;
import com.peldeza.kola.tutorial.TutorialActivity;
import com.peldeza.kola.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static com.peldeza.kola.home.cashout.CashOutTest.personalRow;
import static com.peldeza.kola.lockscreen.personal.PersonalTabTest.alertFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (HomeActivity tab 3), opened from the Personal tab of a logged-in start. */
public class SettingsTest extends AppTest {

    /**
     * Taps the Settings row of the Personal tab and asserts it lands on HomeActivity, so each test
     * starts on the settings screen.
     */
    private Activity openSettings(String guestId) throws Exception {
        Activity settings = personalRow((MainActivity) startLoggedIn(guestId), R.id.tvSettings);
        assertEquals(HomeActivity.class, settings.getClass());
        return settings;
    }

    @Test
    public void settingsShowTheIdsKeepTheSwitchesClearTheCacheAndOpenTheInfoPagesAndTutorial() throws Exception {
        Activity settings = openSettings("s30");
        User me = user("s30");
        // The referral code fills in after the screen shows, so the wait comes before either ID is
        // read.
        Screens.runUntil(() -> ((TextView) settings.findViewById(R.id.tvGMG)).getText().length() > 0);
        assertEquals("Your ID: " + me.id, ((TextView) settings.findViewById(R.id.tvYourID)).getText().toString());
        assertEquals(me.referralCode, ((TextView) settings.findViewById(R.id.tvGMG)).getText().toString());

        Switch reward = (Switch) settings.findViewById(R.id.sw_reward_active);
        // Waiting until the reward switch is checked makes the click below turn it from on to off.
        Screens.runUntil(reward::isChecked);
        reward.performClick();
        settings.findViewById(R.id.sw_event_facebook_active).performClick();
        settings.findViewById(R.id.sw_block_screenshot).performClick();
        // Waits for the reward change to reach LocalSettingManager before relaunching, so the new
        // activity reads the saved state.
        Screens.runUntil(() -> !new LocalSettingManager().isNotificationEnable());
        // A fresh HomeActivity on tab 3 shows values read back from storage, not the views that
        // were just clicked.
        Activity again = Screens.launch(HomeActivity.createIntent(settings, 3));
        Screens.runUntil(() -> ((TextView) again.findViewById(R.id.tvGMG)).getText().length() > 0);
        assertFalse(((Switch) again.findViewById(R.id.sw_reward_active)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.sw_event_facebook_active)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.sw_block_screenshot)).isChecked());
        // Each default is the opposite of the expected value, so these pass only if the key was
        // actually written.
        assertFalse(PrefsHelper.getBoolean("PREF_FB_EVENT", true));
        assertTrue(PrefsHelper.getBoolean("PREF_BLOCK_SCREENSHOT", false));

        // A 2 KB file in the cache directory that clearing the cache must delete.
        File cached = new File(again.getCacheDir(), "page.html");
        Files.write(cached.toPath(), new byte[2048]);
        // alertFrom returns the dialog that tapping the cache row opens; its positive button does
        // the clearing.
        alertFrom(() -> again.findViewById(R.id.lnlCache).performClick()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(cached.exists());
        assertEquals("Đã xóa bộ nhớ đệm", ShadowToast.getTextOfLatestToast());

        again.findViewById(R.id.tv_notice).performClick();
        Activity notice = Screens.next();
        assertEquals(SettingDetailsActivity.class, notice.getClass());
        assertTrue(Screens.texts(notice).contains("Notices"));
        // The notice page is a bundled asset loaded into the details WebView.
        assertEquals("file:///android_asset/app_html/notice.html",
                shadowOf((WebView) notice.findViewById(R.id.wv_content)).getLastLoadedUrl());

        again.findViewById(R.id.tv_tutorial).performClick();
        Activity tutorial = Screens.next();
        assertEquals(TutorialActivity.class, tutorial.getClass());
        // The tutorial opens on its first content page.
        assertTrue(Screens.texts(tutorial).contains(tutorial.getString(R.string.tut_content_1)));
    }

    @Test
    public void deletingTheAccountNeedsAReasonAndTheAgreementThenReturnsToLogin() throws Exception {
        Activity settings = openSettings("s30d");
        // The account entry lives in the preferences file named after the package; it is seeded
        // here so the wipe on deletion can be seen.
        SharedPreferences account = settings.getSharedPreferences(settings.getPackageName(), 0);
        account.edit().putString("account", "guest").commit();

        Dialog dialog = alertFrom(() -> settings.findViewById(R.id.tv_delete_account).performClick());
        // With no reason chosen, deleting only shows a toast.
        dialog.findViewById(R.id.btn_delete).performClick();
        assertEquals("Chọn lý do bạn muốn xóa tài khoản", ShadowToast.getTextOfLatestToast());
        ((RadioButton) ((RadioGroup) dialog.findViewById(R.id.rad_reason_delete)).getChildAt(0)).setChecked(true);
        dialog.findViewById(R.id.btn_delete).performClick();
        // With a reason but no agreement, another toast appears, no screen starts and the account
        // entry is still there.
        assertEquals("Bạn phải đồng ý với điều khoản", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("guest", account.getString("account", null));

        ((CheckBox) dialog.findViewById(R.id.cb_agree)).setChecked(true);
        dialog.findViewById(R.id.btn_delete).performClick();
        // With both given, the whole preferences file is emptied, login starts and the dialog
        // closes.
        assertTrue(account.getAll().isEmpty());
        assertEquals(AuthenticateActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }
}
