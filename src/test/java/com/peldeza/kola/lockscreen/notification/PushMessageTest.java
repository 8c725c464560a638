/*
 * Push tests resolve the manifest's service for an intent action and run it through Robolectric's
 * service lifecycle. They then poll the shadow NotificationManager until enough notifications are
 * posted. A notification's contentIntent is sent as a tap would be, and Screens reports which
 * activity opens next. One test locks the keyguard so the ad screen is followed by UnlockActivity,
 * which must finish once ACTION_USER_PRESENT is broadcast. The last test checks that a token event
 * leads the server's user record to hold the same token that FirebaseInstanceId returns.
 */
package com.peldeza.kola.lockscreen.notification;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.peldeza.kola.AppTest;
import com.peldeza.kola.Screens;
import com.peldeza.kola.datalayer.authenticate.RemoteAuthenticator;
import com.peldeza.kola.detail.AdvertisementDetailActivity;
import com.peldeza.kola.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * J51: push messages and tokens, delivered to the manifest's services as the system delivers them;
 * and J53's unlock screen, which an ad opened from a message shows over a locked device.
 */
public class PushMessageTest extends AppTest {
    /**
     * Payload with type -1, targetType 4 and an adId; the first two tests expect a notification
     * whose text is the adName and whose tap opens that ad's detail screen.
     */
    private static final String STORM = "{type:-1,targetType:4,adId:403,adName:'Storm warning for the coast tonight'}";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the manifest's service of the intent's action, as the system does. */
    private void startService(Intent intent) throws Exception {
        // resolveService matches the intent's action and package against the manifest; if no
        // service declares the action it returns null and this line throws, failing the test.
        String name = app.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        // create() runs before startCommand(flags 0, startId 1), so onCreate always precedes
        // onStartCommand, as on a device.
        Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().startCommand(0, 1);
    }

    /** Delivers messages of these "data" entries and returns the notifications once count show. */
    private List<Notification> deliver(int count, String... data) throws Exception {
        // Each entry starts its own service, one message per start.
        for (String entry : data) {
            startService(new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                    .putExtra("data", entry));
        }
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Posting may happen off the calling thread, so this polls until at least count
        // notifications exist; the returned list holds all of them and may be longer than count.
        Screens.runUntil(() -> shadowOf(manager).getAllNotifications().size() >= count);
        return shadowOf(manager).getAllNotifications();
    }

    private static String text(Notification notification) {
        // Throws if the notification has no EXTRA_TEXT, which fails the test.
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void aMessageShowsTheAppsNotificationAndItsTapOpensTheAdItNames() throws Exception {
        startLoggedIn("push1");
        Notification notification = deliver(1, STORM).get(0);

        // The title is a fixed string that does not come from the payload.
        assertEquals("Bạn có thông báo mới", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Storm warning for the coast tonight", text(notification));
        // Sending the PendingIntent stands for the user's tap.
        notification.contentIntent.send();
        Activity detail = Screens.next();
        assertEquals(AdvertisementDetailActivity.class, detail.getClass());
        Screens.runUntil(() -> Screens.texts(detail).contains("Storm warning for the coast tonight"));
    }

    @Test
    public void onALockedDeviceTheTappedMessageShowsTheUnlockScreenUntilTheUserUnlocks() throws Exception {
        startLoggedIn("push2");
        // With the shadow keyguard locked, the app has to put its unlock screen over the ad.
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
        deliver(1, STORM).get(0).contentIntent.send();
        assertEquals(AdvertisementDetailActivity.class, Screens.next().getClass());

        // The unlock screen is started after the detail screen, so it is the second activity taken
        // from Screens.
        Activity unlock = Screens.next();
        assertEquals(UnlockActivity.class, unlock.getClass());
        assertFalse(unlock.isFinishing());
        // The system sends ACTION_USER_PRESENT when the user unlocks; the unlock screen is
        // expected to finish on it.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Screens.runUntil(unlock::isFinishing);
    }

    @Test
    public void aMessageWithoutATargetOpensTheAppAndMessagesOfOtherTypesShowNothing() throws Exception {
        // The type-2 message must post nothing, and the untyped one must post its message with the
        // HTML tags stripped, so exactly one notification results.
        List<Notification> shown = deliver(1, "{type:2,message:'Not for this version'}", "{message:'Your <b>gift</b> is waiting'}");

        assertEquals(1, shown.size());
        assertEquals("Your gift is waiting", text(shown.get(0)));
        shown.get(0).contentIntent.send();
        // A message with no target opens the splash screen rather than an ad.
        assertEquals(SplashActivity.class, Screens.next().getClass());
    }

    @Test
    public void aNewTokenReachesTheServerThroughTheInstanceIdService() throws Exception {
        // Logging in creates the server user whose token is updated, without starting any screen.
        new RemoteAuthenticator(app).loginAsGuest("push3", null);

        // INSTANCE_ID_EVENT starts the token refresh service declared in the manifest.
        startService(new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName()));
        String token = FirebaseInstanceId.getInstance().getToken();
        // The upload runs asynchronously, so this polls until the server's record carries the
        // token.
        Screens.runUntil(() -> token.equals(user("push3").fcmToken));
    }
}
