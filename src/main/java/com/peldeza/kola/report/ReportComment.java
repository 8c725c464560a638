package com.peldeza.kola.report;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.peldeza.kola.news.R;

/**
 * Asks why a comment or a reply is reported. Picking a reason closes the dialog and hands the
 * target's id, the reason and the target type to the listener, which sends the report.
 */
public class ReportComment {

    public enum TargetType {
        COMMENT, REPLY
    }

    /**
     * The id is what the report request sends as its reason.
     */
    public enum Reason {
        SPAM(1, R.string.report_reason_spam),
        OFFENSIVE(2, R.string.report_reason_offensive),
        FALSE_INFO(3, R.string.report_reason_false_info),
        OTHER(4, R.string.report_reason_other);

        private final int id;
        private final int label;

        Reason(int id, int label) {
            this.id = id;
            this.label = label;
        }

        public int getId() {
            return id;
        }
    }

    public interface OnReportListener {
        void onReported(long id, Reason reason, TargetType type);
    }

    private final Context context;
    private final long targetId;
    private final TargetType type;
    private final OnReportListener listener;

    public ReportComment(Context context, long targetId, TargetType type, OnReportListener listener) {
        this.context = context;
        this.targetId = targetId;
        this.type = type;
        this.listener = listener;
    }

    public void show() {
        final Reason[] reasons = Reason.values();
        String[] labels = new String[reasons.length];
        for (int i = 0; i < reasons.length; i++) {
            labels[i] = context.getString(reasons[i].label);
        }
        new AlertDialog.Builder(context)
                .setTitle(type == TargetType.COMMENT ? R.string.report_comment_title : R.string.report_reply_title)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onReported(targetId, reasons[which], type);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
