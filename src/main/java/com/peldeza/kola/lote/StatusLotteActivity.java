/*
 * Shows a membership card: a CODE_128 barcode and number built from the membership id, an approved
 * or pending status, the email and a reward list. onCreate shows a progress dialog and asks the
 * presenter for the status. showMembership fills the card and then asks for rewards, so rewards
 * load only after a membership arrives. showEmpty and onError2 only close the progress dialog,
 * leaving the card as the layout defines it.
 */
package com.peldeza.kola.lote;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bottlerocketstudios.barcode.generation.ui.BarcodeView;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.cashout.RemoteCashOutRepository;
import com.peldeza.kola.datalayer.cashout.model.lote.LotteReward;
import com.peldeza.kola.datalayer.cashout.model.lote.Membership;
import com.peldeza.kola.lote.adapter.RewardAdapter;
import com.peldeza.kola.lote.usecase.StatusLotteUseCase;
import com.peldeza.kola.news.R;

import java.util.List;

public class StatusLotteActivity extends FragmentActivity implements LotteContract.View2 {
    @BindView(R.id.generation_barcode_image)
    BarcodeView barcodeView;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.imv_back)
    View imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvLottePoint)
    TextView tvLottePoint;
    @BindView(R.id.tvLotteLoginNote)
    TextView tvLotteLoginNote;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    ProgressDialog progressDialog;

    LotteContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status_lotte);
        ButterKnife.bind(this);

        barcodeView.setBarcodeFormat(com.google.zxing.BarcodeFormat.CODE_128);
        tvTitle.setText(getString(R.string.kola_l_point));

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Created before loadStatus below, which needs it; setPresenter can replace it.
        presenter = new StatusLottePresenter(Dispatcher.getCachedInstance(), new StatusLotteUseCase(new RemoteCashOutRepository()), this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading ...");
        // Shown before the load starts, and closed by showMembership, showEmpty or onError2, or by
        // onDestroy if the screen goes away first.
        progressDialog.show();

        presenter.loadStatus();
    }

    @Override
    public void showMembership(Membership membership) {
        progressDialog.dismiss();

        // The same id string feeds both the barcode and the readable code, so the two match.
        barcodeView.setBarcodeText(membership.getId()+ "");
        tvCode.setText(membership.getId() + "");

        // Status 2 is the only value that shows the approved text, the points line and the login
        // note. Any other value shows the pending text and hides both the points line and the
        // login note.
        if (membership.getStatus() == 2) {
            tvStatus.setText(Html.fromHtml(getString(R.string.lotte_status_approved)));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.report_selected, 0, 0, 0);
            tvLottePoint.setVisibility(View.VISIBLE);
            tvLottePoint.setText(Html.fromHtml(getString(R.string.lotte_point)));
            tvLottePoint.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.report_selected, 0, 0, 0);
            // LinkMovementMethod makes links in the points text respond to taps.
            tvLottePoint.setMovementMethod(LinkMovementMethod.getInstance());
            tvLotteLoginNote.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setText(Html.fromHtml(getString(R.string.lotte_status_pending)));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.report_unselect, 0, 0, 0);
            tvLottePoint.setVisibility(View.GONE);
            tvLotteLoginNote.setVisibility(View.GONE);
        }

        // The email fills the string resource's format argument for either status.
        tvEmail.setText(getString(R.string.lotte_email, membership.getEmail()));
        tvEmail.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.report_selected, 0, 0, 0);

        // Because loadRewards is called from here, it runs once per membership shown.
        presenter.loadRewards();
    }

    @Override
    public void showRewards(List<LotteReward> rewardList) {
        // Each call builds a fresh adapter and layout manager, replacing whatever list was there.
        RewardAdapter adapter = new RewardAdapter(this, rewardList);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }

    @Override
    public void showEmpty() {
        progressDialog.dismiss();
    }

    @Override
    public void setPresenter(LotteContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError2(Throwable t) {
        progressDialog.dismiss();
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-showing dialog before the activity goes away keeps its window from
        // leaking.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
