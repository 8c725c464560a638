package com.peldeza.kola.newspanel.adapter;

import android.app.Activity;

import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.voucherpanel.VoucherAdapter2;

import java.util.List;

/**
 * The voucher panel's list of vouchers, with its click listener given at construction.
 */
public class HotDealAdapter extends VoucherAdapter2 {

    public HotDealAdapter(Activity activity, List<Voucher> vouchers, VoucherClickListener listener) {
        super(activity, vouchers);
        setListener(listener);
    }

    public interface VoucherClickListener extends OnVoucherClickListener {
    }
}
