/*
 * Shows the title, code, serial and expiry date of a redeemed card in an AlertDialog, with buttons
 * to copy the code or serial and an icon that closes it. Callers build it through newInstance,
 * which stores the four strings in the fragment arguments so they survive re-creation.
 * onCreateDialog inflates the layout, binds the views and hands them to setupViews, which fills
 * the text and attaches the click handlers.
 */
package com.peldeza.kola.home.cashout;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.news.R;

public class CashOutRedeemedCardDetailsDialog extends DialogFragment {
    /**
     * Argument keys written only by newInstance and read only by setupViews; the two must use the
     * same constants.
     */
    private static final String ARGS_CARD_TITLE = "ARGS_CARD_TITLE";
    private static final String ARGS_CARD_CODE = "ARGS_CARD_CODE";
    private static final String ARGS_CARD_SERIAL = "ARGS_CARD_SERIAL";
    private static final String ARGS_CARD_EXPIRE_DATE = "ARGS_CARD_EXPIRE_DATE";

    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_redeemed_card_code)
    TextView tvCardCode;
    @BindView(R.id.tv_redeemed_card_serial)
    TextView tvCardSerial;
    @BindView(R.id.tv_redeemed_card_expire_date)
    TextView tvCardExpireDate;
    @BindView(R.id.btn_copy_card_code)
    View btnCopyCardCode;
    @BindView(R.id.btn_copy_card_serial)
    View btnCopyCardSerial;
    @BindView(R.id.imv_close)
    View imvClose;

    public static CashOutRedeemedCardDetailsDialog newInstance(String title, String code, String serial, String expireDate) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_CARD_TITLE, title);
        bundle.putString(ARGS_CARD_CODE, code);
        bundle.putString(ARGS_CARD_SERIAL, serial);
        bundle.putString(ARGS_CARD_EXPIRE_DATE, expireDate);

        CashOutRedeemedCardDetailsDialog fragment = new CashOutRedeemedCardDetailsDialog();
        // The values go in the arguments bundle because the framework re-creates fragments with
        // the no-argument constructor and restores only their arguments.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        LayoutInflater factory = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The null root fits here because AlertDialog supplies the parent when setView attaches
        // the view.
        ViewGroup dialogView = (ViewGroup) factory.inflate(R.layout.cashout_redeemed_card_details_dialog, null);
        ButterKnife.bind(this, dialogView);
        dialog.setView(dialogView);
        setupViews(dialogView);

        return dialog.create();
    }

    protected void setupViews(View v) {
        // Binding again to the same view reassigns the same fields. The lookups below need the
        // fields bound, and getArguments must be non-null, which newInstance guarantees.
        ButterKnife.bind(this, v);
        Bundle args = getArguments();
        // Declared final so the copy listeners below can capture the values read when the dialog
        // is built.
        final String cardCode = args.getString(ARGS_CARD_CODE);
        final String cardSerial = args.getString(ARGS_CARD_SERIAL);

        tvDialogTitle.setText(args.getString(ARGS_CARD_TITLE));
        tvCardCode.setText(cardCode);
        tvCardSerial.setText(cardSerial);
        tvCardExpireDate.setText(args.getString(ARGS_CARD_EXPIRE_DATE));

        btnCopyCardCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast is shown before the copy happens.
                Toast.makeText(getActivity(), "Text copied", Toast.LENGTH_LONG).show();
                copyToClipboard(cardCode);
            }
        });

        btnCopyCardSerial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Text copied", Toast.LENGTH_LONG).show();
                copyToClipboard(cardSerial);
            }
        });

        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the dialog this fragment created in onCreateDialog.
                CashOutRedeemedCardDetailsDialog.this.getDialog().dismiss();
            }
        });
    }

    private void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Activity.CLIPBOARD_SERVICE);
        // Both the clip label and the clip text are set to the copied value.
        ClipData clip = ClipData.newPlainText(text, text);
        clipboard.setPrimaryClip(clip);
    }
}
