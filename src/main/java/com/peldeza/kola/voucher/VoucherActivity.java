/*
 * Hosts the voucher screen. It binds the back button and title, then wires one VoucherFragment to
 * a new VoucherPresenter built from remote cash-out and profile sources. The presenter gets the
 * voucher type from the launching intent and registers itself on the fragment, and only then is
 * the fragment placed in the frame_fragment container.
 */
package com.peldeza.kola.voucher;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.cashout.RemoteCashOutRepository;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FragmentUtils;
import com.peldeza.kola.voucher.action.VoucherCategoryAction;
import com.peldeza.kola.voucher.action.VoucherListAction;

public class VoucherActivity extends BaseActivity {
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voucher_activity);
        ButterKnife.bind(this);
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tvTitle.setText("Vouchers");
        // After recreation the container may already hold the fragment, so it is reused instead of
        // a second one being created.
        VoucherFragment voucherFragment = (VoucherFragment) getSupportFragmentManager().findFragmentById(R.id.frame_fragment);
        if (voucherFragment == null) {
            voucherFragment = new VoucherFragment();
        }
        // The list action and the category action share this one repository instance.
        RemoteCashOutRepository cashOutRepository = new RemoteCashOutRepository();
        RemoteProfileManager profileManager = new RemoteProfileManager();
        // The presenter constructor calls setPresenter on the fragment. That must happen before
        // the fragment's view exists, because onViewCreated calls the presenter straight away. A
        // missing intent extra falls back to voucher type 1.
        new VoucherPresenter(
                Dispatcher.getCachedInstance(),
                new VoucherListAction(cashOutRepository),
                new FetchProfileUseCase(profileManager),
                getIntent().getIntExtra("extra_voucher_type", 1),
                voucherFragment,
                new VoucherCategoryAction(cashOutRepository));
        FragmentUtils.addFragmentToActivity(getSupportFragmentManager(),
                voucherFragment, R.id.frame_fragment);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
