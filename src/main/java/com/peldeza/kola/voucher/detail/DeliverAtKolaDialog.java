/*
 * Builds, shows and fills a dialog with a voucher's code, remaining amount and delivery date, all
 * inside the constructor, so creating an instance is enough to display it. Nothing is kept for
 * later use except the dialog captured by the close handler.
 */
package com.peldeza.kola.voucher.detail;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FormatUtils;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DeliverAtKolaDialog {

    //****Variables****
    private TextView voucherCodeText;
    private TextView remainText;

    private TextView deliverDateText;
    private RelativeLayout closeButton;
    NumberFormat numberFormat;
    public DeliverAtKolaDialog(Context context, Voucher voucher) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(true);
        // The layout is set only after show() because the dialog installs its own content when it
        // is first shown, which would replace a layout set earlier.
        dialog.show();
        dialog.getWindow().setContentView(R.layout.voucher_deliver_at_kola_detail_dialog);
        // German grouping uses dots, so a remain of 150000 is shown as "150.000đ".
        numberFormat = NumberFormat.getNumberInstance(Locale.GERMAN);
        // These lookups only succeed after the custom layout has been set on the window.
        closeButton = (RelativeLayout) dialog.findViewById(R.id.bt_close);
        voucherCodeText = (TextView) dialog.findViewById(R.id.tv_voucher_code);
        remainText = (TextView) dialog.findViewById(R.id.tv_remain);
        deliverDateText = (TextView) dialog.findViewById(R.id.tv_deliver_date);
        voucherCodeText.setText(voucher.getVoucherData().getVoucherCode());
        remainText.setText(numberFormat.format(voucher.getRemain()) + "đ");
        // The delivery timestamp is read as seconds, not milliseconds, when it is formatted as a
        // date.
        deliverDateText.setText(String.format("%s", FormatUtils.formatDate(voucher.getDeliverData(), TimeUnit.SECONDS)));
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing is the only explicit close; setCancelable(true) also lets back or an
                // outside tap close it.
                dialog.dismiss();
            }
        });

    }

}
