/*
 * Shows one voucher's prices, images, description and codes, and drives its purchase. newInstance
 * packs the voucher and a screen id into arguments; onViewCreated reads them, switches to a
 * read-only status view for two specific screen ids, then binds the data. The buy button opens
 * BuyVoucherDialog, whose callbacks send the voucher to the presenter for a points purchase, a
 * payment transaction or a redemption, each showing the shared progress dialog; the presenter's
 * results return through the view methods, which dismiss it. After a payment, requestPayment keeps
 * the voucher as pendingVoucher and reloads the profile, retrying on error, before it updates
 * inventory and shows success.
 */
package com.peldeza.kola.voucher.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.home.cashout.history.RequestHistoryActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.FragmentUtils;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;
import com.peldeza.kola.util.FormatUtils;
import com.peldeza.kola.voucher.adapter.VoucherCodeAdapter;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.Locale;

public class VoucherDetailFragment extends Fragment implements View.OnClickListener, VoucherDetailContract.VoucherDetailView{

    @BindView(R.id.tvInventoryTitle)
    TextView tvInventoryTitle;
    @BindView(R.id.tvSupport)
    TextView tvSupport;
    private final String tag = VoucherDetailFragment.class.getSimpleName();

    @BindView(R.id.imgImage1)
    ImageView imgImage1;
    @BindView(R.id.imgImage2)
    ImageView imgImage2;
    @BindView(R.id.imgImage3)
    ImageView imgImage3;
    @BindView(R.id.tvRawPrice)
    TextView tvRawPrice;
    @BindView(R.id.tvSalePercent)
    TextView tvSalePercent;
    @BindView(R.id.tvAfterSale)
    TextView tvAfterSale;
    @BindView(R.id.tvInventory)
    TextView tvInventory;
    @BindView(R.id.imgBuyNow)
    ImageView imgBuyNow;
    @BindView(R.id.webviewDes)
    WebView webviewDes;
    @BindView(R.id.tvImageMore)
    TextView tvImageMore;
    @BindView(R.id.recyclerCode)
    RecyclerView recyclerCode;
    @BindView(R.id.lnlCode)
    LinearLayout lnlCode;
    @BindView(R.id.tvTypeOfVoucher)
    TextView tvTypeOfVoucher;
    /**
     * Voucher currently shown; replaced by the purchased item or by pendingVoucher after a profile
     * update, so later taps see the new quantity.
     */
    private Voucher voucher;

    private VoucherDetailContract.VoucherDetailPresenter presenter;
    /**
     * Null until requestPayment or cancelPayment sets it; updateVoucherWithProfile and
     * showProfileSuccess read it.
     */
    private Voucher pendingVoucher;
    /**
     * Built in onViewCreated from the attached activity and shared by every request, so each
     * result callback has to dismiss it.
     */
    ProgressDialog progressDialog;
    /**
     * Set only when the buy button is tapped while stock remains; showPointsRequired closes it.
     */
    BuyVoucherDialog buyVoucherDialog;
    private Activity activity;
    /**
     * Reset to 0 by requestPayment; showProfileError retries while it is below 6, so a failing
     * profile load is retried at most six times after the first attempt.
     */
    private int profileRetryCount = 0;
    /**
     * Delivery type chosen in the buy dialog; a value of 2 makes showBuyVoucherSuccess open
     * DeliverAtKolaDialog instead of the common success dialog.
     */
    private int deliverType = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.voucher_detail_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before any annotated view field is touched below.
        ButterKnife.bind(this, view);
        voucher = (Voucher) getArguments().getSerializable("EXTRA_VOUCHER");
        Logger.logDebug("vudv", "" + voucher.getVoucherData().getCountLimit());
        // Uses the activity stored in onAttach, which runs earlier in the fragment lifecycle.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(getString(R.string.progress_dialog_message));
        if (voucher != null) {
            // Both screen ids switch to a read-only view: inventory is hidden, the support text is
            // shown and the buy button's icon reflects status instead of offering a purchase.
            if (getArguments().getInt("EXTRA_SCREEN_ID", -1) == 220312017 ||getArguments().getInt("EXTRA_SCREEN_ID", -1) == 431372017) {
                tvInventory.setVisibility(View.GONE);
                // status 1 shows the waiting icon, 3 the rejected icon
                if (voucher.getVoucherData().getStatus() == 2 || voucher.getVoucherData().getStatus() == 4 || getArguments().getInt("EXTRA_SCREEN_ID", -1) == (220312017)) {
                    imgBuyNow.setImageResource(R.mipmap.ic_voucher_success);
                } else if (voucher.getVoucherData().getStatus() == 1) {
                    imgBuyNow.setImageResource(R.mipmap.ic_voucher_wait);
                } else if (voucher.getVoucherData().getStatus() == 3) {
                    imgBuyNow.setImageResource(R.mipmap.ic_voucher_rejected);
                }
                // A disabled view does not deliver clicks, so the listener that bindVoucherData
                // attaches later never fires here.
                imgBuyNow.setEnabled(false);
                tvInventoryTitle.setVisibility(View.GONE);
                tvSupport.setVisibility(View.VISIBLE);
                tvSupport.setText(R.string.voucher_support);
            }
            // Runs after the screen-id adjustments, so it fills text without undoing the
            // visibility changes above.
            bindVoucherData();
        }
    }


    private void bindVoucherData() {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.GERMAN);

        imgImage3.setOnClickListener(this);

        // German grouping turns 1200 into "1.200 vé".
        tvInventory.setText(numberFormat.format(voucher.getQuantityLeft()) + " vé");
        tvRawPrice.setText(getResources().getString(R.string.voucher_detail_origin, numberFormat.format(voucher.getVoucherData().getOriginalPrice()) + " đ"));
        tvAfterSale.setText(numberFormat.format(voucher.getVoucherData().getPrice()) + " đ");
        // A sale of 20 is shown as "-20%".
        tvSalePercent.setText("-" + voucher.getVoucherData().getSale() + "%");
        webviewDes.getSettings().setDefaultTextEncodingName("utf-8");
        // The description is loaded as inline HTML with no base URL, so it is rendered as given,
        // in UTF-8.
        webviewDes.loadDataWithBaseURL(null, voucher.getVoucherData().getDescription(), "text/html", "utf-8", null);

        imgBuyNow.setOnClickListener(this);
        // The three thumbnails show list entries 1 to 3, so the badge counts images past the
        // fourth; with 6 images it reads "+2".
        if(voucher.getVoucherData().getImagesUrl().size()>4){
            tvImageMore.setVisibility(View.VISIBLE);
            tvImageMore.setText("+"+String.valueOf(voucher.getVoucherData().getImagesUrl().size()-4));
        }
        else {
           tvImageMore.setVisibility(View.GONE);
        }
        // Each thumbnail loads only when the list has its index; the allowed-characters string
        // keeps URL separators and existing percent escapes intact while other characters are
        // encoded, and NO_STORE keeps the decoded image out of Picasso's memory cache.
        if (voucher.getVoucherData().getImagesUrl().size() > 1) {
            Picasso.with(activity).load(Uri.encode(voucher.getVoucherData().getImagesUrl().get(1), "@#&=*+-_.,:!?()/~'%")).memoryPolicy(MemoryPolicy.NO_STORE).placeholder(R.mipmap.placeholder_large).into(imgImage1);

        }
        if (voucher.getVoucherData().getImagesUrl().size() > 2) {
            Picasso.with(activity).load(Uri.encode(voucher.getVoucherData().getImagesUrl().get(2), "@#&=*+-_.,:!?()/~'%")).memoryPolicy(MemoryPolicy.NO_STORE).placeholder(R.mipmap.placeholder_small).into(imgImage2);

        }
        if (voucher.getVoucherData().getImagesUrl().size() > 3) {
            Picasso.with(activity).load(Uri.encode(voucher.getVoucherData().getImagesUrl().get(3), "@#&=*+-_.,:!?()/~'%")).memoryPolicy(MemoryPolicy.NO_STORE).placeholder(R.mipmap.placeholder_small).into(imgImage3);
        }
        imgImage1.setOnClickListener(this);
        imgImage2.setOnClickListener(this);
        imgImage3.setOnClickListener(this);
        // Type 1 and type 2 each set their own label and icon; any other type keeps the layout's
        // defaults.
        if (voucher.getVoucherData().getType() == 1) {
            tvTypeOfVoucher.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_taget_voucher, 0, 0, 0);
            tvTypeOfVoucher.setText(R.string.taget_voucher);
        }
        else if(voucher.getVoucherData().getType() == 2){
            tvTypeOfVoucher.setText(R.string.taget_evoucher);
            tvTypeOfVoucher.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_taget_evoucher, 0, 0, 0);
        }

        setupCodeList();
    }

    /**
     * The argument keys must match the ones onViewCreated reads back.
     */
    public static VoucherDetailFragment newInstance(Voucher voucher, int screenId) {

        Bundle arguments = new Bundle();
        arguments.putSerializable("EXTRA_VOUCHER", voucher);
        arguments.putInt("EXTRA_SCREEN_ID", screenId);
        VoucherDetailFragment fragment = new VoucherDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is stored; otherwise activity stays null for the dialogs and
        // image loads that use it.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onClick(View view) {
        // Each thumbnail opens the preview dialog at its own position.
        switch (view.getId()) {
            case R.id.imgImage1:
                Dialogs.showVoucherPreviewDialog(activity, voucher, 0);
                break;
            case R.id.imgImage2:
                Dialogs.showVoucherPreviewDialog(activity, voucher, 1);
                break;
            case R.id.imgImage3:
                Dialogs.showVoucherPreviewDialog(activity, voucher, 2);
                break;
            case R.id.imgBuyNow:
                // A stored guest id means the user is not registered, so the upgrade dialog is
                // shown and no purchase starts.
                if (PrefsHelper.getString("PREF_GUEST_ID", null) != null) {
                    Dialogs.showUpgradeAccountDialog(getContext(), getFragmentManager(), R.string.login_require_voucher);
                    return;
                }
                // With no stock left the tap does nothing.
                if (voucher.getQuantityLeft() > 0) {
                    buyVoucherDialog = new BuyVoucherDialog(activity, voucher, new BuyVoucherDialog.VoucherBuyListener() {
                        @Override
                        public void onPurchase(Voucher item, int type) {
                            deliverType = type;
                            // Cash-out items, or items with nothing left to pay (for example
                            // getMoneyToPay() of 0), are bought with points; any other item starts
                            // a payment transaction, which leads to openInputCard.
                            if (item.isCashOut() || item.getMoneyToPay() <= 0) {
                                presenter.buyVoucherWithPoints(item);
                                if (isAdded()) {
                                    progressDialog.show();
                                }
                            } else {
                                progressDialog.show();
                                presenter.requestPaymentTransaction(item);
                            }
                        }

                        @Override
                        public void onNext(Voucher item) {
                            // Only type 1 vouchers are redeemed from this step; other types do
                            // nothing here.
                            if (item.getVoucherData().getType() == 1) {
                                presenter.redeemVoucher(item);
                                progressDialog.show();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                    buyVoucherDialog.show();
                }
                break;
        }
    }


    @Override
    public void showBuyVoucherSuccess(Voucher item) {
        // The isAdded() check skips dismissing the dialog when the fragment has already been
        // detached.
        if (isAdded()) {
            progressDialog.dismiss();
        }
        Logger.logDebug("vudv", "showBuyVoucherSuccess = " + item.getRemain());
        voucher = item;
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.GERMAN);
        tvInventory.setText(numberFormat.format( item.getQuantityLeft()) + " vé");
        Logger.logDebug(tag, "mDeliverType: " + deliverType);
        // The DeliverAtKolaDialog constructor shows itself, so the local reference is not needed
        // afterwards.
        if (deliverType == 2) {
            DeliverAtKolaDialog deliverAtKolaDialog = new DeliverAtKolaDialog(activity, item);
        } else {
            Dialogs.showCommonVoucherDialog(activity, R.mipmap.ic_success_voucher, getString(R.string.voucher_detail_buysuccess), getString(R.string.voucher_detail_voucher_success_mes), getString(R.string.voucher_detail_buyvoucher), getString(R.string.cashout_back), new Dialogs.DialogCallback() {
                @Override
                public void onPositiveClick(Object o) {
                    // The voucher id is saved before the history screen opens so that screen can
                    // find it.
                    PrefsHelper.putInt("PREF_VOUCHER_ID_TEMP", item.getId());
                    FragmentUtils.startActivity(activity, RequestHistoryActivity.class);

                }

                @Override
                public void onNegativeClick(Object o) {
                }
            });


        }
    }

    @Override
    public void showBuyVoucherError(int errorCode) {
        if (isAdded()) {
            progressDialog.dismiss();
        }
        String title, mes;
        // Codes 1942 and 1943 get minimum-points messages; any other code, including the 0 passed
        // by onError2, gets the generic failure text.
        if (errorCode == 1942) {
            title = "Đổi tối thiểu 10.000 điểm cho <b><font color=\"black\">lần đầu tiên</font> </b>mua Voucher";
            mes = "<i>*Mẹo: Mời thêm bạn bè để có thêm điểm thưởng</i>";
        } else if (errorCode == 1943) {
            title = "Đổi tối thiểu 5.000 điểm khi mua Voucher<b><font color=\"black\"> lần 2</font> </b>";
            mes = "<i>*Mẹo: Mời thêm bạn bè để có thêm điểm thưởng</i>";
        } else {
            title = "Mua voucher thất bại";
            mes = "Mời bạn thử lại sau";
        }
        Dialogs.showCommonVoucherDialog(activity, R.mipmap.ic_error_voucher, title, mes, null, getString(R.string.cashout_back), new Dialogs.DialogCallback() {
            @Override
            public void onPositiveClick(Object o) {

            }

            @Override
            public void onNegativeClick(Object o) {

            }
        });
    }

    /**
     * Left empty; progress is handled by the dialog calls in the other callbacks.
     */
    @Override
    public void setProgressVisible(boolean isVisible) {

    }


    @Override
    public void dismissProgress(Voucher voucher) {
        progressDialog.dismiss();
    }

    @Override
    public void showPointsRequired(int amount, int reason) {

        progressDialog.dismiss();
        // The buy dialog is closed so the points message is not shown on top of it.
        buyVoucherDialog.dismiss();
        String title, mes;
        // Reason 1 and reason 2 build the first-purchase and second-purchase minimum texts around
        // the formatted amount; any other reason shows a connection error.
        if (reason == 1) {
            title = "Đổi tối thiểu " + FormatUtils.formatNumber(amount) + " điểm cho <b><font color=\"black\">lần đầu tiên</font> </b>mua Voucher";
            mes = "<i>*Mẹo: Mời thêm bạn bè để có thêm điểm thưởng</i>";
        } else if (reason == 2) {
            title = "Đổi tối thiểu " + FormatUtils.formatNumber(amount) + " điểm khi mua Voucher<b><font color=\"black\"> lần 2</font> </b>";
            mes = "<i>*Mẹo: Mời thêm bạn bè để có thêm điểm thưởng</i>";
        } else {
            title = "Lỗi kết nối";
            mes = "<i>Mời bạn thử lại sau</i>";
        }
        Dialogs.showCommonVoucherDialog(activity, R.mipmap.ic_error_voucher, title, mes, null, "Quay lại", new Dialogs.DialogCallback() {
            @Override
            public void onPositiveClick(Object o) {

            }

            @Override
            public void onNegativeClick(Object o) {

            }
        });
    }

    //Open input card activity
    @Override
    public void openInputCard(Voucher item) {
        if (isAdded()) {
            progressDialog.dismiss();
        }
        Logger.logDebug("vudv", "getTransactionData=" + item.getTransactionData().getUrl());

        // Started from the activity with request code 234, so the result goes to the activity's
        // onActivityResult rather than to this fragment.
        Intent intent = InputCardActivity.createIntent(activity, item);
        activity.startActivityForResult(intent, 234);
    }

    @Override
    public void onBuyVoucherFailed(int errorCode) {
        if (isAdded()) {
            progressDialog.dismiss();
        }
        // Shares the error mapping of showBuyVoucherError, which dismisses the progress dialog
        // again.
        showBuyVoucherError(errorCode);
    }

    @Override
    public void showProfileSuccess(UserProfile userProfile) {
        Logger.logDebug("vudv", "VoucherFragment=showProfileSuccess");

        if (isAdded()) {
            progressDialog.dismiss();
        }
        // Inventory is updated from pendingVoucher first, and the same voucher is then shown as
        // bought.
        updateVoucherWithProfile(userProfile);
        showBuyVoucherSuccess(pendingVoucher);
    }

    @Override
    public void showProfileError() {
        if (isAdded()) {
            progressDialog.dismiss();
        }
        Logger.logDebug("vudv", "VoucherFragment=showProfileError=withCount=" + profileRetryCount);
        // Each failure re-shows progress and reloads the profile until the counter reaches 6;
        // after that the error is dropped silently.
        if (profileRetryCount < 6) {
            profileRetryCount++;
            progressDialog.show();
            presenter.loadUserProfile();
        }
    }

    @Override
    public void setPresenter(VoucherDetailContract.VoucherDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError2(Throwable e) {
        if (isAdded()) {
            progressDialog.dismiss();
            // Code 0 falls through to the generic failure message.
            showBuyVoucherError(0);
        }
    }

    @Override
    public boolean isActive() {
        // Lets the presenter skip view callbacks once the fragment is no longer attached.
        return isAdded();
    }


    /**
     * Adds the purchased count to sold and recomputes what is left, then makes pendingVoucher the
     * shown voucher; for quantity 100, sold 40 and count 2, sold becomes 42 and 58 is shown.
     */
    private void updateVoucherWithProfile(UserProfile userProfile) {
        pendingVoucher.getVoucherData().setSold(pendingVoucher.getVoucherData().getSold() + pendingVoucher.getCount());
        pendingVoucher.setQuantityLeft(pendingVoucher.getVoucherData().getQuantity() - pendingVoucher.getVoucherData().getSold());

        // A null profile, as cancelPayment passes, leaves the stored profile unchanged.
        if (userProfile != null) {
            pendingVoucher.setUserProfile(userProfile);
        }
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.GERMAN);
        tvInventory.setText(numberFormat.format(pendingVoucher.getQuantityLeft()) + " vé");
        voucher = pendingVoucher;
    }

    /**
     * Starts the post-payment flow: stores the voucher, resets the retry counter, shows progress
     * and loads the profile, which ends in showProfileSuccess or showProfileError.
     */
    public void requestPayment(Voucher voucher) {
        this.pendingVoucher = voucher;
        profileRetryCount = 0;
        progressDialog.show();
        presenter.loadUserProfile();
    }

    /**
     * Falls back to the shown voucher when no payment is pending, then refreshes inventory without
     * a profile; the purchased count is still added to sold.
     */
    public void cancelPayment() {
        Logger.logVerbose("vudv", "cancelPayment");
        if (pendingVoucher == null) {
            pendingVoucher = voucher;
        }
        updateVoucherWithProfile(null);
    }

    void setupCodeList() {
        // An empty code list hides the whole code section and skips creating the adapter.
        if (voucher.getVoucherData().getArrCode().size() == 0) {
            lnlCode.setVisibility(View.GONE);
            return;
        } else {
            lnlCode.setVisibility(View.VISIBLE);
        }
        recyclerCode.setHasFixedSize(true);
        // The codes are laid out in a two-column grid.
        recyclerCode.setLayoutManager(new GridLayoutManager(activity, 2));
        VoucherCodeAdapter voucherCodeAdapter = new VoucherCodeAdapter(activity, voucher.getVoucherData().getArrCode());
        recyclerCode.setAdapter(voucherCodeAdapter);
    }



}
