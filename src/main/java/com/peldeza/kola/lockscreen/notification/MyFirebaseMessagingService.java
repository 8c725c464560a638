/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived reads the
 * type from the JSON under the "data" key and, only for type -1, sets the launcher badge and calls
 * showNotification. showNotification parses the same JSON again as an ItemNotification to pick the
 * text and the target screen. After posting the notification it broadcasts PUSH_NOTIFY.
 */
package com.peldeza.kola.lockscreen.notification;

import android.content.Intent;

import com.peldeza.kola.datalayer.notification.model.BaseNotification;
import com.peldeza.kola.datalayer.notification.model.ItemNotification;
import com.peldeza.kola.detail.AdvertisementDetailActivity;
import com.peldeza.kola.splash.SplashActivity;
import com.peldeza.kola.util.NotificationHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    /**
     * Created lazily in onMessageReceived, which always runs before showNotification reads it.
     */
    Gson gson;
    NotificationHelper notificationHelper;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);


        if (remoteMessage.getData().size() > 0) {

            if (gson == null)
                gson = new Gson();

            // Without a "data" key the type stays 0, so the message is ignored.
            int type = 0;

            if (remoteMessage.getData().containsKey("data")) {
                String json = remoteMessage.getData().get("data");
                BaseNotification notification = gson.fromJson(json, BaseNotification.class);
                type = notification.getType();
            }

            if(type == -1){
                me.leolin.shortcutbadger.ShortcutBadger.applyCount(getApplicationContext(), 1);
                showNotification(remoteMessage);
            }
        }
    }

    private void showNotification(RemoteMessage remoteMessage) {
        if (notificationHelper == null)
            notificationHelper = new NotificationHelper(MyFirebaseMessagingService.this);
        if (remoteMessage.getData().size() > 0 && remoteMessage.getData().containsKey("data")) {

            String json = remoteMessage.getData().get("data");

            ItemNotification notification = gson.fromJson(json, ItemNotification.class);

            Intent intent;
            String message;
            // The default target opens the splash screen in a fresh task, with fallback text if
            // the message is null. Any other target opens the ad detail screen carrying the parsed
            // notification.
            if (notification.getTargetType() == ItemNotification.NotifyTargetType.DEFAULT.getValues()) {
                if (notification.getMessage() == null) {
                    message = "Bạn có một thông báo tới.";
                } else {
                    message = notification.getMessage();
                }

                intent = new Intent(this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                message = NotificationAdapter.getNotificationMessage(this, notification);

                intent = new Intent(this, AdvertisementDetailActivity.class);
                intent.putExtra("EXTRA_NOTIFY", notification);
                intent.putExtra("EXTRA_PUSH", "1");
                intent.putExtra("EXTRA_FROM_NOTI", true);

                // A timestamp action makes each intent differ under Intent.filterEquals, so
                // intents with different extras are not treated as the same one.
                intent.setAction(Long.toString(System.currentTimeMillis()));
            }
            // Removes the bold tags the message strings may contain, leaving plain text.
            message = message.replace("</b>", "");
            message = message.replace("<b>", "");
            notificationHelper.showNotification("Bạn có thông báo mới", message, "Bạn có thông báo mới", intent, notification.getAdImg());
            Intent intent2 = new Intent("PUSH_NOTIFY");
            sendBroadcast(intent2);
        }
    }


}
