/*
 * Shows one of several bundled HTML pages in a WebView under a matching header title, chosen by an
 * int in the EXTRA_TYPE intent extra. createIntent builds that intent. onCreate sets the layout
 * and calls setupViews, which binds the views, loads the page for the extra and registers the back
 * button.
 */
package com.peldeza.kola.home.setting.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.news.R;

public class SettingDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_title)
    TextView headerTitle;

    @BindView(R.id.imv_back)
    View imvBack;

    @BindView(R.id.wv_content)
    WebView wvContent;

    /**
     * Only the values 1, 2, 5, 6, 7 and 8 select a page in loadContent. Any other value leaves the
     * title and web view as the layout defines them.
     */
    public static Intent createIntent(Context context, int type) {
        Intent intent = new Intent(context, SettingDetailsActivity.class);
        intent.putExtra("EXTRA_TYPE", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_settings);
        setupViews();
    }

    private void setupViews() {
        ButterKnife.bind(this);
        // When the extra is absent, the default 2 applies, so qa.html loads under the setting_qa
        // title.
        loadContent(getIntent().getIntExtra("EXTRA_TYPE", 2));
        imvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back image is registered with this listener, so the switch has a single case.
        switch (v.getId()) {
            case R.id.imv_back:
                onBackPressed();
                break;
        }
    }

    public void loadContent(int type) {
        // JavaScript is enabled before any load, even for a type that matches no case.
        wvContent.getSettings().setJavaScriptEnabled(true);
        // Example: type 7 sets the security policy title and loads security_policy.html from the
        // app's assets. A type such as 3 matches no case and nothing is loaded.
        switch (type) {

            case 5:
                headerTitle.setText(R.string.setting_contact);
                wvContent.loadUrl("file:///android_asset/app_html/contact.html");
                break;
            case 6:
                headerTitle.setText(R.string.setting_term_use);
                wvContent.loadUrl("file:///android_asset/app_html/term_use.html");
                break;
            case 7:
                headerTitle.setText(R.string.setting_security_policy);
                wvContent.loadUrl("file:///android_asset/app_html/security_policy.html");
                break;

            case 8:
                headerTitle.setText(R.string.voucher_policy);
                wvContent.loadUrl("file:///android_asset/app_html/voucher_term_use.html");
                break;

            case 2:
                headerTitle.setText(R.string.setting_qa);
                wvContent.loadUrl("file:///android_asset/app_html/qa.html");
                break;

            case 1:
                headerTitle.setText(R.string.setting_attention);
                wvContent.loadUrl("file:///android_asset/app_html/notice.html");
                break;
        }
    }
}
