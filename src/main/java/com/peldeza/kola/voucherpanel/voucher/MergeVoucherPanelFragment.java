/*
 * Shows the voucher panel: the user's two point balances, three filter spinners and a paged
 * voucher list. When no presenter is set, a VoucherPresenter is created. The fragment asks it for
 * categories, the profile and voucher pages, and it answers through the show and error callbacks.
 * Province, sort and category choices are kept in fields and sent with every page request, and a
 * scroll listener requests the next page near the end of the list. Results are written into the
 * list the adapter holds, and a tap on a voucher opens its detail screen once a profile has
 * arrived.
 */
package com.peldeza.kola.voucherpanel.voucher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.customview.MySpinner;
import com.peldeza.kola.customview.RecyclerViewHeader;
import com.peldeza.kola.datalayer.cashout.CashOutDataSource;
import com.peldeza.kola.datalayer.cashout.RemoteCashOutRepository;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherCategoryResponse;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.home.pointhistory.PointHistoryActivity;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.IntStringPair;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.Provinces;
import com.peldeza.kola.voucher.VoucherContract;
import com.peldeza.kola.voucher.VoucherPresenter;
import com.peldeza.kola.voucher.action.VoucherCategoryAction;
import com.peldeza.kola.voucher.action.VoucherListAction;
import com.peldeza.kola.voucher.adapter.CategorySpinnerAdapter;
import com.peldeza.kola.voucher.adapter.OptionSpinnerAdapter;
import com.peldeza.kola.voucher.adapter.SpinnerItemAdapter;
import com.peldeza.kola.voucher.detail.VoucherDetailActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class MergeVoucherPanelFragment extends Fragment implements VoucherContract.VoucherView, View.OnClickListener {

    /**
     * This is the same list instance the adapter reads; showVouchers changes it in place and then
     * notifies the adapter.
     */
    List<Voucher> vouchers = new ArrayList<>();
    MergeVoucherPanelAdapter adapter;
    @BindView(R.id.recyclerVoucher)
    RecyclerView recyclerVoucher;
    @BindView(R.id.rnlHeader)
    RecyclerViewHeader recyclerViewHeader;
    @BindView(R.id.tv_point)
    AutofitTextView tvPoint;
    @BindView(R.id.tv_point_invite)
    AutofitTextView tvPointInvite;
    @BindView(R.id.spinnerFilter)
    MySpinner spinnerFilter;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.tvProvinces)
    TextView tvProvinces;
    @BindView(R.id.spinnerProvince)
    MySpinner spinnerProvince;
    @BindView(R.id.spinnerCategory)
    MySpinner spinnerCategory;
    @BindView(R.id.tvCategory)
    TextView tvCategory;

    @BindView(R.id.lnlPoint)
    LinearLayout lnlPoint;
    @BindView(R.id.lnlPointMGM)
    LinearLayout lnlPointMGM;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    Activity activity;
    CashOutDataSource cashOutDataSource = new RemoteCashOutRepository();
    RemoteProfileManager profileManager = new RemoteProfileManager();

    private VoucherContract.VoucherActions presenter;
    private boolean loadingMore;
    private int visibleThreshold;
    private int lastVisibleItem, totalItemCount;

    /**
     * Current filter values. Each starts at 0 and is replaced by the id or sort index of the last
     * real spinner choice.
     */
    int provinceId;
    int sortType;
    int categoryId;
    boolean loaded;

    List<Provinces.Province> provinces;

    /**
     * Stays null until showUserProfile runs, and voucher taps are ignored until then.
     */
    private UserProfile userProfile;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merge_voucher_panel_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before setupRecyclerView, which uses the bound views.
        ButterKnife.bind(this, view);

        setupRecyclerView();

        // the presenter hands itself back through setPresenter
        if (presenter == null)
            new VoucherPresenter(Dispatcher.getCachedInstance(), new VoucherListAction(cashOutDataSource), new FetchProfileUseCase(profileManager), 4, this, new VoucherCategoryAction(cashOutDataSource));

        // Relies on presenter being non-null here, which holds only if the constructor above
        // called setPresenter. The category spinner is built only when these categories arrive, in
        // showCategories.
        presenter.loadCategories(-1);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (presenter == null)
            new VoucherPresenter(Dispatcher.getCachedInstance(), new VoucherListAction(cashOutDataSource), new FetchProfileUseCase(profileManager), 4, this, new VoucherCategoryAction(cashOutDataSource));

        // Both run on every resume, so returning from the detail screen refreshes the balances and
        // reloads the first page with the current filters. The false argument makes the result
        // replace the list rather than extend it.
        presenter.loadProfile();

        presenter.loadVouchers(false, provinceId, sortType, categoryId, 30);
    }

    private void setupRecyclerView() {

        // activity comes from onAttach, which runs before onViewCreated, so it is already set
        // here.
        adapter = new MergeVoucherPanelAdapter(activity, vouchers, new MergeVoucherPanelAdapter.OnVoucherClickListener() {
            @Override
            public void onVoucherClick(Voucher voucher) {
                if (userProfile == null) return;

                // The profile loaded by the presenter is attached to the voucher before the
                // voucher goes into the intent for the detail screen.
                voucher.setUserProfile(userProfile);

                Intent intent = new Intent(activity, VoucherDetailActivity.class);
                intent.putExtra("EXTRA_VOUCHER", voucher);
                activity.startActivity(intent);
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());

        recyclerVoucher.setLayoutManager(layoutManager);
        recyclerVoucher.setAdapter(adapter);
        recyclerViewHeader.attachTo(recyclerVoucher);

        recyclerVoucher.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // visibleThreshold is never assigned and stays 0. With 30 items, the next page is
                // requested once position 29 is the last visible one; at position 28 the check 29
                // <= 28 fails.
                totalItemCount = layoutManager.getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                // loadingMore blocks repeated requests while scrolling. It is cleared in
                // showVouchers when a non-empty batch arrives and in onError2, so an empty batch
                // stops further paging.
                if (!loadingMore && (totalItemCount - 1 <= (lastVisibleItem) + visibleThreshold)) {
                    presenter.loadVouchers(true, provinceId, sortType, categoryId, 30);
                    loadingMore = true;
                }
            }
        });

        // Setup is delayed: the province spinner at 2 seconds and the sort spinner at 3.5 seconds,
        // so the province spinner is built first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupFilterSpinner();
            }
        }, 3500);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setupProvinceSpinner();
            }
        }, 2000);


        lnlPoint.setOnClickListener(this);
        lnlPointMGM.setOnClickListener(this);
    }

    private void setupProvinceSpinner() {
        // The delayed run may come after the fragment is detached, so it stops when there is no
        // activity.
        if (getActivity() == null) return;

        provinces = Provinces.getProvinces();
        // Two inserts at index 0 leave the blank id -1 row first and the id 0 row second, ahead of
        // the provinces. The listener skips the id -1 row, so it works as an unchosen placeholder.
        provinces.add(0, new Provinces.Province("Toàn quốc", 0));
        provinces.add(0, new Provinces.Province("", -1));

        Resources resources = getResources();
        OptionSpinnerAdapter adapter = new OptionSpinnerAdapter(activity, R.layout.spinner_item, provinces, resources);
        spinnerProvince.setAdapter(adapter);
        spinnerProvince.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (provinces.get(position).getId() == -1) return;
                tvProvinces.setText(provinces.get(position).getName());
                provinceId = provinces.get(position).getId();

                progressBar.setVisibility(View.VISIBLE);
                // false replaces the list, since a new filter starts paging over.
                presenter.loadVouchers(false, provinceId, sortType, categoryId, 30);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setupFilterSpinner() {
        if (getActivity() == null) return;

        final List<IntStringPair> items = new ArrayList<>();
        // Items pair a sort index with a label, and sortType takes the index, not the position:
        // choosing the fourth row sets sortType to 1, and the third row sets it to 2.
        items.add(new IntStringPair(-1, ""));
        items.add(new IntStringPair(0, getString(R.string.voucher_sale_percent)));
        items.add(new IntStringPair(2, getString(R.string.voucher_desc)));
        items.add(new IntStringPair(1, getString(R.string.voucher_asc)));
        items.add(new IntStringPair(3, getString(R.string.voucher_newest)));

        Resources resources = getResources();
        SpinnerItemAdapter adapter = new SpinnerItemAdapter(activity, R.layout.spinner_item, items, resources);
        spinnerFilter.setAdapter(adapter);
        // Both label taps are registered here, so until this delayed call runs, tapping tvFilter
        // or tvProvinces opens nothing.
        tvFilter.setOnClickListener(MergeVoucherPanelFragment.this);
        tvProvinces.setOnClickListener(MergeVoucherPanelFragment.this);

        spinnerFilter.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (items.get(position).getIndex() == -1) return;
                tvFilter.setText(items.get(position).getText());
                sortType = items.get(position).getIndex();
                progressBar.setVisibility(View.VISIBLE);
                presenter.loadVouchers(false, provinceId, sortType, categoryId, 30);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Logger.logDebug("jdoe", "onNothingSelected");
            }
        });

    }

    private void setupCategorySpinner(final List<VoucherCategoryResponse.Category> items) {
        // Copying keeps the placeholder insert out of the response's own list.
        final List<VoucherCategoryResponse.Category> categories = new ArrayList<>(items);

        // Category is an inner class, so a throwaway VoucherCategoryResponse is made to construct
        // it. The id -1 marks the blank first row that the listener skips.
        final VoucherCategoryResponse.Category category = new VoucherCategoryResponse().new Category();
        category.setId(-1);
        categories.add(0, category);

        Resources resources = getResources();
        CategorySpinnerAdapter adapter = new CategorySpinnerAdapter(activity, R.layout.spinner_item, categories, resources);

        spinnerCategory.setAdapter(adapter);
        // tvCategory opens this spinner only after categories have loaded.
        tvCategory.setOnClickListener(MergeVoucherPanelFragment.this);

        spinnerCategory.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (categories.get(position).getId() == -1) return;
                tvCategory.setText(categories.get(position).getName());
                categoryId = categories.get(position).getId();
                progressBar.setVisibility(View.VISIBLE);
                presenter.loadVouchers(false, provinceId, sortType, categoryId, 30);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Logger.logDebug("jdoe", "onNothingSelected");
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Stored for use as the context for the adapter, intents and spinner adapters.
        if (context instanceof Activity) activity = (Activity) context;
    }

    @Override
    public void showVouchers(List<Voucher> vouchers, boolean updateDataset) {

        loaded = true;
        // updateDataset true appends a further page; false replaces the list with a first page.
        if (!updateDataset)
            this.vouchers.clear();

        this.vouchers.addAll(vouchers);
        // The adapter is notified after both changes, since it reads this list directly.
        adapter.notifyDataSetChanged();

        if (vouchers != null && vouchers.size() > 0)
            loadingMore = false;

        // Responses can arrive after the fragment is detached, so the progress bar is touched only
        // while the fragment is added.
        if (isAdded())
            progressBar.setVisibility(View.GONE);

        // Uses the accumulated list: an empty extra page keeps earlier results and hides tvEmpty,
        // while an empty first page shows it.
        tvEmpty.setVisibility(this.vouchers.size() > 0 ? View.GONE : View.VISIBLE);

    }

    @Override
    public void showCategories(VoucherCategoryResponse response) {
        setupCategorySpinner(response.getCategories());
    }

    @Override
    public void showUserProfile(UserProfile profile) {

        // Storing the profile enables voucher taps in the adapter listener.
        userProfile = profile;

        // German number format groups thousands with dots, so a total of 1234567 shows as
        // 1.234.567 đ.
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.GERMAN);
        tvPoint.setText(nf.format(profile.getTotalMark()) + " đ");

        tvPointInvite.setText(nf.format(profile.getMgmPoint()) + " đ");
    }

    @Override
    public void showProfileError() {

    }

    @Override
    public void showCategoryError() {

    }

    @Override
    public void hideProgress() {
        if (isAdded())
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError2(Throwable e) {
        // Clearing the flag lets the next scroll near the end retry the page request.
        loadingMore = false;
        if (isAdded())
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(VoucherContract.VoucherActions presenter) {
        this.presenter = presenter;

    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onClick(View v) {
        // Text labels open the dropdown of their spinner. The two point rows open the point
        // history, with type 1 for lnlPoint and type 2 for lnlPointMGM.
        switch (v.getId()) {
            case R.id.tvFilter:
                spinnerFilter.performClick();
                break;
            case R.id.tvProvinces:
                spinnerProvince.performClick();
                break;
            case R.id.lnlPoint: // Tích lũy
                Intent intentPoint = new Intent(getActivity(), PointHistoryActivity.class);
                intentPoint.putExtra("EXTRA_POINT_TYPE", 1);
                startActivity(intentPoint);
                break;
            case R.id.lnlPointMGM: // Mời bạn bè tích lũy
                Intent intentPointMGM = new Intent(getActivity(), PointHistoryActivity.class);
                intentPointMGM.putExtra("EXTRA_POINT_TYPE", 2);
                startActivity(intentPointMGM);
                break;

            case R.id.tvCategory:
                spinnerCategory.performClick();
                break;

        }
    }
}
