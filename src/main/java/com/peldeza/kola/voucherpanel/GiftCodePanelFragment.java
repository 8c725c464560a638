/*
 * Shows a paged, filterable list of gift-code vouchers and opens a detail screen for the one
 * tapped. The fragment acts as the view for a GiftCodePresenterImpl. It asks for categories when
 * the list is set up, and for vouchers on each resume, on every filter, province or category
 * choice, and when scrolling nears the end. Every load request passes the three selections held in
 * provinceId, filterType and categoryId, plus a page size of 20. Results come back through
 * showVouchers, which refills or extends the vouchers list shared with VoucherAdapter2, and
 * through showCategories, which builds the category spinner. The hasReachedEnd flag blocks further
 * page loads while one is pending or after an empty page.
 */
package com.peldeza.kola.voucherpanel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.giftcode.GiftCodeContract;
import com.peldeza.kola.giftcode.GiftCodePresenterImpl;
import com.peldeza.kola.giftcode.detail.GiftCodeDetailActivity;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.IntStringPair;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.Provinces;
import com.peldeza.kola.voucher.adapter.CategorySpinnerAdapter;
import com.peldeza.kola.voucher.adapter.OptionSpinnerAdapter;
import com.peldeza.kola.voucher.adapter.SpinnerItemAdapter;
import com.peldeza.kola.voucher.action.VoucherCategoryAction;
import com.peldeza.kola.voucher.action.VoucherListAction;

import java.util.ArrayList;
import java.util.List;

public class GiftCodePanelFragment extends Fragment implements View.OnClickListener, GiftCodeContract.GiftCodeView {
    /**
     * Extra keys for GiftCodeDetailActivity: the chosen voucher and the list it was picked from.
     */
    public static String KEY_GIFT_CODE_DETAIL = "KEY_GET_GIFT_CODE_DETAIL";
    public static String KEY_GIFT_CODE_OTHER_LIST = "KEY_GET_LIST_GIFT_CODE_OTHER";
    private GiftCodeContract.GiftCodePresenter presenter;
    @BindView(R.id.list_gift_code)
    RecyclerView mRvGiftCode;
    private VoucherAdapter2 adapter;
    /**
     * Owned here and handed to VoucherAdapter2 by reference, so it is changed in place with clear
     * and addAll and then notified, never replaced.
     */
    private List<Voucher> vouchers = new ArrayList<>();
    private int lastVisiblePosition;
    private int totalItemCount;
    /**
     * Never assigned, so it stays 0 and a page load starts only when the last item itself is
     * visible.
     */
    private int visibleThreshold;
    /**
     * Set to true after a page load is requested and after a page arrives empty; showVouchers with
     * items and onError2 clear it, which lets scrolling request again.
     */
    private boolean hasReachedEnd;
    @BindView(R.id.rnlHeader)
    RecyclerViewHeader recyclerViewHeader;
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
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    List<Provinces.Province> provinces;
    Activity activity;
    /**
     * The current selections, all 0 until the user picks something; every loadVouchers call sends
     * them together.
     */
    int provinceId;
    int filterType;
    int categoryId;
    /**
     * One repository shared by the voucher-list and category actions of each presenter created
     * below.
     */
    CashOutDataSource cashOutDataSource = new RemoteCashOutRepository();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gift_code_panel_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setupRecyclerView, which uses the list, header, spinners and
        // text views.
        ButterKnife.bind(this, view);
        progressBar.setVisibility(View.VISIBLE);
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The new presenter is not kept from this expression; presenter is filled only through
        // setPresenter, and the null check avoids building another one on each resume once it is
        // set.
        if (presenter == null) {
            new GiftCodePresenterImpl(Dispatcher.getCachedInstance(), new VoucherListAction(cashOutDataSource), new FetchProfileUseCase(new RemoteProfileManager()), 3, this, new VoucherCategoryAction(cashOutDataSource));
        }
        // Each resume reloads the first page with the current selections, replacing what is shown.
        presenter.loadVouchers(false, provinceId, filterType, categoryId, 20);
    }

    private void setupRecyclerView() {
        // This setting improves performance
        mRvGiftCode.setHasFixedSize(true);

        // Set adapter and data to the RecyclerView
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvGiftCode.setLayoutManager(layoutManager);
        adapter = new VoucherAdapter2(getActivity(), vouchers);
        // A tap opens the detail screen with the whole current list, not only the tapped voucher.
        adapter.setListener(new VoucherAdapter2.OnVoucherClickListener() {
            @Override
            public void onVoucherClick(Voucher voucher) {
                GiftCodePanelFragment.openGiftCodeDetail(getActivity(), vouchers, voucher);
            }
        });
        mRvGiftCode.setAdapter(adapter);
        recyclerViewHeader.attachTo(mRvGiftCode);
        mRvGiftCode.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (hasReachedEnd) {
                    return;
                }
                // Example: with 40 items loaded and item 39 the last visible, 40 - 1 <= 39 + 0
                // holds and the next page is requested.
                if (totalItemCount - 1 <= lastVisiblePosition + visibleThreshold) {
                    presenter.loadVouchers(true, provinceId, filterType, categoryId, 20);
                    // Set right after the request so further scroll events do not repeat it while
                    // the page is on its way.
                    hasReachedEnd = true;
                }
            }
        });
        setupFilterSpinner();
        setupProvinceSpinner();
        if (presenter == null) {
            new GiftCodePresenterImpl(Dispatcher.getCachedInstance(), new VoucherListAction(cashOutDataSource), new FetchProfileUseCase(new RemoteProfileManager()), 3, this, new VoucherCategoryAction(cashOutDataSource));
        }
        // Categories are requested each time the view is created; the reply arrives through
        // showCategories.
        presenter.loadCategories(-1);
    }

    private void setupProvinceSpinner() {
        provinces = Provinces.getProvinces();
        // Two rows go in front of the province list: a blank placeholder with id -1 ends up at
        // position 0, and an entry with id 0 at position 1.
        provinces.add(0, new Provinces.Province("Toàn quốc", 0));
        provinces.add(0, new Provinces.Province("", -1));
        Resources resources = getResources();
        final OptionSpinnerAdapter adapter = new OptionSpinnerAdapter(activity, R.layout.spinner_item, provinces, resources);
        spinnerProvince.setAdapter(adapter);
        spinnerProvince.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The placeholder row carries no choice, so picking it changes nothing and loads
                // nothing.
                if (provinces.get(position).getId() == -1) {
                    return;
                }
                tvProvinces.setText(provinces.get(position).getName());
                provinceId = provinces.get(position).getId();
                progressBar.setVisibility(View.VISIBLE);
                // A new province restarts from the first page with the other selections kept.
                presenter.loadVouchers(false, provinceId, filterType, categoryId, 20);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Logger.logDebug("vudv", "onNothingSelected");
            }
        });
    }

    private void setupFilterSpinner() {
        final List<IntStringPair> items = new ArrayList<>();
        // The first item is a placeholder with index -1; the index, not the row position, becomes
        // filterType, so row 2 sends 2 and row 3 sends 1.
        items.add(new IntStringPair(-1, ""));
        items.add(new IntStringPair(0, getString(R.string.voucher_sale_percent)));
        items.add(new IntStringPair(2, getString(R.string.voucher_desc)));
        items.add(new IntStringPair(1, getString(R.string.voucher_asc)));
        items.add(new IntStringPair(3, getString(R.string.giftcode_newest)));


        Resources resources = getResources();
        final SpinnerItemAdapter adapter = new SpinnerItemAdapter(activity, R.layout.spinner_item, items, resources);
        spinnerFilter.setAdapter(adapter);
        // The label text views forward clicks to their spinners through onClick.
        tvFilter.setOnClickListener(this);
        tvProvinces.setOnClickListener(this);
        spinnerFilter.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (items.get(position).getIndex() == -1) {
                    return;
                }
                tvFilter.setText(items.get(position).getText());
                filterType = items.get(position).getIndex();
                progressBar.setVisibility(View.VISIBLE);
                presenter.loadVouchers(false, provinceId, filterType, categoryId, 20);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Logger.logDebug("vudv", "onNothingSelected");
            }
        });

    }

    private void setupCategorySpinner(List<VoucherCategoryResponse.Category> items) {
        // The category list is copied so the placeholder can be inserted at position 0 without
        // changing the caller's list.
        final List<VoucherCategoryResponse.Category> itemsWithPlaceholder = new ArrayList<>(items);
        Resources resources = getResources();
        VoucherCategoryResponse categoryResponse = new VoucherCategoryResponse();
        // Category is an inner class, so the placeholder needs an enclosing
        // VoucherCategoryResponse; only its id of -1 is set.
        VoucherCategoryResponse.Category category = categoryResponse.new Category();
        category.setId(-1);
        itemsWithPlaceholder.add(0, category);
        final CategorySpinnerAdapter adapter = new CategorySpinnerAdapter(activity, R.layout.spinner_item, itemsWithPlaceholder, resources);
        spinnerCategory.setAdapter(adapter);
        tvCategory.setOnClickListener(this);
        spinnerCategory.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (itemsWithPlaceholder.get(position).getId() == -1) {
                    return;
                }
                tvCategory.setText(itemsWithPlaceholder.get(position).getName());
                categoryId = itemsWithPlaceholder.get(position).getId();
                progressBar.setVisibility(View.VISIBLE);
                presenter.loadVouchers(false, provinceId, filterType, categoryId, 20);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                Logger.logDebug("vudv", "onNothingSelected");
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void setPresenter(GiftCodeContract.GiftCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showCategories(VoucherCategoryResponse data) {
        setupCategorySpinner(data.getCategories());
    }

    @Override
    public void showVouchers(List<Voucher> list, boolean isLoadMore) {
        // A first-page result replaces the list; a load-more result is appended.
        if (!isLoadMore) {
            vouchers.clear();
        }
        vouchers.addAll(list);
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
        // The empty-state text depends on the whole list, so an empty extra page keeps the
        // existing items and leaves the text hidden.
        if (vouchers.size() <= 0) {
            tvNoData.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.GONE);
        }

        // Any items shown clear the end flag, and an empty reply then sets it again, so an empty
        // page stops further scroll loads; for example, 20 items followed by an empty page leave
        // the flag true.
        if (vouchers != null && vouchers.size() > 0) {
            hasReachedEnd = false;
        }
        if (list.size() == 0) {
            hasReachedEnd = true;
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onError2(Throwable e) {
        progressBar.setVisibility(View.GONE);
        // Clearing the flag after a failure lets the next scroll near the end retry the load.
        hasReachedEnd = false;
    }

    @Override
    public boolean isActive() {
        // View contracts in this code use isActive to drop late results; here it follows isAdded.
        return isAdded();
    }

    public static void openGiftCodeDetail(Activity context, List<Voucher> list, Voucher voucher) {
        Intent intent = new Intent(context, GiftCodeDetailActivity.class);
        // The list is copied into a separate ArrayList so the extra is unaffected by later clears
        // of the fragment's list; the cast selects the Serializable putExtra overload, which a
        // plain List would not match.
        List<Voucher> snapshot = new ArrayList<>();
        snapshot.addAll(list);
        intent.putExtra(KEY_GIFT_CODE_DETAIL, voucher);
        intent.putExtra(KEY_GIFT_CODE_OTHER_LIST, (ArrayList<Voucher>) snapshot);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Each label click opens its spinner's dropdown by clicking the spinner.
        switch (v.getId()) {
            case R.id.tvFilter: {
                spinnerFilter.performClick();
                break;
            }
            case R.id.tvProvinces: {
                spinnerProvince.performClick();
                break;
            }
            case R.id.tvCategory: {
                spinnerCategory.performClick();
                break;
            }
        }
    }
}
