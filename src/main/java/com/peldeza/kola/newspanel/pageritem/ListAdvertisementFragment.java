/*
 * Shows one category's advertisement list in a RecyclerView, seeded from the fragment arguments
 * and extended page by page through AdvertisementPagePresenter, which calls back into showAds and
 * showError. Scrolling to the bottom asks for the next page using the last ad's id;
 * swipe-to-refresh and the floating refresh button reload from the first page. Scrolling up or
 * down slides that button in or out, with fabShown and fabAnimating keeping one animation at a
 * time. For local-news categories a province spinner updates the remote profile and reloads the
 * list on success, and a local broadcast keeps bookmark marks in step with changes made elsewhere.
 */
package com.peldeza.kola.newspanel.pageritem;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.advertisement.state.AdvertisementSlot;
import com.peldeza.kola.bookmark.usecase.BookmarkSaveTask;
import com.peldeza.kola.customview.MySpinner;
import com.peldeza.kola.datalayer.advertisement.AdvertisementRepository;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.bookmark.BookmarkRepository;
import com.peldeza.kola.datalayer.interest.model.UserHobby;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.lockscreen.notification.bookmark.DeleteBookmarkTask;
import com.peldeza.kola.news.R;
import com.peldeza.kola.newspanel.adapter.AdvertisementAdapter;
import com.peldeza.kola.newspanel.advertisement.NewsListUseCase;
import com.peldeza.kola.profileupdate.domain.usecase.ProfileUpdateUseCase;
import com.peldeza.kola.util.AnalyticsUtils;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.Provinces;
import com.peldeza.kola.voucher.adapter.OptionSpinnerAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ListAdvertisementFragment extends Fragment implements AdvertisementPageContract.AdvertisementView {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.lnlLocalNews)
    LinearLayout lnlLocalNews;
    @BindView(R.id.spinnerProvince)
    MySpinner spinnerProvince;
    @BindView(R.id.tvProvinces)
    TextView tvProvinces;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout swiperefresh;
    @BindView(R.id.fab_refresh)
    View fabRefresh;
    /**
     * Province choices, with a placeholder of id -1 inserted at index 0 by setupProvinceSpinner.
     */
    List<Provinces.Province> provinces;
    /**
     * Last province picked in the spinner; sent as provinceId in the profile update.
     */
    int selectedProvinceId = 0;
    /**
     * Ads held by the fragment; its last item supplies preId for load-more, and it is cleared on a
     * refresh.
     */
    private List<Advertisement> ads;
    private UserHobby hobby;
    private AdvertisementPageContract.AdvertisementPresenter presenter;
    private AdvertisementAdapter adapter;
    /**
     * Cleared when a page comes back with fewer than 10 ads, which stops further load-more
     * requests from scrolling.
     */
    private boolean hasMore = true;
    BroadcastReceiver bookmarkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing id extra gives -1 and a missing flag gives false.
            long adId = intent.getLongExtra("EXTRA_AD_ID", -1);
            boolean isBookmarked = intent.getBooleanExtra("EXTRA_BOOKMARK", false);
            // The receiver is registered in onCreate but the adapter is built in onViewCreated, so
            // a broadcast can arrive while it is still null.
            if (adapter != null) {
                adapter.updateSavedState(adId, isBookmarked);
            }
        }
    };
    private boolean fabShown = true;
    /**
     * True while a show or hide animation runs, so scroll events do not start another one.
     */
    private boolean fabAnimating;
    /**
     * Province label shown before the latest spinner pick, restored if the profile update fails.
     */
    private CharSequence provinceLabelBeforeUpdate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("modify_bookmarks");
        // Registered in onCreate and removed in onDestroy, so bookmark changes are received for
        // the fragment's whole life, even while its view is gone.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(bookmarkReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_panel_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        // Unregister errors are swallowed so super.onDestroy still runs.
        try {
            if (bookmarkReceiver != null) {
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(bookmarkReceiver);
            }
        } catch (Exception ignore) {
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be bound before setupRecyclerView and the listeners below use them.
        ButterKnife.bind(this, view);
        // Arguments must come from newInstance; the hobby supplies the category id and whether the
        // province row is shown.
        hobby = (UserHobby) getArguments().getSerializable("EXTRA_HOBBY");

        // The scroll listener reads presenter only when scrolling later, so the presenter can be
        // created after this call.
        setupRecyclerView();
        BookmarkRepository bookmarkRepository = new BookmarkRepository();
        // The presenter's constructor also calls setPresenter, so the field is set twice to the
        // same object.
        presenter = new AdvertisementPagePresenter(Dispatcher.getCachedInstance(),
                new NewsListUseCase(new AdvertisementRepository()), new BookmarkSaveTask(bookmarkRepository, getContext()),
                new DeleteBookmarkTask(bookmarkRepository, getContext()),
                hobby.getId(), this);
        //spinerProvine
        if (hobby.isLocalNews()){
            lnlLocalNews.setVisibility(View.VISIBLE);
            setupProvinceSpinner();
        }else {
            lnlLocalNews.setVisibility(View.GONE);
        }

        swiperefresh.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadAds(false, 0);
            }
        });
        fabRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadAds(false, 0);
                // The indicator is switched on by hand because this reload is not started by a
                // swipe; showAds or showError switches it off.
                swiperefresh.setRefreshing(true);
                recyclerView.scrollToPosition(0);
                hideFab();
            }
        });
    }
    private void setupProvinceSpinner(){
        provinces = Provinces.getProvinces();
        // The label shows the cached profile's province when a profile is cached; otherwise it
        // keeps its layout text.
        if (RemoteProfileManager.getInstance().getCachedProfile()!=null){
            for (int i = 0; i<provinces.size();i++){
                Provinces.Province province = provinces.get(i);
                if (province.getId()== RemoteProfileManager.getInstance().getCachedProfile().getProvinceId()){
                    tvProvinces.setText(province.getName());
                    break;
                }
            }
        }
        // Placeholder at index 0, added after the search above so the search sees only real
        // provinces.
        provinces.add(0, new Provinces.Province("",-1));
        Resources resources = getResources();
        OptionSpinnerAdapter provinceAdapter = new OptionSpinnerAdapter(getActivity(),
                R.layout.spinner_item, provinces, resources);
        spinnerProvince.setAdapter(provinceAdapter);
        spinnerProvince.setOnItemSelectedEvenIfUnchangedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Picking the placeholder, id -1, triggers no update.
                        if (provinces.get(position).getId() == -1) {
                            return;
                        }
                        // Saved before the label changes so a failed update can put it back.
                        provinceLabelBeforeUpdate = tvProvinces.getText();
                        tvProvinces.setText(provinces.get(position).getName());
                        selectedProvinceId = provinces.get(position).getId();
                        // Avatar and user name come from the cached profile; if reading them
                        // throws, for example when no profile is cached, empty strings are sent
                        // instead.
                        try {
                            updateProfile(0,0,selectedProvinceId,0,RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getAvatar(), RemoteProfileManager.getInstance().getCachedProfile().getUserName());
                        }catch (Exception e){
                            updateProfile(0,0,selectedProvinceId,0,"","");
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        Logger.logDebug("jdoe", "onNothingSelected");
                    }
                });
        tvProvinces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the label opens the spinner's dropdown.
                spinnerProvince.performClick();
            }
        });
    }
    /**
     * Only the province changes here; type, gender and device are sent as 0. On success the list
     * is reloaded from the first page after 500 ms. On error the label goes back to its earlier text.
     */
    public void updateProfile(int type,int gender,int provinceId,int deviceId,String avatarId,String userName){
        Dispatcher.getCachedInstance().execute(new ProfileUpdateUseCase(new RemoteProfileManager()),
                new ProfileUpdateUseCase.ProfileUpdateRequest(type,gender,provinceId,deviceId,avatarId,userName), new BasePresenter.PresenterCallback<ProfileUpdateUseCase.ProfileUpdateResponse>() {
                    @Override
                    public void onSuccess(ProfileUpdateUseCase.ProfileUpdateResponse result) {
                        if (result.getErrorCode() != 0) {
                            tvProvinces.setText(provinceLabelBeforeUpdate);
                            return;
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // With ads empty the scroll listener's load-more check fails, so
                                // no request keyed on the old province's last id runs before the
                                // reload's showAds.
                                ads.clear();
                                presenter.loadAds(false,0);
                            }
                        },500);
                    }

                    @Override
                    public void onError(Throwable error) {
                        tvProvinces.setText(provinceLabelBeforeUpdate);
                    }
                });
    }
    private void setupRecyclerView() {
        // Ads passed in through newInstance; shownAds is seeded with them so the first load-more
        // can drop repeats of this batch.
        ads = getArguments().getParcelableArrayList("list_ads");
        shownAds.addAll(ads);
        adapter = new AdvertisementAdapter(getActivity(), ads, new AdvertisementAdapter.AdvertisementClickListener() {
            @Override
            public void onItemClick(Advertisement advertisement) {
                // Records an analytics event, then opens the ad in the hosting activity, which
                // must be a MainActivity or the cast throws. Finally it posts AdvertisementSlot(1)
                // on the default EventBus.
                AnalyticsUtils.sendEvent(getContext(), "6_fast_news", "View_FlashNews");
                ((MainActivity) getActivity()).openAdvertisement(advertisement, false, null);
                EventBus.getDefault().post(new AdvertisementSlot(1));
            }

            @Override
            public void onBookmarkClick(Advertisement advertisement) {
                // The presenter reads isSaved before the flag is flipped below, so it saves an
                // unsaved ad and deletes a saved one; the flip updates the item ahead of the
                // network result.
                presenter.toggleBookmark(advertisement);
                advertisement.setSaved(!advertisement.isSaved());
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).build());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Load-more fires when more pages are expected, something is listed and the list
                // cannot scroll further down; every scroll event at the bottom repeats this, and
                // the presenter's loading flag drops the extras.
                if (hasMore && !ads.isEmpty() && !recyclerView.canScrollVertically(1)) {
                    Advertisement advertisement = ads.get(ads.size() - 1);
                    if (advertisement != null) {
                        presenter.loadAds(true, advertisement.getId());
                        adapter.addLoadingFooter();
                    }
                }

                // dy < 0 means the content scrolled toward the top, which shows the button; dy > 0
                // hides it; a running animation makes both skip.
                if (dy < 0) {
                    if (fabShown == false && fabAnimating == false) {
                        showFab();
                    }
                } else if (dy > 0) {
                    if (fabShown == true && fabAnimating == false) {
                        hideFab();
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showFab() {
        fabAnimating = true;

        fabShown = true;

        if(fabRefresh == null) {
            return;
        }

        fabRefresh.setVisibility(View.VISIBLE);
        // Slides the button back to translationY 0; end or cancel clears fabAnimating so scrolling
        // can start the next animation.
        fabRefresh.animate()
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fabAnimating = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        fabAnimating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                })
                .translationY(0)
                .setInterpolator(new DecelerateInterpolator(2))
                .start();
    }

    private void hideFab() {
        fabAnimating = true;

        fabShown = false;

        if(fabRefresh == null) {
            return;
        }

        // Requires FrameLayout layout params on the button, otherwise the cast throws.
        int translationOffset = ((FrameLayout.LayoutParams) fabRefresh.getLayoutParams()).bottomMargin;


        // Moves the button by -(height + bottomMargin): a 144 px button with a 48 px margin ends
        // at translationY -192. Only a completed animation sets it GONE; a cancelled one leaves it
        // visible.
        fabRefresh.animate()
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        fabAnimating = false;
                        if (fabRefresh != null) {
                            fabRefresh.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        fabAnimating = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                })
                .translationY(-fabRefresh.getHeight() - translationOffset)
                .setInterpolator(new AccelerateInterpolator(2))
                .start();
    }

    // Drops ads of action type 6 that were already in the previously shown batch
    private void removeDuplicateAds(List<Advertisement> ads) {
        // When nothing was shown before, no filtering is done.
        if (!shownAds.isEmpty()) {
            // Matches are collected first and removed afterwards, since removing from ads while
            // iterating it would throw ConcurrentModificationException.
            List<Advertisement> duplicate = new ArrayList<>();
            for (Advertisement ad: ads) {
                if (ad.getActionType() == 6 &&
                        shownAds.contains(ad)) {
                    duplicate.add(ad);
                    Logger.logVerbose("__duplicate", ad.getName() + "." + ad.getUrl());
                }
            }
            // The caller's list is changed in place, so showAds appends the filtered batch.
            ads.removeAll(duplicate);
        }
        // shownAds then holds only this batch, so the next page is compared against it and not
        // against earlier pages.
        shownAds.clear();
        shownAds.addAll(ads);
    }

    public static ListAdvertisementFragment newInstance(UserHobby hobby, ArrayList<Advertisement> ads){
        // Keys must match the ones read in onViewCreated and setupRecyclerView, which read the
        // arguments without a null check.
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_HOBBY", hobby);
        ListAdvertisementFragment listAdvertisementFragment = new ListAdvertisementFragment();
        bundle.putParcelableArrayList("list_ads", ads);
        listAdvertisementFragment.setArguments(bundle);
        return listAdvertisementFragment;
    }

    @Override
    public void showAds(List<Advertisement> ads, boolean append) {
        // Judged on the size before duplicates are removed: 10 returned with 3 dropped still
        // counts as a full page and keeps load-more on, while 7 returned stops it.
        hasMore = ads.size() >= 10;
        if (append) {
            removeDuplicateAds(ads);
        } else {
            // A refresh starts over: the held list is cleared and shownAds becomes this batch for
            // comparing the next page.
            this.ads.clear();
            shownAds.clear();
            shownAds.addAll(ads);
        }
        swiperefresh.setRefreshing(false);
        // A refreshed batch goes through the same appendAdvertisements call as a load-more page.
        adapter.appendAdvertisements(ads);
    }

    @Override
    public void showError(int code) {
        // Any error, including a failed refresh, removes the footer and stops the refresh indicator.
        swiperefresh.setRefreshing(false);
        adapter.removeLoadingFooter();
    }

    @Override
    public void onError2(Throwable error) {

    }

    @Override
    public void setPresenter(AdvertisementPageContract.AdvertisementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // Presenter callbacks skip all view work once the fragment is no longer added to its
        // activity.
        return isAdded();
    }

    /**
     * Ads from the most recent batch, used by removeDuplicateAds; as a field initializer it exists
     * before onViewCreated uses it.
     */
    List<Advertisement> shownAds = new ArrayList<>();
}
