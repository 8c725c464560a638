/*
 * Plays a Vimeo offer in a full-screen landscape web view and grants the offer's reward when the
 * page navigates to a URL whose kolareward parameter contains 1. The offer arrives as the
 * parcelable extra "offer". Without it, or when the offer URL lacks vimeo.com or the device is
 * below API 17, the activity finishes at once. The video runs from a bundled HTML asset that is
 * given the vimeo_id taken from the offer URL. Granting the reward reports completion through the
 * offer-wall use case and closes the activity.
 */
package com.peldeza.kola.home.offerwall;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.MolaApplication;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.customview.ObservableWebView;
import com.peldeza.kola.datalayer.offerwall.RemoteOfferWallRepository;
import com.peldeza.kola.datalayer.offerwall.model.Offer;
import com.peldeza.kola.home.offerwall.usecase.OfferwallListener;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.UrlParams;

import java.net.URL;
import java.util.Map;

public class VimeoActivity extends BaseActivity {

    @BindView(R.id.web_view)
    ObservableWebView webView;
    /**
     * Set only from the launching intent; onCreate returns early when it stays null, so later code
     * can read it without a check.
     */
    Offer offer;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vimeo);
        ButterKnife.bind(this);

        if (getIntent() != null) {
            if (getIntent().hasExtra("offer")) {
                offer = getIntent().getParcelableExtra("offer");
            }
        }
        if (offer == null) {
            finish();
            return;
        }
        final WebViewClient webViewClient = new WebViewClient() {
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.logDebug("vudv", url);
                try {
                    // Every started navigation is checked. A URL ending ?kolareward=1 triggers
                    // grantReward, and a value such as 10 matches too, because contains is used.
                    // Unparsable URLs are swallowed by the empty catch.
                    Map<String, String> params = UrlParams.parse(new URL(url));
                    if (params.containsKey("kolareward")) {
                        if (params.get("kolareward").contains("1")) grantReward();
                    }
                } catch (Exception ignore){}
            }
            @Override public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        };
        final WebChromeClient webChromeClient = new WebChromeClient() {
            @Override public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // The plain WebViewClient set here is replaced two lines later by webViewClient, which is
        // the client that receives page events.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // load remote video
        if((offer.getUrl().contains("vimeo.com"))
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)) {
            String vimeoId = "";
            Map<String, String> params = null;
            try {
                params = UrlParams.parse(new URL(offer.getUrl()));
            } catch(Exception e) {
                e.printStackTrace();
            }
            // If parsing fails or vimeo_id is absent, the id stays an empty string and the asset
            // is loaded with that value.
            if (params != null && params.containsKey("vimeo_id")) {
                vimeoId = params.get("vimeo_id");
            }
            // Lets the embedded player start without a tap; orientation and full-screen flags are
            // set before the page loads.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // hidden=1 is appended on every load; for example, vimeo_id 12345 gives the query
            // ?vimeo_id=12345&hidden=1.
            webView.loadUrl("file:///android_asset/app_html/vimeo_video.html?vimeo_id=" + vimeoId + "&hidden=1");

        }
        // this offer is not supported
        else {
            finish();
        }
    }

    /**
     * Builds a new repository and use case on each call and reports completion. finish is called
     * right after execute, and the success toast uses the application context rather than the
     * activity.
     */
    void grantReward() {
        Dispatcher executor = Dispatcher.getCachedInstance();
        RemoteOfferWallRepository dataSource = new RemoteOfferWallRepository();
        OfferwallListener offerUseCase = new OfferwallListener(dataSource);

        executor.execute(offerUseCase, new OfferwallListener.Request(offer),
                new BasePresenter.PresenterCallback<OfferwallListener.Response>() {
                    @Override public void onSuccess(OfferwallListener.Response response) {
                        if (response.getErrorCode() == 0) {
                            Toast.makeText(MolaApplication.getInstance().getApplicationContext(),
                                    String.format(getString(R.string.toast_earn_point), offer.getReward()),
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override public void onError(Throwable throwable) {}
                });
        finish();
    }
}
