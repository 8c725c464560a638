/*
 * Screen with a title bar and a back button that loads a bundled HTML page into a WebView.
 */
package com.peldeza.kola.home.setting.contact;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.news.R;

/**
 * Shows the contact page from the app's assets.
 */
public class ContactActivity extends BaseActivity {

    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        // Binds the annotated fields, so it must follow setContentView and come before any use of
        // them.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.setting_contact);
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView.loadUrl("file:///android_asset/app_html/contact.html");
    }
}
