/*
 * Shows a paged, filterable voucher list together with the user's two point balances, and acts as
 * the view that VoucherPresenter drives. The presenter is injected through setPresenter before the
 * view exists. onViewCreated builds the progress dialog, list and spinners and then requests
 * categories, and every onResume reloads the profile and the first page. The province, sort and
 * category spinners each store a value in a field and reload page one, while scrolling near the
 * end requests the next page with the same fields. Results come back through showVouchers,
 * showUserProfile and showCategories.
 */
package com.peldeza.kola.voucher;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.customview.MySpinner;
import com.peldeza.kola.customview.RecyclerViewHeader;
import com.peldeza.kola.datalayer.cashout.model.voucher.VoucherCategoryResponse;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.home.pointhistory.PointHistoryActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.IntStringPair;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;
import com.peldeza.kola.util.Provinces;
import com.peldeza.kola.voucher.adapter.CategorySpinnerAdapter;
import com.peldeza.kola.voucher.adapter.OptionSpinnerAdapter;
import com.peldeza.kola.voucher.adapter.SpinnerItemAdapter;
import com.peldeza.kola.voucher.adapter.VoucherAdapter;
import com.peldeza.kola.voucher.detail.VoucherDetailActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.grantland.widget.AutofitTextView;

public class VoucherFragment extends Fragment implements View.OnClickListener, VoucherContract.VoucherView {
    /**
     * This is the backing list handed to VoucherAdapter. showVouchers changes it in place and then
     * notifies the adapter, so the field must keep pointing at this same list.
     */
    List<Voucher> vouchers = new ArrayList<>();

    Activity activity;
    VoucherAdapter adapter;
    private UserProfile userProfile;
    /**
     * These filter values are sent with every list request, including page requests from
     * scrolling.
     */
    int sortType = 0;
    int provinceId = 0;
    int categoryId = 0;

    @BindView(R.id.tv_point)
    me.grantland.widget.AutofitTextView tvPoint;
    @BindView(R.id.tv_point_invite)
    me.grantland.widget.AutofitTextView tvPointInvite;
    @BindView(R.id.spinnerFilter)
    MySpinner spinnerFilter;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.rnlHeader)
    RecyclerViewHeader recyclerViewHeader;
    @BindView(R.id.recyclerVoucher)
    RecyclerView recyclerVoucher;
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
    /**
     * Set once a next-page request is sent. showVouchers clears it only when the page has items,
     * so an empty page stops further paging; onError2 clears it so a failed page is asked again.
     */
    private boolean loading;
    /**
     * Refreshed from the layout manager on every scroll event and used only by the paging check.
     */
    private int lastVisibleItem;
    private int totalItemCount;
    /**
     * The next page is requested once the last visible position is within this many items of the
     * end.
     */
    private int preloadThreshold = 5;
    private final int pageSize = 30;
    private VoucherContract.VoucherActions presenter;
    ProgressDialog progressDialog;
    /**
     * Set by the first showVouchers. It stops the dialog's positive click from showing progress
     * after data has already arrived.
     */
    boolean loaded;

    public VoucherFragment() {
    }

    /**
     * Holds the province entries with an id-0 entry inserted at index 0. The adapter and the
     * selection listener index this same list.
     */
    List<Provinces.Province> provinces;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.voucher_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupRecyclerView();
        // The positive click shows progress only if no list result has arrived yet. progressDialog
        // exists by now because setupRecyclerView built it.
        Dialogs.showSuggestVoucherDialog(activity, new Dialogs.DialogCallback() {
            @Override
            public void onPositiveClick(Object data) {
                if (!loaded)
                    progressDialog.show();
            }

            @Override
            public void onNegativeClick(Object data) {

            }
        });
        progressDialog.setMessage(getString(R.string.progress_dialog_message));
        // The stored count is read with a default of 1. Any value above 2 shows progress
        // immediately, without waiting for the dialog.
        if (PrefsHelper.getInt("PREF_COUNT_SUGGEST_VOUCHER", 1) > 2) {
            progressDialog.show();
        }

        // Categories are requested with type 0 on each view creation. The category spinner is only
        // built when showCategories is called.
        presenter.loadCategories(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first. Returning from another screen therefore
        // refreshes the balances and replaces the list with page one of the current filters.
        presenter.loadProfile();
        presenter.loadVouchers(false, provinceId, sortType, categoryId, pageSize);
    }

    @Override
    public void onDestroyView() {
        progressDialog.dismiss();
        super.onDestroyView();
    }

    private void setupRecyclerView() {
        // Created here, before anything calls setMessage or show on it. Its context is the
        // activity stored in onAttach. Because it is not cancelable, it stays up until a result or
        // an error dismisses it.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        adapter = new VoucherAdapter(activity, vouchers, new VoucherAdapter.OnVoucherSelectedListener() {
            @Override
            public void onVoucherSelected(Voucher voucher) {
                // A tap is ignored until a profile has loaded. The profile is attached to the
                // voucher so the detail screen receives both through the one extra.
                if (userProfile == null) {
                    return;
                }
                voucher.setUserProfile(userProfile);
                final Intent intent = new Intent(activity, VoucherDetailActivity.class);
                intent.putExtra("EXTRA_VOUCHER", voucher);
                activity.startActivity(intent);
            }
        });
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerVoucher.setLayoutManager(linearLayoutManager);
        recyclerVoucher.setAdapter(adapter);
        recyclerViewHeader.attachTo(recyclerVoucher);
        recyclerVoucher.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                // Worked example with 30 items and a threshold of 5: while the last visible
                // position is 24 or less, 30 > 29 holds and the handler returns. At position 25,
                // 30 > 30 is false, so page two is requested if none is pending.
                totalItemCount = linearLayoutManager.getItemCount();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Request the next page once the list end comes within the threshold.
                if (loading
                        || totalItemCount > lastVisibleItem + preloadThreshold) {
                    return;
                }

                presenter.loadVouchers(true, provinceId, sortType, categoryId, pageSize);
                // The flag is set right after the request so further scroll events send no
                // duplicate while it is pending.
                loading = true;
            }
        });
        setupProvinceSpinner();
        setupFilterSpinner();
        lnlPoint.setOnClickListener(this);
        lnlPointMGM.setOnClickListener(this);
    }

    private void setupProvinceSpinner() {
        provinces = Provinces.getProvinces();
        // The id-0 entry goes in at index 0, so spinner positions match list positions.
        provinces.add(0, new Provinces.Province("To\u00e0n qu\u1ed1c", 0));
        OptionSpinnerAdapter adapter = new OptionSpinnerAdapter(activity, R.layout.spinner_item, provinces, getResources());
        spinnerProvince.setAdapter(adapter);
        spinnerProvince.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 maps to provinceId 0. Every selection restarts from page one with the
                // other two filters kept.
                tvProvinces.setText(provinces.get(position).getName());
                provinceId = provinces.get(position).getId();
                progressDialog.show();
                presenter.loadVouchers(false, provinceId, sortType, categoryId, pageSize);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Logger.logDebug("vudv", "onNothingSelected");
            }
        });
    }

    private void setupFilterSpinner() {
        // Each pair stores the sort code, not the position. Picking the second entry sets sortType
        // 2, and picking the third sets 1.
        final List<IntStringPair> options = new ArrayList<>();
        options.add(new IntStringPair(0, getString(R.string.voucher_sale_percent)));
        options.add(new IntStringPair(2, getString(R.string.voucher_desc)));
        options.add(new IntStringPair(1, getString(R.string.voucher_asc)));
        options.add(new IntStringPair(3, getString(R.string.voucher_newest)));
        SpinnerItemAdapter adapter = new SpinnerItemAdapter(activity, R.layout.spinner_item, options, getResources());
        spinnerFilter.setAdapter(adapter);
        // These labels open their spinners through onClick.
        tvFilter.setOnClickListener(this);
        tvProvinces.setOnClickListener(this);

        spinnerFilter.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                tvFilter.setText(options.get(position).getText());
                sortType = options.get(position).getIndex();
                progressDialog.show();
                presenter.loadVouchers(false, provinceId, sortType, categoryId, pageSize);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Logger.logDebug("vudv", "onNothingSelected");
            }
        });

    }

    /**
     * Called from showCategories each time categories arrive, replacing the spinner's adapter. A
     * selected position indexes the given list directly, and its id becomes categoryId.
     */
    private void setupCategorySpinner(final List<VoucherCategoryResponse.Category> categories) {
        CategorySpinnerAdapter adapter = new CategorySpinnerAdapter(activity, R.layout.spinner_item, categories, getResources());
        spinnerCategory.setAdapter(adapter);
        tvCategory.setOnClickListener(this);
        spinnerCategory.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                tvCategory.setText(categories.get(position).getName());
                categoryId = categories.get(position).getId();
                progressDialog.show();
                presenter.loadVouchers(false, provinceId, sortType, categoryId, pageSize);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Logger.logDebug("vudv", "onNothingSelected");
            }
        });

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null if the context is not an Activity. setupRecyclerView and the voucher
        // tap handler both use it.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.lnlPoint:
                intent = new Intent(getActivity(), PointHistoryActivity.class);
                // lnlPoint opens the history with point type 1, and lnlPointMGM opens it with type
                // 2.
                intent.putExtra("EXTRA_POINT_TYPE", 1);
                startActivity(intent);
                break;
            case R.id.lnlPointMGM:
                intent = new Intent(getActivity(), PointHistoryActivity.class);
                intent.putExtra("EXTRA_POINT_TYPE", 2);
                startActivity(intent);
                break;
            case R.id.tvFilter:
                // Each text label forwards its click so the matching spinner opens its choices.
                spinnerFilter.performClick();
                break;
            case R.id.tvProvinces:
                spinnerProvince.performClick();
                break;
            case R.id.tvCategory:
                spinnerCategory.performClick();
                break;
        }
    }

    @Override
    public void showVouchers(List<Voucher> page, boolean append) {
        loaded = true;
        // A false append means a new query, so old items are dropped before the page is added.
        if (!append)
            vouchers.clear();
        vouchers.addAll(page);
        adapter.notifyDataSetChanged();
        if (page != null && page.size() > 0) {
            loading = false;
        }
        // Guarded so a result that arrives while the fragment is detached does not touch the
        // dialog.
        if (isAdded()) {
            progressDialog.dismiss();
        }
        // The empty label follows the merged list, not the page. An empty appended page therefore
        // keeps the earlier items and hides the label.
        tvEmpty.setVisibility(vouchers.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showUserProfile(UserProfile userProfile) {

        this.userProfile = userProfile;
        // German number formatting groups digits with a dot, so 12345 points show as 12.345
        // followed by the suffix.
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.GERMAN);
        tvPoint.setText(nf.format(userProfile.getTotalMark()) + " \u0111");
        tvPointInvite.setText(nf.format(userProfile.getMgmPoint()) + " \u0111");
    }

    @Override
    public void showProfileError() {

    }

    @Override
    public void hideProgress() {
        // Reached when the list call returns a nonzero code. The list and the paging flag stay as
        // they were.
        if (isAdded())
            progressDialog.dismiss();

    }

    @Override
    public void showCategoryError() {

    }

    @Override
    public void showCategories(VoucherCategoryResponse response) {
        setupCategorySpinner(response.getCategories());
    }

    @Override
    public void setPresenter(VoucherContract.VoucherActions presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError2(Throwable t) {
        // Also reached when a profile load fails, which resets the paging flag as well.
        loading = false;
        if (isAdded())
            progressDialog.dismiss();
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before every view call, so results that arrive after
        // detachment are dropped.
        return isAdded();
    }
}
