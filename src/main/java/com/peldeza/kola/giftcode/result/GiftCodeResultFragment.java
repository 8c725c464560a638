/*
 * Shows a bought gift code: its name, the code text, an end time, and the voucher's image and HTML
 * description. The user voucher and the voucher must be set before the view is created.
 * setFromHistory makes onCreateView replace the given user voucher with one built from the
 * voucher's first stored code. bindData then fills the views, and does nothing when no user
 * voucher is set.
 */
package com.peldeza.kola.giftcode.result;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldeza.kola.datalayer.cashout.model.voucher.BuyVoucherResponse;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FormatUtils;
import com.peldeza.kola.util.Logger;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GiftCodeResultFragment extends Fragment {
    private final String logTag = GiftCodeResultFragment.class.getSimpleName();
    private Voucher voucher;
    private List<Voucher> vouchers;
    private boolean fromHistory = false;
    private TextView nameText, codeText, timeLimitText;
    private WebView webView;
    private ImageView imageView;
    private ProgressDialog progressDialog;
    private BuyVoucherResponse.UserVoucher userVoucher;
    Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.gift_code_view_result, container, false);
        activity = getActivity();
        imageView = (ImageView) v.findViewById(R.id.img_title);
        nameText = (TextView) v.findViewById(R.id.tv_gift_name);
        codeText = (TextView) v.findViewById(R.id.tv_code);
        timeLimitText = (TextView) v.findViewById(R.id.tv_time_limit);
        webView = (WebView) v.findViewById(R.id.web_view);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.progress_dialog_message));

        // The history rebuild runs only when a user voucher was set; with none set, nothing is
        // bound even if fromHistory is true.
        if (userVoucher != null) {
            Logger.logDebug("GiftCodeResult", "not null-----");
            if (fromHistory) {
                Logger.logDebug("GiftCodeResult", "null-----");
                // rebuild the shown code from the voucher history entry
                userVoucher = new BuyVoucherResponse.UserVoucher();
                // With no stored codes, userVoucher stays a fresh object with nothing set, not
                // null, so bindData still runs on it.
                if (voucher.getVoucherData().getArrCode() != null && voucher.getVoucherData().getArrCode().size() > 0) {
                    userVoucher.setData(voucher.getVoucherData().getArrCode().get(0));
                    userVoucher.setVoucherName(voucher.getVoucherData().getName());
                    // Shifts the history creation time forward by 86400 seconds, the same one-day
                    // offset the purchase dialog applies.
                    userVoucher.setCreateDate(voucher.getCreateDateHistory() + 24 * 60*60);
                }
            }
        }

        bindData();
        return v;
    }

    public void setFromHistory(boolean fromHistory) {
        this.fromHistory = fromHistory;
    }

    public void setUserVoucher(BuyVoucherResponse.UserVoucher userVoucher) {
        this.userVoucher = userVoucher;
    }

    public void setVouchers(List<Voucher> vouchers) {
        this.vouchers = vouchers;
    }

    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }

    private void bindData() {
        if (userVoucher == null) {
            return;
        }
        nameText.setText(userVoucher.getVoucherName());
        Logger.logDebug("TAG", "mGiftCodeGet.getData(): " + userVoucher.getData());
        codeText.setText(userVoucher.getData());
        // The timestamp is in seconds; date and time are formatted separately and joined after the
        // end-date label.
        long timeStamp = userVoucher.getCreateDate();
        String timeEndTitle = FormatUtils.formatTime(timeStamp, TimeUnit.SECONDS);
        String dateEndTitle = FormatUtils.formatDate(timeStamp, TimeUnit.SECONDS);
        String strTimeEndTitle = String.format("%s: %s  %s", activity.getResources().getString(R.string.end_date), dateEndTitle, timeEndTitle);
        timeLimitText.setText(strTimeEndTitle);

        // Uses the second image URL (index 1), and only when at least two URLs exist; otherwise
        // the image view is left as is.
        if (voucher.getImageUrls() != null && voucher.getImageUrls().size() > 1) {
            Picasso.with(activity)
                    .load(voucher.getImageUrls().get(1))
                    .placeholder(R.mipmap.placeholder_large)
                    .into(imageView);
        }

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Renders the description as UTF-8 HTML with no base URL, so relative links in it have
        // nothing to resolve against.
        webView.loadDataWithBaseURL(null, voucher.getDes(), "text/html", "utf-8", null);
    }
}
