/*
 * Shows a tutorial page in a WebView under a header with a back arrow. start() puts the page URL
 * into the launching Intent under TUT_URL_KEY. onCreate reads that URL back, picks the header
 * title by comparing it with one fixed address, and then loads it.
 */
package com.peldeza.kola.diamond.tut;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.news.R;

public class DiamondTutActivity extends BaseActivity {
    public static String TUT_URL_KEY = "tut_url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, DiamondTutActivity.class);
        intent.putExtra(TUT_URL_KEY, url);
        context.startActivity(intent);
    }
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web_tut)
    WebView webTut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diamond_tut);
        ButterKnife.bind(this);
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        String url = getIntent().getStringExtra(TUT_URL_KEY);
        // Only an exact string match picks the literal title. Any other URL gets the diamond_title
        // resource, including one that differs only by a trailing slash or its scheme.
        if (url.equals("http://rewards.example/diamond-01")) {
            tvTitle.setText("CẤP ĐỘ LÀ GÌ?");
        }
        else {
            tvTitle.setText(R.string.diamond_title);
        }

        webTut.loadUrl(url);
    }
}
