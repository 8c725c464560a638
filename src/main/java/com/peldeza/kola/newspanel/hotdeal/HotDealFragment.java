/*
 * Shows a list of vouchers in a RecyclerView, with a progress bar while they load. When the view
 * is created it builds a VoucherPresenter with this fragment as its view and, unless vouchers are
 * already held, asks it to load them. The presenter answers through showVouchers, hideProgress or
 * onError2. Results are copied into the vouchers field and shown through a fresh HotDealAdapter.
 * Both failure callbacks share errorCount to decide whether to ask again while the list is still
 * empty.
 */
package com.peldeza.kola.newspanel.hotdeal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.cashout.RemoteCashOutRepository;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherCategoryResponse;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.newspanel.adapter.HotDealAdapter;
import com.peldeza.kola.voucher.VoucherContract;
import com.peldeza.kola.voucher.VoucherPresenter;
import com.peldeza.kola.voucher.action.VoucherCategoryAction;
import com.peldeza.kola.voucher.action.VoucherListAction;

import java.util.ArrayList;
import java.util.List;

public class HotDealFragment extends Fragment implements VoucherContract.VoucherView {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Optional. When set, showVouchers passes it the first voucher of each non-empty result
     * together with the EXTRA_POSITION argument.
     */
    VoucherContract.VoucherClickListener listener;
    /**
     * Owned copy of the last result; a recreated view can show it again instead of loading.
     */
    private List<Voucher> vouchers = new ArrayList<>();
    /**
     * Assigned only through setPresenter; every loadVouchers call below assumes that has already
     * happened.
     */
    private VoucherContract.VoucherActions presenter;
    HotDealAdapter adapter;
    /**
     * Counts failures since the last onViewCreated and is shared by hideProgress and onError2.
     * With the limit of 6, one load plus at most six retries are made: the sixth failure leaves 6
     * and retries, and the seventh makes 7 and stops.
     */
    int errorCount;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.item_panel_fragment, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ButterKnife.bind(this, view);
        initViews();
        RemoteCashOutRepository dataSource = new RemoteCashOutRepository();
        this.errorCount = 0;
        // The presenter reaches this fragment only through setPresenter, so this must run before
        // the loadVouchers call at the end of this method.
        new VoucherPresenter(Dispatcher.getCachedInstance(), new VoucherListAction(dataSource), new FetchProfileUseCase(new RemoteProfileManager()), 5, this, new VoucherCategoryAction(dataSource));
        this.progressBar.setVisibility(View.VISIBLE);
        // Reuse path: a list and adapter left from an earlier view are shown again without a
        // request. Otherwise loading starts and the progress bar stays visible until a callback
        // hides it.
        if (vouchers.size() > 0 && adapter != null) {
            this.progressBar.setVisibility(View.GONE);
            // The cast requires the hosting activity to be a MainActivity; any other host throws
            // ClassCastException when a voucher is tapped.
            adapter = new HotDealAdapter(getActivity(), vouchers, new HotDealAdapter.VoucherClickListener() {
                @Override
                public void onVoucherClick(Voucher voucher) {
                    ((MainActivity) getActivity()).openVoucher(voucher);
                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            this.presenter.loadVouchers(false, 0, 3, 0, 20);
        }
    }

    @Override
    public void showVouchers(List<Voucher> vouchers, boolean append) {
        // The incoming list is copied and the append flag is not read, so each call replaces
        // everything shown.
        this.vouchers.clear();
        this.vouchers.addAll(vouchers);
        adapter = new HotDealAdapter(getActivity(), this.vouchers, new HotDealAdapter.VoucherClickListener() {
            @Override
            public void onVoucherClick(Voucher voucher) {
                ((MainActivity) getActivity()).openVoucher(voucher);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        this.progressBar.setVisibility(View.GONE);
        // getInt falls back to 0 when the EXTRA_POSITION key is absent.
        if (this.listener != null && vouchers != null && vouchers.size() > 0) {
            this.listener.onVoucherClick(vouchers.get(0), getArguments().getInt("EXTRA_POSITION", 0));
        }
    }

    @Override

    public void hideProgress() {
        this.progressBar.setVisibility(View.GONE);
        this.errorCount++;
        // Retry a limited number of times while nothing has been loaded yet
        if (this.errorCount <= 6 && this.vouchers.size() == 0) {
            this.presenter.loadVouchers(false, 0, 3, 0, 20);
        }
    }

    @Override
    public void setPresenter(VoucherContract.VoucherActions voucherActions) {
        this.presenter = voucherActions;
    }

    @Override
    public void showCategoryError() {

    }

    @Override
    public void onError2(Throwable th) {
        this.progressBar.setVisibility(View.GONE);
        this.errorCount++;
        if (this.errorCount <= 6 && this.vouchers.size() == 0) {
            this.presenter.loadVouchers(false, 0, 3, 0, 20);
        }
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }

    @Override
    public void showProfileError() {

    }

    @Override
    public void showUserProfile(UserProfile user) {

    }

    @Override
    public void showCategories(VoucherCategoryResponse categoryResponse) {

    }

    void initViews(){}
}
