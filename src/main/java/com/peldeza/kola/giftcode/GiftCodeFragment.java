/*
 * Lists gift code vouchers filtered by province, sort order and category, each picked from a
 * spinner that opens when its label is tapped. onViewCreated builds the presenter, which hands
 * itself back through setPresenter, then sets up the list, the sort and province spinners, and
 * asks for categories. The category spinner is built only when showCategories arrives. onResume
 * and every spinner selection call loadVouchers with the current provinceId, filterType and
 * categoryId and show the progress dialog, which showVouchers, hideProgress or onError2 dismiss.
 */
package com.peldeza.kola.giftcode;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.customview.MySpinner;
import com.peldeza.kola.customview.RecyclerViewHeader;
import com.peldeza.kola.datalayer.cashout.RemoteCashOutRepository;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherCategoryResponse;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.voucher.Voucher;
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

public class GiftCodeFragment extends Fragment implements View.OnClickListener, GiftCodeContract.GiftCodeView {
    /**
     * Intent keys under which openDetail stores the tapped voucher and a copy of the whole list.
     */
    public static String DETAIL_KEY = "KEY_GET_GIFT_CODE_DETAIL";
    public static String LIST_KEY = "KEY_GET_LIST_GIFT_CODE_OTHER";
    /**
     * Set in onAttach when the context is an Activity. The three spinner adapters are built with
     * it.
     */
    Activity activity;
    private GiftCodeAdapter adapter;
    /**
     * These filter values go with every loadVouchers call. Each stays 0 until a spinner selection
     * changes it, and a provinceId of 0 matches the entry that setupProvinceSpinner adds at index
     * 0.
     */
    int categoryId = 0;
    /**
     * Must be set through setGiftType before onViewCreated, because the presenter built there
     * copies it once.
     */
    private int giftType;
    int filterType = 0;
    @BindView(R.id.list_gift_code)
    RecyclerView mRvGiftCode;
    List<Provinces.Province> provinces;
    int provinceId = 0;
    @BindView(R.id.rnlHeader)
    RecyclerViewHeader recyclerViewHeader;
    @BindView(R.id.spinnerCategory)
    MySpinner spinnerCategory;
    @BindView(R.id.spinnerFilter)
    MySpinner spinnerFilter;
    @BindView(R.id.spinnerProvince)
    MySpinner spinnerProvince;

    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.tvProvinces)
    TextView tvProvinces;
    private final String tag = GiftCodeFragment.class.getSimpleName();
    /**
     * Sent as the page size on every request. Every call here passes all as false, so each reply
     * replaces the list.
     */
    private final int pageSize = 1000;
    private GiftCodeContract.GiftCodePresenter presenter;
    private ProgressDialog progressDialog;
    /**
     * The adapter reads this same list object. showVouchers changes it in place, so the adapter
     * only needs notifyDataSetChanged.
     */
    private List<Voucher> vouchers = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.gift_code_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Created here, so onResume and the spinner callbacks can show it. Every load is expected
        // to end in showVouchers, onError2 or hideProgress, which dismiss it.
        this.progressDialog = new ProgressDialog(getActivity());
        RemoteCashOutRepository repo = new RemoteCashOutRepository();
        // The presenter registers itself with this view from its constructor
        new GiftCodePresenterImpl(Dispatcher.getCachedInstance(), new VoucherListAction(repo), new FetchProfileUseCase(new RemoteProfileManager()), this.giftType, this, new VoucherCategoryAction(repo));
        // setupRecyclerView calls presenter.loadCategories, so it must run after the presenter
        // exists.
        setupRecyclerView();
    }

    public void setGiftType(int giftType) {
        this.giftType = giftType;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the current filters each time the fragment returns to the foreground, the
        // first time included.
        this.presenter.loadVouchers(false, this.provinceId, this.filterType, this.categoryId, this.pageSize);
        this.progressDialog.setMessage(getString(R.string.progress_dialog_message));
        this.progressDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hidden whenever the fragment pauses, even if a load is still running.
        this.progressDialog.dismiss();
    }

    private void setupRecyclerView() {
        this.mRvGiftCode.setHasFixedSize(true);
        this.mRvGiftCode.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new GiftCodeAdapter(getActivity(), this.vouchers);
        this.adapter.setOnItemClickListener(new GiftCodeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Voucher voucher) {
                // Opens the detail screen with the tapped voucher plus every voucher now listed.
                GiftCodeFragment.openDetail(GiftCodeFragment.this.getActivity(), GiftCodeFragment.this.vouchers, voucher);
            }
        });
        this.mRvGiftCode.setAdapter(this.adapter);
        this.recyclerViewHeader.attachTo(this.mRvGiftCode);
        // Spinner setup comes after the adapter. The category spinner waits for the loadCategories
        // reply.
        setupFilterSpinner();
        setupProvinceSpinner();
        // The reply to this request reaches showCategories, or showEmpty on a nonzero code or an
        // error.
        this.presenter.loadCategories(0);
    }

    private void setupProvinceSpinner() {
        this.provinces = Provinces.getProvinces();
        // An entry with id 0 is inserted ahead of the list from Provinces, so spinner positions
        // map straight onto this.provinces, and picking that entry sends provinceId 0.
        this.provinces.add(0, new Provinces.Province("Toàn quốc", 0));
        OptionSpinnerAdapter adapter = new OptionSpinnerAdapter(this.activity, R.layout.spinner_item, this.provinces, getResources());
        this.spinnerProvince.setAdapter(adapter);
        // A selection updates the label, stores the id and reloads, leaving the other two filters
        // unchanged.
        this.spinnerProvince.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                GiftCodeFragment.this.tvProvinces.setText(GiftCodeFragment.this.provinces.get(position).getName());
                GiftCodeFragment.this.provinceId = GiftCodeFragment.this.provinces.get(position).getId();
                GiftCodeFragment.this.progressDialog.show();
                GiftCodeFragment.this.presenter.loadVouchers(false, GiftCodeFragment.this.provinceId, GiftCodeFragment.this.filterType, GiftCodeFragment.this.categoryId, GiftCodeFragment.this.pageSize);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Logger.logDebug("debug", "onNothingSelected");
            }
        });
    }

    private void setupFilterSpinner() {
        final List<IntStringPair> filter = new ArrayList();
        // The first argument is the filterType passed to loadVouchers, not the position. Positions
        // 0, 1, 2 and 3 map to types 0, 2, 1 and 3, so picking the second entry sends filterType
        // 2.
        filter.add(new IntStringPair(0, getString(R.string.voucher_sale_percent)));
        filter.add(new IntStringPair(2, getString(R.string.voucher_desc)));
        filter.add(new IntStringPair(1, getString(R.string.voucher_asc)));
        filter.add(new IntStringPair(3, getString(R.string.giftcode_newest)));
        SpinnerItemAdapter adapter = new SpinnerItemAdapter(this.activity, R.layout.spinner_item, filter, getResources());
        this.spinnerFilter.setAdapter(adapter);
        // Label taps go to onClick, which opens the matching spinner. tvCategory is wired later,
        // in setupCategorySpinner.
        this.tvFilter.setOnClickListener(this);
        this.tvProvinces.setOnClickListener(this);
        this.spinnerFilter.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                GiftCodeFragment.this.tvFilter.setText(filter.get(position).getText());
                GiftCodeFragment.this.filterType = filter.get(position).getIndex();
                GiftCodeFragment.this.progressDialog.show();
                GiftCodeFragment.this.presenter.loadVouchers(false, GiftCodeFragment.this.provinceId, GiftCodeFragment.this.filterType, GiftCodeFragment.this.categoryId, GiftCodeFragment.this.pageSize);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Logger.logDebug("debug", "onNothingSelected");
            }
        });
    }

    /**
     * Built from the showCategories response. The index of each entry is its spinner position, so
     * selecting position p sends categories.get(p).getId() as categoryId.
     */
    private void setupCategorySpinner(final List<VoucherCategoryResponse.Category> categories) {
        Logger.logDebug("debug", "ListVoucher=" + categories.size());
        CategorySpinnerAdapter categorySpinnerAdapter = new CategorySpinnerAdapter(this.activity, R.layout.spinner_item, categories, getResources());
        this.spinnerCategory.setAdapter(categorySpinnerAdapter);
        this.tvCategory.setOnClickListener(this);
        this.spinnerCategory.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                GiftCodeFragment.this.tvCategory.setText(categories.get(position).getName());
                GiftCodeFragment.this.categoryId = categories.get(position).getId();
                GiftCodeFragment.this.progressDialog.show();
                GiftCodeFragment.this.presenter.loadVouchers(false, GiftCodeFragment.this.provinceId, GiftCodeFragment.this.filterType, GiftCodeFragment.this.categoryId, GiftCodeFragment.this.pageSize);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Logger.logDebug("debug", "onNothingSelected");
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; otherwise activity stays null for the spinner
        // adapters.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public void setPresenter(GiftCodeContract.GiftCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void hideProgress() {
        this.progressDialog.dismiss();
    }

    @Override
    public void showCategories(VoucherCategoryResponse response) {
        setupCategorySpinner(response.getCategories());
    }

    @Override
    public void showVouchers(List<Voucher> vouchers, boolean isAll) {
        // Skipped once the fragment is detached, leaving the list and the dialog as they were.
        if (isAdded()) {
            // all false replaces the list and all true appends to it. With 5 vouchers shown, a
            // reply of 3 leaves 3 when all is false and 8 when it is true.
            if (!isAll) {
                this.vouchers.clear();
            }
            this.vouchers.addAll(vouchers);
            this.adapter.notifyDataSetChanged();
            this.progressDialog.dismiss();
        }
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onError2(Throwable e) {
        this.progressDialog.dismiss();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    /**
     * The list is copied into an ArrayList because putExtra takes a Serializable and the List
     * interface is not one. The copy also keeps later refills of the fragment's list out of the
     * extra.
     */
    public static void openDetail(Activity activity, List<Voucher> vouchers, Voucher voucher) {
        Intent intent = new Intent(activity, GiftCodeDetailActivity.class);
        ArrayList<Voucher> listVoucher = new ArrayList();
        listVoucher.addAll(vouchers);
        intent.putExtra(DETAIL_KEY, voucher);
        intent.putExtra(LIST_KEY, listVoucher);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Tapping a label opens its spinner's dropdown; any other id is ignored.
        switch (v.getId()) {
            case R.id.tvCategory:
                this.spinnerCategory.performClick();
                return;
            case R.id.tvFilter:
                this.spinnerFilter.performClick();
                return;
            case R.id.tvProvinces:
                this.spinnerProvince.performClick();
                return;
            default:
                return;
        }
    }
}
