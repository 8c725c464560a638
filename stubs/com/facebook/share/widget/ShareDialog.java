// Stand-in for the Facebook SDK's ShareDialog (Facebook's services are not available here): it
// shows the shared link in a plain dialog; nothing is sent.
package com.facebook.share.widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(ShareLinkContent content) {
        new AlertDialog.Builder(activity)
                .setTitle(content.getContentTitle())
                .setMessage(content.getQuote() + "\n" + content.getContentUrl())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
