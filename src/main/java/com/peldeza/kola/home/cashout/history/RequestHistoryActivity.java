/*
 * Shows the cash-out request history screen: it inflates a layout with a back button and a title,
 * places a RequestHistoryFragment in the frame container, and wires that fragment to a
 * RequestHistoryPresenterImpl backed by a remote cash-out repository. The presenter's constructor
 * registers itself on the fragment through setPresenter. The fragment needs that presenter before
 * its view is created, because onViewCreated calls presenter.cancel() to start loading.
 */
package com.peldeza.kola.home.cashout.history;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.cashout.RemoteCashOutRepository;
import com.peldeza.kola.home.cashout.datasource.CardHistoryPresenter;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FragmentUtils;

public class RequestHistoryActivity extends BaseActivity {
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cashout_request_history_activity);
        ButterKnife.bind(this);
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(R.string.request_history_title);
        // Reuses a fragment already in the container, such as one the fragment manager restored,
        // and creates one only when none is found.
        RequestHistoryFragment fragment =
                (RequestHistoryFragment) getSupportFragmentManager().findFragmentById(R.id.frame_fragment);
        if (fragment == null) {
            fragment = new RequestHistoryFragment();
        }
        RemoteCashOutRepository cashOutRepository = new RemoteCashOutRepository();
        FragmentUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.frame_fragment);
        // The presenter is not stored here; the fragment holds the only reference, set through
        // setPresenter.
        new RequestHistoryPresenterImpl(Dispatcher.getCachedInstance(), new CardHistoryPresenter(cashOutRepository), fragment);
    }
}
