/*
 * Builds a list dialog from the ReportReason labels and passes the chosen reason, with the user id
 * given at construction, to the callback. Nothing is sent from here.
 */
package com.peldeza.kola.report;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.peldeza.kola.news.R;

/**
 * Asks why a user is reported. Picking a reason closes the dialog and hands the user's id and
 * the reason to the callback.
 */
public class ReportUserMessage {

    /**
     * The declaration order sets the order of the dialog rows, and each row's index maps back to a
     * reason through values().
     */
    public enum ReportReason {
        FAKE_ACCOUNT(R.string.report_reason_fake_account),
        HARASSMENT(R.string.report_reason_harassment),
        SPAM(R.string.report_reason_spam),
        OTHER(R.string.report_reason_other);

        private final int label;

        ReportReason(int label) {
            this.label = label;
        }
    }

    public interface ReportCallback {
        void onReport(String userId, ReportReason reason);
    }

    private final Context context;
    private final String userId;
    private final ReportCallback callback;

    public ReportUserMessage(Context context, String userId, ReportCallback callback) {
        this.context = context;
        this.userId = userId;
        this.callback = callback;
    }

    public void show() {
        final ReportReason[] reasons = ReportReason.values();
        String[] labels = new String[reasons.length];
        for (int i = 0; i < reasons.length; i++) {
            // Labels are built in the same order as reasons, so index which in the click handler
            // matches the row that was tapped.
            labels[i] = context.getString(reasons[i].label);
        }
        // Cancel has no listener, so it only closes the dialog without calling the callback.
        new AlertDialog.Builder(context)
                .setTitle(R.string.report_user_title)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onReport(userId, reasons[which]);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
