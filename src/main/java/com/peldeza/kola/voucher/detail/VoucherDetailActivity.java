/*
 * Hosts the voucher detail screen. It reads a voucher and an optional screen id from the intent,
 * puts them into a VoucherDetailFragment, and wires that fragment to a VoucherDetailPresenterImpl
 * built from remote cash-out and profile sources. When no voucher is passed, it first fetches one
 * by id through the cached Dispatcher and builds the fragment and presenter in the callback. It
 * also forwards the payment page's result for request code 234 to the fragment.
 */
package com.peldeza.kola.voucher.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.RemoteCashOutRepository;
import com.peldeza.kola.datalayer.profile.ProfileManager;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.AnalyticsUtils;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.FragmentUtils;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.voucher.action.BuyVoucherAction;
import com.peldeza.kola.voucher.action.SyncTransactionAction;
import com.peldeza.kola.voucher.action.ThresholdCheckAction;
import com.peldeza.kola.voucher.action.TransactionAction;
import com.peldeza.kola.voucher.action.VoucherDetailAction;

public class VoucherDetailActivity extends BaseActivity {

	@BindView(R.id.imv_back)
	ImageView imvBack;

	@BindView(R.id.tv_title)
	TextView tvTitle;

	VoucherDetailFragment fragment;
	private Voucher voucher;
	/**
	 * Stays 0 unless the intent holds EXTRA_SCREEN_ID. The -1 default below is never used, since
	 * the read happens only when the extra exists.
	 */
	private int screenId;

	public static Intent createIntent(Context context, Voucher voucher) {
		Intent intent = new Intent(context, VoucherDetailActivity.class);
		intent.putExtra("EXTRA_VOUCHER", voucher);
		return intent;
	}

	public static Intent createIntent(Context context, Voucher voucher, int screenId) {
		Intent intent = createIntent(context, voucher);
		intent.putExtra("EXTRA_SCREEN_ID", screenId);
		return intent;
	}

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voucher_detail_activity);
		ButterKnife.bind(this);
		if (getIntent() != null && getIntent().getSerializableExtra("EXTRA_VOUCHER") != null) {
			voucher = (Voucher) getIntent().getSerializableExtra("EXTRA_VOUCHER");
			AnalyticsUtils.sendEvent(this,
					"9_VOUCHER",
					voucher.getTitle());
		}
		// An int extra is stored boxed, so getSerializableExtra returns non-null exactly when the
		// key is present.
		if (getIntent() != null && getIntent().getSerializableExtra("EXTRA_SCREEN_ID") != null) {
			screenId = getIntent().getIntExtra("EXTRA_SCREEN_ID", -1);
		}
		imvBack.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				onBackPressed();
			}
		});
		if (voucher != null) {
			tvTitle.setText(voucher.getVoucherData().getName());
		} else {
			tvTitle.setText("Voucher");
		}
		// The fragment manager may already hold the fragment after a recreation. In that case no
		// new one is added and the intent is not used to build it.
		fragment =
				(VoucherDetailFragment) getSupportFragmentManager().findFragmentById(R.id.frame_fragment);
		if (fragment == null) {
			if (voucher != null) {
				fragment = VoucherDetailFragment.newInstance(voucher, screenId);
				FragmentUtils.addFragmentToActivity(getSupportFragmentManager(),
						fragment,
						R.id.frame_fragment);
			} else {
				// no voucher passed in: load it by id first
				CashOutDataSource cashOutRepository = new RemoteCashOutRepository();
				ProfileManager profileManager = new RemoteProfileManager();
				// The id comes from EXTRA_VOUCHER_ID and falls back to 0 when absent. The request
				// goes to the remote sources created just above.
				Dispatcher.getCachedInstance().execute(new VoucherDetailAction(cashOutRepository, profileManager),
						new VoucherDetailAction.DetailRequest(getIntent().getIntExtra("EXTRA_VOUCHER_ID", 0)),
						new BasePresenter.PresenterCallback<VoucherDetailAction.DetailResult>() {

							@Override public void onSuccess(VoucherDetailAction.DetailResult response) {
								// Only code 0 builds the screen. Any other code leaves the frame
								// empty and shows no dialog, while a thrown error shows the
								// connection-error dialog instead.
								if (response.getCode() == 0) {
									fragment = VoucherDetailFragment.newInstance(response.getVoucher(), screenId);
									FragmentUtils.addFragmentToActivity(getSupportFragmentManager(),
											fragment,
											R.id.frame_fragment);
									// The activity does not keep the presenter instance; it only
									// passes the fragment to it.
									new VoucherDetailPresenterImpl(Dispatcher.getCachedInstance(),
											new BuyVoucherAction(cashOutRepository, profileManager),
											new ThresholdCheckAction(cashOutRepository, profileManager),
											fragment,
											new VoucherDetailAction(cashOutRepository, profileManager),
											new TransactionAction(cashOutRepository),
											new SyncTransactionAction(cashOutRepository),
											new FetchProfileUseCase(profileManager));
								}
							}

							@Override public void onError(Throwable e) {
								Dialogs.showConnectionErrorDialog(getSupportFragmentManager());
							}
						});
			}
		}
		// A fragment made here and one the system kept after recreation get their presenter alike;
		// one loaded by id gets it in the callback above.
		if (fragment != null) {
			CashOutDataSource cashOutDataSource = new RemoteCashOutRepository();
			ProfileManager profileManager = new RemoteProfileManager();
			new VoucherDetailPresenterImpl(Dispatcher.getCachedInstance(),
					new BuyVoucherAction(cashOutDataSource, profileManager),
					new ThresholdCheckAction(cashOutDataSource, profileManager),
					fragment,
					new VoucherDetailAction(cashOutDataSource, profileManager),
					new TransactionAction(cashOutDataSource),
					new SyncTransactionAction(cashOutDataSource),
					new FetchProfileUseCase(profileManager));
		}

	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 234 is matched for both outcomes. RESULT_OK with a voucher extra passes
		// that voucher to the fragment's requestPayment, and RESULT_CANCELED calls cancelPayment.
		// Any other code or result only reaches the superclass.
		if (requestCode == 234 && resultCode == RESULT_OK) {
			if (data != null && data.getSerializableExtra("EXTRA_VOUCHER") != null) {
				Voucher voucher = (Voucher) data.getSerializableExtra("EXTRA_VOUCHER");
				fragment.requestPayment(voucher);
			}
		} else if (requestCode == 234 && resultCode == RESULT_CANCELED) {
			fragment.cancelPayment();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override protected void onDestroy() {
		Logger.logVerbose("__activity", "VoucherDetailActivity onDestroy()");
		super.onDestroy();
	}
}
