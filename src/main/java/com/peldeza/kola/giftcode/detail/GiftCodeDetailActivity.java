/*
 * Shows one gift-code voucher and switches between a "get code" detail screen and a result screen
 * holding the code. onCreate reads the voucher, the voucher list and the screen type from the
 * intent. Each onStart shows a progress dialog. If no voucher was passed, it first fetches one by
 * its integer id. loadVoucher then builds a presenter, which registers itself through
 * setPresenter, and asks it for the voucher. The answer comes back through showVoucher, showError
 * or onError2, and each of these closes the dialog. The voucher, the list, the type and the dialog
 * are fields shared by all these steps.
 */
package com.peldeza.kola.giftcode.detail;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.cashout.RemoteCashOutRepository;
import com.peldeza.kola.datalayer.cashout.model.voucher.BuyVoucherResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.GetVoucherResponse;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherData;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.giftcode.GiftCodeFragment;
import com.peldeza.kola.giftcode.buy.GiftCodeInputDialog;
import com.peldeza.kola.giftcode.domain.usecase.GetVoucherUseCase;
import com.peldeza.kola.giftcode.result.GiftCodeResultFragment;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.AnalyticsUtils;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.voucher.action.VoucherDetailAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GiftCodeDetailActivity extends BaseActivity implements GiftCodeDetailContract.DetailViewContract {

    private TextView titleView;
    private ImageView backButton;

    private Voucher voucher;
    private List<Voucher> vouchers;

    GiftCodeDetailContract.DetailPresenterContract detailPresenter;
    GiftCodeDetailFragment detailFragment;
    GiftCodeResultFragment userVoucherFragment;
    private ProgressDialog progressDialog;
    private String type = "TYPE_DETAIL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are added before super.onCreate, so the screen can appear over the lock
        // screen and dismiss the keyguard when it opens.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_code_detail_activity);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.imv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The voucher can be null when the activity is started with only "EXTRA_VOUCHER_ID";
        // onStart then fetches the voucher by that id.
        voucher = (Voucher) getIntent().getSerializableExtra(GiftCodeFragment.DETAIL_KEY);
        if(voucher!=null)
            AnalyticsUtils.sendEvent(this,"10_GIF",voucher.getTitle());
        // vouchers is never null: without the extra it becomes an immutable empty list, which is
        // still handed to the result fragment.
        if (getIntent().getSerializableExtra(GiftCodeFragment.LIST_KEY) != null)
            vouchers = (ArrayList<Voucher>) getIntent().getSerializableExtra(GiftCodeFragment.LIST_KEY);
        else
            vouchers = Collections.emptyList();
        String title = "Mã quà tặng";
        if (voucher != null)
            title = voucher.getTitle();
        // A title longer than 15 characters scrolls as a marquee, and a shorter one is cut with an
        // ellipsis; for example, a 20-character title scrolls.
        if (title.length() > 15) {
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
        titleView.setText(title);
        // A marquee only runs while the TextView is selected, so this call is what starts the
        // scrolling.
        titleView.setSelected(true);

        // type stays "TYPE_DETAIL" unless the intent carries "TYPE"; createIntent sets it to
        // "TYPE_FROM_HISTORY", which changes the branch showVoucher takes.
        if (getIntent().getStringExtra("TYPE") != null)
            type = getIntent().getStringExtra("TYPE");
    }


    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the activity becomes visible, so the data is loaded again on
        // each return, and any earlier dialog is dismissed before a new one replaces it.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_dialog_message));
        progressDialog.show();


        RemoteCashOutRepository cashOutRepository = new RemoteCashOutRepository();
        RemoteProfileManager profileManager = new RemoteProfileManager();

        if (voucher == null) {
            // The id defaults to 0 when the extra is missing; a result code of 0 means success and
            // stores the fetched voucher before loading it.
            Dispatcher.getCachedInstance().execute(new VoucherDetailAction(cashOutRepository, profileManager), new VoucherDetailAction.DetailRequest(getIntent().getIntExtra("EXTRA_VOUCHER_ID", 0)),
                    new BasePresenter.PresenterCallback<VoucherDetailAction.DetailResult>() {
                        @Override
                        public void onSuccess(VoucherDetailAction.DetailResult response) {
                            if (response.getCode() == 0) {
                                voucher = response.getVoucher();
                                loadVoucher();
                            } else {
                                showError(response.getCode());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request is reported with code 0, because showError ignores
                            // the code anyway.
                            showError(0);
                        }
                    });
        } else {
            loadVoucher();
        }
    }

    /**
     * Creates a fresh presenter on each call; the presenter replaces detailPresenter through
     * setPresenter.
     */
    private void loadVoucher() {
        RemoteCashOutRepository cashOutRepository = new RemoteCashOutRepository();
        // the presenter registers itself with this view in its constructor
        new GiftCodeDetailPresenter(Dispatcher.getCachedInstance(), new GetVoucherUseCase(cashOutRepository, new RemoteProfileManager()), this);
        VoucherData data = new VoucherData();

        if (voucher == null) {
            data.setId(getIntent().getIntExtra("EXTRA_VOUCHER_ID", 0));
        } else {
            data.setId(voucher.getId());
            // detailPresenter is already set here, because the presenter's constructor calls
            // setPresenter synchronously.
            this.detailPresenter.buy(data);
        }
    }

    /**
     * When a purchase completes on the detail screen, the buy listener replaces it with the result
     * screen, marked as not from history.
     */
    private void showDetailFragment() {
        detailFragment = new GiftCodeDetailFragment();
        detailFragment.setVoucher(voucher);
        detailFragment.setBuyListener(new GiftCodeInputDialog.OnVoucherBoughtListener() {
            @Override
            public void onVoucherBought(BuyVoucherResponse.UserVoucher userVoucher) {
                showUserVoucher(userVoucher, false);
            }
        });
        replaceFragment(detailFragment);
    }

    /**
     * fromHistory is an optional varargs flag: when it is omitted, setFromHistory is not called
     * and the fragment keeps its own default.
     */
    private void showUserVoucher(BuyVoucherResponse.UserVoucher userVoucher, boolean... fromHistory) {
        userVoucherFragment = new GiftCodeResultFragment();
        userVoucherFragment.setUserVoucher(userVoucher);
        userVoucherFragment.setVouchers(vouchers);
        if (fromHistory.length > 0)
            userVoucherFragment.setFromHistory(fromHistory[0]);
        userVoucherFragment.setVoucher(voucher);
        replaceFragment(userVoucherFragment);
    }

    private void replaceFragment(Fragment fragment) {
        try {
            android.support.v4.app.FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // An already-added fragment is removed first in the same transaction, and then placed
            // in the fragment_detail container.
            if (fragment.isAdded()) {
                fragmentTransaction.remove(fragment);
            }
            fragmentTransaction.replace(R.id.fragment_detail, fragment);
            // Each switch is pushed onto the back stack, but onBackPressed finishes the activity,
            // so the back key never pops these entries.
            fragmentTransaction.addToBackStack(null);
            // Results arrive in callbacks that may fire after the state has been saved, and
            // commitAllowingStateLoss lets the commit go through in that case instead of throwing.
            fragmentTransaction.commitAllowingStateLoss();


        } catch (Exception e) {
            // Any exception during the transaction is only logged and swallowed, so the previous
            // fragment stays on screen.
            Logger.logVerbose("__Gifcode", e.getMessage());
        }
    }

    @Override
    public void setPresenter(GiftCodeDetailContract.DetailPresenterContract presenter) {
        detailPresenter = presenter;
    }

    @Override
    public void onError2(Throwable t) {
        showError(0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Puts a fixed key and value into the saved bundle before super runs; this class never
        // reads the entry back.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        // Closes the whole screen instead of popping back to an earlier fragment.
        finish();
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void showVoucher(GetVoucherResponse response) {
        // History mode ignores the fetched code and rebuilds the user voucher from the voucher
        // passed in, using its stored name, its create date and the first code in its code list.
        String code = response.getData();
        if (type.equals("TYPE_FROM_HISTORY")) {
            BuyVoucherResponse.UserVoucher userVoucher = new BuyVoucherResponse.UserVoucher();
            userVoucher.setVoucherName(voucher.getVoucherData().getName());
            userVoucher.setCreateDate(voucher.getVoucherData().getCreateDate());
            userVoucher.setData(voucher.getVoucherData().getArrCode().get(0));
            showUserVoucher(userVoucher, true);
        } else {


            // Converted to seconds, because getExpireDate is compared as epoch seconds; for
            // example, if expireDate is 1000 and now is 1500, 1500 >= 1000 and the detail screen
            // is shown so the code can be bought again.
            long currentTime = System.currentTimeMillis() / 1000;
            if (currentTime >= response.getExpireDate()) {
                showDetailFragment();
            } else {
                // An empty or missing code also leads to the detail screen; only a code that has
                // not expired and is not empty goes straight to the result screen.
                if (code == null || code.equals("")) {
                    showDetailFragment();
                } else {
                    GetVoucherResponse.Voucher voucherInfo = response.getVoucher();
                    BuyVoucherResponse.UserVoucher userVoucher = new BuyVoucherResponse.UserVoucher();
                    userVoucher.setVoucherName(voucherInfo.getName());
                    // The create-date field of the user voucher carries the expiry time here, not
                    // a purchase time.
                    userVoucher.setCreateDate(response.getExpireDate());
                    userVoucher.setData(code);
                    showUserVoucher(userVoucher, false);
                }
            }
        }
        // The dialog is dismissed after whichever fragment was chosen.
        progressDialog.dismiss();
    }

    @Override
    public void showError(int code) {
        // Every error shows the same generic toast, whatever its code.
        Toast.makeText(getBaseContext(), "error", Toast.LENGTH_LONG).show();
        progressDialog.dismiss();
    }

    /**
     * Starts the screen in history mode with the given voucher; "EXTRA_SCREEN_ID" is put in the
     * intent but is not read by this activity.
     */
    public static Intent createIntent(Context context, Voucher voucher, int screenId) {
        Intent intent = new Intent(context, GiftCodeDetailActivity.class);
        intent.putExtra(GiftCodeFragment.DETAIL_KEY, voucher);
        intent.putExtra("EXTRA_SCREEN_ID", screenId);
        intent.putExtra("TYPE", "TYPE_FROM_HISTORY");
        return intent;
    }
}
