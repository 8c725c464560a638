/*
 * A full-screen confirm dialog that shows a card title taken from its arguments and, on confirm,
 * closes itself before running an optional listener.
 */
package com.peldeza.kola.home.cashout.cardlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.base.FullScreenDialogFragment;
import com.peldeza.kola.news.R;

public class CardRequestConfirmDialog extends FullScreenDialogFragment {

    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;
    @BindView(R.id.btn_positive)
    View btnPositive;

    private View.OnClickListener onConfirmListener;

    public void setOnConfirmListener(View.OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    @Override
    protected void inflateContent(View rootView) {
        ButterKnife.bind(this, rootView);

        Bundle args = getArguments();
        // Arguments must be set with an ARGS_CARD_TITLE entry; with no arguments at all
        // getArguments() returns null and this line throws.
        tvCardTitle.setText(args.getString("ARGS_CARD_TITLE"));

        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the listener runs as the dialog closes; with no listener
                // set the button just closes it.
                dismissDialog();

                if (onConfirmListener != null) {
                    onConfirmListener.onClick(view);
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.card_request_confirm_dialog;
    }

    @Override
    protected int getContactVisibility() {
        return View.VISIBLE;
    }

}
