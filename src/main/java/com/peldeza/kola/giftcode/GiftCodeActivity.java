/*
 * Hosts GiftCodeFragment under a header with a back arrow and the gift_code title. onCreate passes
 * the EXTRA_GIFT_TYPE Intent extra to the fragment before placing it in the gift_code_fragment
 * container. Both the arrow and the back button finish the activity outright rather than popping
 * the fragment.
 */
package com.peldeza.kola.giftcode;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.news.R;

public class GiftCodeActivity extends BaseActivity {
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flags are added before super.onCreate and setContentView, so the screen can
        // show over the lock screen and dismiss the keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_code_activity);
        ButterKnife.bind(this);
        imvBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                GiftCodeActivity.this.finish();
            }
        });
        tvTitle.setText(getResources().getString(R.string.gift_code));
        GiftCodeFragment fragment = new GiftCodeFragment();
        // Without the extra, the gift type defaults to 3. It must be set here, before the
        // fragment's view exists, because the presenter copies it then.
        fragment.setGiftType(getIntent().getIntExtra("EXTRA_GIFT_TYPE", 3));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            transaction.remove(fragment);
        }
        transaction.replace(R.id.gift_code_fragment, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
