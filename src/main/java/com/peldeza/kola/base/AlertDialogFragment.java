/*
 * Builds an AlertDialog from values kept in fields, which the setters fill before the dialog is
 * created. Each text can be given as a string resource id or as a string, and a nonzero id wins
 * over the string. The fields are read only in onCreateDialog, so a setter called after that
 * changes nothing until the dialog is built again. Negative and neutral buttons get AlertDialog's
 * own click handling. The positive button gets its listener only once the dialog is showing, and
 * that listener replaces the dialog's handler.
 */
package com.peldeza.kola.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * A dialog with an icon, a title, a message and up to three buttons. The negative and neutral
 * buttons close the dialog and then call their listener; the positive button only calls its
 * listener, which closes the dialog itself when it should.
 */
public class AlertDialogFragment extends DialogFragment {

    public interface OnDialogButtonListener {
        void onClick();
    }

    /**
     * Zero means no icon; the other resource id fields below also use zero for "not set".
     */
    private int iconRes;
    private CharSequence title;
    private CharSequence message;
    private int titleRes;
    private int messageRes;
    private CharSequence positiveLabel;
    private int positiveRes;
    private View.OnClickListener positiveListener;
    private CharSequence negativeLabel;
    private int negativeRes;
    private OnDialogButtonListener negativeListener;
    private int neutralRes;
    private OnDialogButtonListener neutralListener;

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessageRes(int messageRes) {
        this.messageRes = messageRes;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * label is a string resource id; with zero and no text label the button is left out.
     */
    public void setPositiveButton(int label, View.OnClickListener listener) {
        positiveRes = label;
        positiveListener = listener;
    }

    public void setPositiveButton(String label, View.OnClickListener listener) {
        positiveLabel = label;
        positiveListener = listener;
    }

    /**
     * A button with no listener only closes the dialog when tapped.
     */
    public void setNegativeButton(int label) {
        setNegativeButton(label, null);
    }

    public void setNegativeButton(int label, OnDialogButtonListener listener) {
        negativeRes = label;
        negativeListener = listener;
    }

    public void setNegativeButton(String label, OnDialogButtonListener listener) {
        negativeLabel = label;
        negativeListener = listener;
    }

    public void setNeutralButton(int label, OnDialogButtonListener listener) {
        neutralRes = label;
        neutralListener = listener;
    }

    /**
     * Does nothing while the fragment has no fragment manager, for example when it is not added.
     * dismissAllowingStateLoss still works after the activity has saved its state.
     */
    public void dismissDialog() {
        if (getFragmentManager() != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The texts and listeners live in fields alone, so the fragment is kept across a rotation.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        // The old dialog's late dismissal would otherwise remove the kept fragment.
        if (getDialog() != null) {
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        if (iconRes != 0) {
            builder.setIcon(iconRes);
        }
        // For example, titleRes 0 and title "Hi" gives "Hi"; with both unset the title is null and
        // none is shown.
        builder.setTitle(titleRes != 0 ? getString(titleRes) : title);
        builder.setMessage(messageRes != 0 ? getString(messageRes) : message);
        if (positiveRes != 0 || positiveLabel != null) {
            // The listener given here is null; the real one is attached in onShow below.
            builder.setPositiveButton(positiveRes != 0 ? getString(positiveRes) : positiveLabel, null);
        }
        if (negativeRes != 0 || negativeLabel != null) {
            builder.setNegativeButton(negativeRes != 0 ? getString(negativeRes) : negativeLabel, closing(negativeListener));
        }
        // The neutral button can only be set from a resource id, which the builder resolves
        // itself.
        if (neutralRes != 0) {
            builder.setNeutralButton(neutralRes, closing(neutralListener));
        }
        final AlertDialog dialog = builder.create();
        // getButton gives a button only once the dialog has been built, which is why the listener
        // is attached on show. A View.OnClickListener set here replaces AlertDialog's handler,
        // which would close the dialog, so the dialog stays open until positiveListener closes it,
        // for example through dismissDialog. With no positiveListener the default handler stays,
        // and a tap only closes the dialog.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                View positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                if (positive != null && positiveListener != null) {
                    positive.setOnClickListener(positiveListener);
                }
            }
        });
        return dialog;
    }

    /**
     * Wraps a listener that may be null; a null listener gives a click that only does
     * AlertDialog's own closing.
     */
    private DialogInterface.OnClickListener closing(final OnDialogButtonListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        };
    }
}
