/*
 * Builds and posts notifications for news items, with a large picture when one can be downloaded.
 * The constructor registers the channel on API 26+ before any notification is built, and every
 * builder uses that same channel id. showNotification picks the picture layout or the text layout,
 * and each posted notification gets an id taken from the current time.
 */
package com.peldeza.kola.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;

import com.peldeza.kola.news.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NotificationHelper {

    /**
     * Filled lazily by getNotificationManager and null until first use.
     */
    NotificationManager notificationManager;
    private Context context;

    public NotificationHelper(Context context) {
        this.context = context;
        createNotificationChannel();
    }

    /**
     * On API 26+ notifications posted to an unregistered channel are not shown; calling this again
     * for an existing id does not reset the user's settings for that channel.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel =
                    new NotificationChannel(
                            "com.peldeza.kola.news_news",
                            "Kola news",
                            NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            getNotificationManager().createNotificationChannel(notificationChannel);
        }
    }

    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return notificationManager;
    }

    public void showNotification(String title, String desc, String package_name, Intent intent, String imagePath) {
        // A null or empty description means no notification is posted at all.
        if (TextUtils.isEmpty(desc)) return;
        // The request code is the current time truncated to int, so each call gets its own
        // PendingIntent instead of updating one held by an earlier notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.peldeza.kola.news_news");
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // With an image path, the picture is downloaded on the calling thread, which blocks until
        // the download ends; a failed download falls back to the text layout.
        if (!TextUtils.isEmpty(imagePath)) {
            Bitmap bigPicture = null;
            if (imagePath != null) {
                bigPicture = downloadBitmap(imagePath);
                if (bigPicture != null) {
                    sendNotificationWithImage(bigPicture, builder, R.mipmap.ic_launcher, title, desc, package_name, pendingIntent, soundUri);
                } else {
                    sendNotification(builder, R.mipmap.ic_launcher, title, desc, package_name, pendingIntent, soundUri);
                }
            }
        } else {
            sendNotification(builder, R.mipmap.ic_launcher, title, desc, package_name, pendingIntent, soundUri);
        }
    }

    private void sendNotification(NotificationCompat.Builder builder, int icon, String title, String desc,
                                  String package_name, PendingIntent pendingIntent, Uri soundUri) {

        // BigTextStyle lets the full description show when the notification is expanded.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(desc);
        Notification notification;

        int icnNotify;
        // API 21+ gets the status bar icon; older releases use notify_ic.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            icnNotify = R.mipmap.ic_status_bar;
        } else {
            icnNotify = R.mipmap.notify_ic;
        }

        // Title and text are parsed as HTML, so any markup in them is rendered rather than shown
        // literally.
        notification = builder.setSmallIcon(icnNotify)
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(Html.fromHtml(title))
                .setContentIntent(pendingIntent)
                .setSound(soundUri)
                .setStyle(bigTextStyle)
                .setColor(Color.parseColor("#F1C000"))
                .setContentText(Html.fromHtml(desc))
                .build();

        // The id is the current time truncated to int, so two calls in the same millisecond share
        // an id and the later one replaces the earlier.
        getNotificationManager().notify((int) System.currentTimeMillis(), notification);
    }

    private void sendNotificationWithImage(Bitmap bigPicture, NotificationCompat.Builder builder, int icon, String title, String desc,
                                           String package_name, PendingIntent pendingIntent, Uri soundUri) {

        Notification notification;
        NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
        // The expanded view shows the raw title and the description with markup stripped, while
        // the collapsed view renders both as HTML.
        bigPictureStyle.setBigContentTitle(title);
        bigPictureStyle.setSummaryText(Html.fromHtml(desc).toString());
        bigPictureStyle.bigPicture(bigPicture);

        // The later setSmallIcon in this chain overrides the icon argument, so the picture layout
        // always shows notify_ic; the downloaded picture also serves as the collapsed large icon.
        notification = builder.setSmallIcon(icon)
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(Html.fromHtml(title))
                .setContentIntent(pendingIntent)
                .setSound(soundUri)
                .setStyle(bigPictureStyle)
                .setSmallIcon(R.mipmap.notify_ic)
                .setLargeIcon(bigPicture)
                .setColor(Color.parseColor("#F1C000"))
                .setContentText(Html.fromHtml(desc))
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify((int) System.currentTimeMillis(), notification);

    }

    /**
     * Opens the connection, decodes the response body into a Bitmap and always disconnects in
     * finally. It returns null on an IOException, and BitmapFactory also returns null when the
     * body is not a decodable image; showNotification treats either case as no picture.
     */
    public Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            connection.connect();

            InputStream inputStream = connection.getInputStream();


            return BitmapFactory.decodeStream(inputStream);
        } catch (IOException ex) {
            ex.printStackTrace();
            Logger.logVerbose("notify", "EX = " + ex);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Plays the default notification sound once; any exception, including one from a null
     * Ringtone, is caught and only printed.
     */
    public void playDefaultRingtone() {
        try {
            // Default notification sound
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone ringtone = RingtoneManager.getRingtone(context, notification);
            ringtone.play();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
