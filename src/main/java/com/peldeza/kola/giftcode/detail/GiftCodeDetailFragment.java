/*
 * Shows the details of one voucher, with a button for getting its code. The caller must set the
 * voucher and the buy listener before the view is created, because onCreateView binds the voucher
 * once and wires the button there. Pressing the button either asks a guest user to upgrade their
 * account or opens an input dialog. That dialog's purchase callback is forwarded to the buy
 * listener, which lets the hosting activity move to the result screen.
 */
package com.peldeza.kola.giftcode.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldeza.kola.datalayer.cashout.model.voucher.BuyVoucherResponse;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.giftcode.buy.GiftCodeInputDialog;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.DeviceState;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.FormatUtils;
import com.peldeza.kola.util.PrefsHelper;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

public class GiftCodeDetailFragment extends Fragment {

    private WebView webView;
    private TextView productNameView;
    private TextView timeView;
    private TextView quantityView;
    private ImageView providerAvatar;
    private ImageView productAvatar;
    private RelativeLayout getCodeButton;
    private GiftCodeInputDialog.OnVoucherBoughtListener buyListener;

    private Voucher voucher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.gift_code_detail_fragment, container, false);
        webView = (WebView) view.findViewById(R.id.web_view);
        productNameView = (TextView) view.findViewById(R.id.tv_product_name);

        timeView = (TextView) view.findViewById(R.id.tv_time);
        quantityView = (TextView) view.findViewById(R.id.tv_the_rest);
        providerAvatar = (ImageView) view.findViewById(R.id.img_provider_avatar);
        productAvatar = (ImageView) view.findViewById(R.id.img_product_avatar);

        int screenWidthPixel = DeviceState.getScreenWidth();

        // For example, a screen 1080 pixels wide gives 1080 / 1.777… = 607.5, which is cut to 607
        // pixels high.
        productAvatar.getLayoutParams().height = (int) (screenWidthPixel / ((float) 16 / 9)); // keep a 16:9 aspect ratio
        getCodeButton = (RelativeLayout) view.findViewById(R.id.btn_get_code);

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A stored guest id marks a guest session, which is sent to the upgrade dialog
                // instead of the purchase flow.
                String guestId = PrefsHelper.getString("PREF_GUEST_ID", null);
                if (guestId != null) {
                    Dialogs.showUpgradeAccountDialog(getContext(), getFragmentManager(), R.string.login_require_gif);
                } else {
                    GiftCodeInputDialog giftCodeInputDialog = new GiftCodeInputDialog();
                    giftCodeInputDialog.setVoucher(voucher);
                    // The dialog is shown on the activity's platform FragmentManager, not the
                    // support one, with an empty tag; its listener is attached after show.
                    giftCodeInputDialog.show(getActivity().getFragmentManager(),"");
                    giftCodeInputDialog.setListener(new GiftCodeInputDialog.OnVoucherBoughtListener() {
                        @Override
                        public void onVoucherBought(BuyVoucherResponse.UserVoucher userVoucher) {
                            // The check is needed because setBuyListener is optional; without a
                            // listener a purchase simply goes unreported.
                            if(buyListener!=null){
                                buyListener.onVoucherBought(userVoucher);
                            }

                        }
                    });

                }
            }
        });
        bindVoucher();
        return view;
    }

    /**
     * Only read when the view is created, so setting a voucher later does not refresh views that
     * are already shown.
     */
    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }

    private void bindVoucher() {
        // With no voucher, the views keep whatever the layout defines.
        if (voucher == null) {
            return;
        }
        String productName = voucher.getTitle();
        productNameView.setText(productName);
        // The end date is read as epoch seconds.
        final String timeData = FormatUtils.formatDate(voucher.getEndDate(), TimeUnit.SECONDS);
        String time = String.format("%s: %s", getResources().getString(R.string.end_date), timeData);

        timeView.setText(time);
        String quantityData = String.format("%s: %s", getResources().getString(R.string.quantily_left), voucher.getQuantityLeft());
        quantityView.setText(quantityData);


        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // The description is treated as an HTML fragment and loaded with no base URL, so relative
        // links in it have nothing to resolve against.
        webView.loadDataWithBaseURL(null, voucher.getDes(), "text/html", "utf-8", null);

        // The first image URL goes to the provider avatar and the second to the product avatar; a
        // list with fewer entries leaves the remaining views showing their layout image.
        if (voucher.getImageUrls() != null) {

            if (voucher.getImageUrls().size() > 0)
                Picasso.with(getActivity()).load(voucher.getImageUrls().get(0)).placeholder(R.mipmap.ads_black_holder).into(providerAvatar);

            if (voucher.getImageUrls().size() > 1)
                Picasso.with(getActivity()).load(voucher.getImageUrls().get(1)).placeholder(R.mipmap.ads_black_holder).into(productAvatar);

        }
    }

    public void setBuyListener(GiftCodeInputDialog.OnVoucherBoughtListener buyListener) {
        this.buyListener = buyListener;
    }

}
