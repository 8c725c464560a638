/*
 * Hosts InterestingFragment under a header with back and next controls, and behaves differently
 * for a new user flagged by the boolean extra "new_user". For a new user the back image is hidden,
 * a minimum-selection view is shown and back presses do nothing. For other users back finishes the
 * activity. The next button calls showLoading on the hosted fragment, and setNextButtonVisible
 * lets callers show or hide that button.
 */
package com.peldeza.kola.home.setting.interesting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FragmentUtils;

public class InterestingActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvHeaderTitle;

    @BindView(R.id.imv_back)
    ImageView imvBack;

    @BindView(R.id.btn_next)
    View btnNext;
    @BindView(R.id.minimun_selection)
    View minimumSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interesting);
        ButterKnife.bind(this);
        if (getIntent().getBooleanExtra("new_user", false)) {
            imvBack.setVisibility(View.GONE);
            minimumSelection.setVisibility(View.VISIBLE);
        } else {
            minimumSelection.setVisibility(View.GONE);
            // The back image routes through the overridden onBackPressed below, which finishes
            // here because the user is not new.
            imvBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // After recreation the fragment manager has restored the fragment already.
        InterestingFragment restored = (InterestingFragment) getSupportFragmentManager().findFragmentById(R.id.interest_fragment);
        // The fragment is added only when none was restored. The final reference is the instance
        // the next button's listener calls.
        final InterestingFragment fragment = restored != null ? restored : new InterestingFragment();
        if (restored == null) {
            FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.interest_fragment);
        }
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.showLoading();
            }
        });
    }

    public void setNextButtonVisible(boolean visible) {
        if (visible) btnNext.setVisibility(View.VISIBLE);
        else btnNext.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called. A new user therefore cannot leave with back,
        // while other users get finish().
        if (!getIntent().getBooleanExtra("new_user", false)) {
            finish();
        }
    }
}
