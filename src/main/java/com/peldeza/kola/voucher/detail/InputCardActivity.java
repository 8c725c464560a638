/*
 * Shows a payment web page for a voucher and turns the pages the browser moves to into an activity
 * result. The voucher comes in as an intent extra and supplies the start URL plus a return URL and
 * a back URL. The WebViewClient compares each page being loaded against these and two fixed
 * callback URLs, then either finishes with RESULT_OK, finishes quietly, or shows a failure dialog.
 * onDestroy sets RESULT_CANCELED unless the success branch already ran.
 */
package com.peldeza.kola.voucher.detail;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.UrlParams;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class InputCardActivity extends BaseActivity {

	@BindView(R.id.imv_back)
	ImageView imvBack;

	@BindView(R.id.tv_title)
	TextView tvTitle;

	@BindView(R.id.webview)
	WebView webView;

	ProgressDialog progressDialog;
	private Voucher voucher;

	/**
	 * Query parameters of the last loaded page that began with the return URL. It starts empty and
	 * is replaced, not merged, on each such page.
	 */
	Map<String, String> returnParams = new HashMap<>();
	private boolean paymentSucceeded;
	/**
	 * True from onStart until onDestroy. The failure dialog and the progress dismissal in
	 * onPageFinished run only while it is set.
	 */
	private boolean active;

	public static Intent createIntent(Context context, Voucher voucher) {
		Intent intent = new Intent(context, InputCardActivity.class);
		intent.putExtra("EXTRA_VOUCHER", voucher);
		return intent;
	}

	public static Intent createResultIntent(Voucher voucher) {
		Intent intent = new Intent();
		intent.putExtra("EXTRA_VOUCHER", voucher);
		return intent;
	}

	@Override protected void onStart() {
		active = true;
		super.onStart();
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_card_activity);
		ButterKnife.bind(this);
		initViews();
	}

	/**
	 * Finishes at once when the intent lacks the voucher extra, returning before any listener or
	 * page load is set up, since every later step reads the voucher.
	 */
	@SuppressWarnings("deprecation")
	void initViews() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.progress_dialog_message));
		progressDialog.setCancelable(false);
		if (getIntent() == null || getIntent().getSerializableExtra("EXTRA_VOUCHER") == null) {
			finish();
			return;
		} else {
			voucher = (Voucher) getIntent().getSerializableExtra("EXTRA_VOUCHER");
		}
		imvBack.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				onBackPressed();
			}
		});
		tvTitle.setText("Thanh toán");
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setUseWideViewPort(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override public void onPageStarted(WebView view, String url, Bitmap favicon) {

				Logger.logDebug("devlog", "onPageStarted=" + url);
				// The checks run in this order and the first prefix match wins, so a URL that
				// starts with the return URL never reaches the success or back checks. Any URL
				// that matches none of them just shows the progress dialog, if it is not already
				// up.
				if (url.startsWith(voucher.getTransactionData().getReturnUrl())) {

					// keep the query parameters of the return URL
					try {
						returnParams = UrlParams.parse(new URL(url));

					} catch (Exception ex) {
						ex.printStackTrace();
					}
				} else if (url.startsWith("http://mobile.app.example/buy/voucher/callback/success")) {
					paymentSucceeded = true;
					// The result carries the same voucher that came in, and the flag stops
					// onDestroy from replacing it with RESULT_CANCELED.
					setResult(Activity.RESULT_OK, createResultIntent(voucher));
					finish();
				} else if (url.startsWith(voucher.getTransactionData().getBackUrl())) {
					finish();
				} else if (url.startsWith("http://mobile.app.example/buy/voucher/callback/failed")) {
					// The web view is hidden before the dialog so the failed page is not seen
					// behind it. The dialog's negative button finishes the activity, while the
					// positive callback does nothing.
					webView.setVisibility(View.INVISIBLE);
					if (InputCardActivity.this.active)
						Dialogs.showCommonVoucherDialog(InputCardActivity.this,
								R.mipmap.ic_error_voucher,
								"Mua voucher thất bại",
								"Mời bạn thử lại sau",
								null,
								"Quay lại",
								new Dialogs.DialogCallback() {
									@Override public void onPositiveClick(Object object) {
									}

									@Override public void onNegativeClick(Object object) {
										InputCardActivity.this.finish();
									}
								});
				} else if (!progressDialog.isShowing()) {
					progressDialog.show();
				}
				super.onPageStarted(view, url, favicon);
			}

			@Override public void onPageFinished(WebView view, String url) {
				if (InputCardActivity.this.active) {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);

			}


		});

		webView.loadUrl(voucher.getTransactionData().getUrl());
	}

	@Override protected void onDestroy() {
		active = false;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		webView.removeAllViews();
		if (webView != null) {
			webView.clearHistory();
			webView.clearCache(true);
			webView = null;
		}
		if (!paymentSucceeded) {
			setResult(RESULT_CANCELED, new Intent());
		}
		super.onDestroy();
	}

	@Override public void onBackPressed() {
		super.onBackPressed();
	}
}
