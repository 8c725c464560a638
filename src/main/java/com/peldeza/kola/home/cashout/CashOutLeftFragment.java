/*
 * Fills the first cash-out page with buttons that open card lists, voucher screens, gift codes and
 * request history, plus a membership barcode and a lottery entry. onViewCreated binds the views
 * and attaches most click handlers right away. 500 ms later a posted task reads the cached profile
 * and shows the barcode for membership status 1 or 2, otherwise hiding it. Only after that does
 * the lottery button get its handler. checkLote shows a progress dialog, runs LotteCountUseCase
 * through the Dispatcher, and chooses the next screen from the membership status and the result.
 */
package com.peldeza.kola.home.cashout;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bottlerocketstudios.barcode.generation.ui.BarcodeView;
import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.cashout.RemoteCashOutRepository;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.giftcode.GiftCodeActivity;
import com.peldeza.kola.home.cashout.cardlist.CardListActivity;
import com.peldeza.kola.home.cashout.history.RequestHistoryActivity;
import com.peldeza.kola.lote.RegisterLoteActivity;
import com.peldeza.kola.lote.StatusLotteActivity;
import com.peldeza.kola.lote.usecase.LotteCountUseCase;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.FragmentUtils;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.voucher.VoucherActivity;
import com.google.zxing.BarcodeFormat;

public class CashOutLeftFragment extends Fragment {
    @BindView(R.id.btn_request_card_game)
    LinearLayout btnRequestCardGame;
    @BindView(R.id.btn_request_card_phone)
    LinearLayout btnRequestCardPhone;
    @BindView(R.id.btn_voucher)
    LinearLayout btnVoucher;
    @BindView(R.id.btn_voucher_other)
    LinearLayout btnVoucherOther;

    @BindView(R.id.btnGiftCode)
    LinearLayout btnGiftCode;

    @BindView(R.id.btnLote)
    View btnLote;

    @BindView(R.id.btn_request_history)
    View btnRequestHistory;

    @BindView(R.id.generation_barcode_image)
    BarcodeView barcodeView;

    @BindView(R.id.tvCode)
    TextView tvCode;

    /**
     * Created anew on each checkLote call and held here so both use-case callbacks can dismiss it.
     */
    ProgressDialog mSplashProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cashout_left_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);
        btnRequestCardGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The game button passes 1 to CardListActivity.createIntent and the phone button
                // passes 2; the value is the only difference between the two.
                Intent intent = CardListActivity.createIntent(getActivity(), 1);
                startActivity(intent);
            }
        });
        btnRequestCardPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = CardListActivity.createIntent(getActivity(), 2);
                startActivity(intent);
            }
        });
        btnVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VoucherActivity.class);
                // btnVoucher sends voucher type 4 and btnVoucherOther sends 2 under the same extra
                // key.
                intent.putExtra("extra_voucher_type", 4);
                startActivity(intent);
            }
        });
        btnVoucherOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VoucherActivity.class);
                intent.putExtra("extra_voucher_type", 2);
                startActivity(intent);
            }
        });

        btnGiftCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), GiftCodeActivity.class);
                startActivity(intent);
            }
        });

        btnRequestHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentUtils.startActivity(CashOutLeftFragment.this.getActivity(), RequestHistoryActivity.class);
            }
        });

        // The no-argument Handler uses the calling thread's looper; onViewCreated runs on the main
        // thread, so the Runnable can touch views.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception in the block, such as a null profile or user info from the chained
                // getters, is printed and swallowed. Because the btnLote listener is attached
                // last, such a failure also leaves the lottery button without a click handler.
                try {
                    Logger.logVerbose("devtag", "getMembershipId = " + RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getMembershipId()
                            + "getMembershipId = " +RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getMembershipStatus() );
                    // Status 1 or 2 both show the barcode. Example: status 2 with membership id
                    // 12345 renders a CODE_128 barcode of "12345" and the same text below it; any
                    // other status hides both views.
                    if(RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getMembershipStatus() == 2 || RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getMembershipStatus() == 1){
                        barcodeView.setBarcodeFormat(BarcodeFormat.CODE_128);
                        // Concatenating with "" turns the membership id into a String for the
                        // barcode and the label.
                        barcodeView.setBarcodeText(""+RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getMembershipId());
                        tvCode.setText(""+RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getMembershipId());
                        tvCode.setVisibility(View.VISIBLE);
                        barcodeView.setVisibility(View.VISIBLE);
                    } else {
                        // GONE, unlike INVISIBLE, also frees the space the barcode and code label
                        // would take.
                        tvCode.setVisibility(View.GONE);
                        barcodeView.setVisibility(View.GONE);
                    }


                    // Attached inside the delayed task, so taps on btnLote in the first 500 ms do
                    // nothing.
                    btnLote.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkLote();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * Called only from btnLote's click handler. The result arrives through PresenterCallback, and
     * both paths dismiss the progress dialog first.
     */
    public void checkLote(){
        mSplashProgressDialog = new ProgressDialog(getActivity());
        mSplashProgressDialog.setMessage("Loading ... ");
        mSplashProgressDialog.show();

        Dispatcher.getCachedInstance().execute(new LotteCountUseCase(new RemoteCashOutRepository()),
                new LotteCountUseCase.Params(),
                new BasePresenter.PresenterCallback<LotteCountUseCase.Result>() {
                    @Override
                    public void onSuccess(LotteCountUseCase.Result result) {
                        // Dismissed before the isAdded check so the dialog does not stay up when
                        // the fragment has already left its activity.
                        mSplashProgressDialog.dismiss();
                        // Once detached, getActivity returns null and startActivity would fail, so
                        // nothing after this runs for a detached fragment.
                        if (!isAdded()) return;
                        // Members with status 1 or 2 go to StatusLotteActivity whatever the result
                        // code is.
                        if(RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getMembershipStatus() == 2 || RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getMembershipStatus() == 1){
                            Intent intent = new Intent(getActivity(), StatusLotteActivity.class);
                            startActivity(intent);
                        } else if (result.getCode() == 0) {
                            // A non-zero membership count opens registration. A zero count shows a
                            // notice with a single "Quay lại" button and no second label, and both
                            // callbacks are empty.
                            if (result.getLotteCount().getMembership() != 0) {
                                Intent intent = new Intent(getActivity(), RegisterLoteActivity.class);
                                startActivity(intent);
                            } else {
                                Dialogs.showConfirmDialog(getFragmentManager(), "Đã hết thẻ liên kết!", "KOLA sẽ cập nhật thêm trong thời gian sớm nhất!!!",
                                        "Quay lại", null, new Dialogs.DialogCallback() {
                                            @Override
                                            public void onPositiveClick(Object tag) {
                                            }

                                            @Override
                                            public void onNegativeClick(Object tag) {
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only close the dialog and log the message; the user gets no other
                        // feedback.
                        mSplashProgressDialog.dismiss();
                        Logger.logDebug("devtag", "LotteCountUseCase: " + e.getMessage());
                    }
                });
    }
}
