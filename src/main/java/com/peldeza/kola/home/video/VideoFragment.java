/*
 * Builds the view with ButterKnife, creates its presenters once per fragment instance, then starts
 * VideoPresenter and shows a progress bar until showHobbies or showHobbyError answers. Hobbies go
 * into a list that TopicPagerAdapter reads for its page count, titles and topic ids. A new search
 * keyword replaces the result adapter, and the scroll listener asks for further pages, which
 * showVideos appends. Item actions from the search list go to static helpers of VideoTopicFragment
 * together with itemPresenter, and each successful reward report adds to a per-day counter in
 * PrefsHelper. The fragment also listens to the rewarded-video ad instance and asks the presenter
 * to refresh its cache on each reward.
 */
package com.peldeza.kola.home.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.datalayer.advertisement.AdvertisementRepository;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.interest.model.UserHobby;
import com.peldeza.kola.home.appsettings.AppSettingsCache;
import com.peldeza.kola.home.video.detail.VideoDetailActivity;
import com.peldeza.kola.lockscreen.usecase.RewardAdmobUseCase;
import com.peldeza.kola.lockscreen.usecase.ViewAdvertisementUseCase;
import com.peldeza.kola.lockscreen.viewholder.BaseAdViewHolder;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FacebookUtils;
import com.peldeza.kola.util.FormatUtils;
import com.peldeza.kola.util.FragmentUtils;
import com.peldeza.kola.util.PrefsHelper;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Video tab of the main screen: one VideoTopicFragment page per video hobby, and a search bar
 * whose results list under it. VideoPresenter loads the hobbies and the search pages, and reports
 * the points of each rewarded video watched from a list's reward row.
 */
public class VideoFragment extends Fragment implements VideoContract.View2, VideoAdapter.ActionListener, RewardedVideoAdListener {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.imv_search_bar)
    View imvSearchIc;
    @BindView(R.id.action_bar_layout)
    View layoutActionbar;
    @BindView(R.id.search_bar_layout)
    View layoutSearchBar;
    @BindView(R.id.tv_close_serach)
    View tvCloseSerach;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.layout_search_content)
    View layoutSearchContent;
    @BindView(R.id.rec_history)
    RecyclerView recHistorySeach;
    @BindView(R.id.rec_search_result)
    RecyclerView recSearchResult;
    @BindView(R.id.searh_progress)
    ProgressBar searchpPogressBar;
    @BindView(R.id.imv_delete_query)
    View imvDeleteQuery;
    @BindView(R.id.tv_no_result_text)
    TextView tvNoresultText;
    @BindView(R.id.retry_layout)
    View retryLayout;
    @BindView(R.id.progressBar)
    View progressBar;

    /**
     * Kept across view recreation; setPresenter can also replace it.
     */
    private VideoContract.Presenter presenter;
    /**
     * Likes and bookmarks of the search results, as a topic page sends them; it loads no list.
     */
    private TopicVideoContract.Presenter itemPresenter;
    /**
     * Backing data of TopicPagerAdapter; any change must be followed by notifyDataSetChanged.
     */
    private final List<UserHobby> hobbies = new ArrayList<>();
    /**
     * Null until the first page of a search arrives and reset on each new search; the scroll
     * listener and showVideos both read null as no page shown yet.
     */
    private VideoAdapter searchAdapter;
    /**
     * Last searched text, trimmed; load-more requests reuse it.
     */
    private String keyword = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // onViewCreated runs again when the view is rebuilt on the same fragment instance; the
        // check keeps the existing presenters, and any state they hold, instead of building new
        // ones.
        if (presenter == null) {
            AdvertisementRepository repository = new AdvertisementRepository();
            presenter = new VideoPresenter(this, new VideoListUseCase(repository),
                    new ViewAdvertisementUseCase(repository), new RewardAdmobUseCase(repository));
            itemPresenter = new VideoPresenterImpl(getContext(), new VideoListUseCase(repository), null);
        }
        // Registers this fragment on the shared rewarded-video ad instance; of its ad callbacks
        // only onRewarded does anything.
        MobileAds.getRewardedVideoAdInstance(getContext()).setRewardedVideoAdListener(this);
        // The child fragment manager makes the topic pages belong to this fragment rather than to
        // the activity.
        viewPager.setAdapter(new TopicPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        recSearchResult.setLayoutManager(new LinearLayoutManager(getContext()));
        recSearchResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The presenter ignores the call while a page is loading or after the last page.
                if (searchAdapter != null && !recyclerView.canScrollVertically(1)) {
                    // canScrollVertically(1) is false once the list is at its bottom, so any
                    // scroll that reaches the end asks for the next page of the current keyword.
                    presenter.loadVideos(keyword, true);
                }
            }
        });

        imvSearchIc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutSearchBar.setVisibility(View.VISIBLE);
                layoutActionbar.setVisibility(View.INVISIBLE);
                FragmentUtils.showKeyboard(getContext(), edtSearch);
            }
        });
        tvCloseSerach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutSearchBar.setVisibility(View.INVISIBLE);
                // Closing hides the results but leaves keyword and searchAdapter as they were; the
                // next search replaces them.
                layoutSearchContent.setVisibility(View.GONE);
                layoutActionbar.setVisibility(View.VISIBLE);
                FragmentUtils.hideKeyboard(getContext(), edtSearch);
            }
        });
        imvDeleteQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the field only; shown results stay until the next search.
                edtSearch.setText("");
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves other editor actions to their default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                keyword = edtSearch.getText().toString().trim();
                // A blank query is consumed by returning true but starts no search.
                if (!keyword.isEmpty()) {
                    FragmentUtils.hideKeyboard(getContext(), edtSearch);
                    // Dropping the old adapter first makes the coming page build a fresh list, and
                    // it stops the scroll listener from paging the old results in the meantime.
                    searchAdapter = null;
                    recSearchResult.setAdapter(null);
                    tvNoresultText.setVisibility(View.GONE);
                    layoutSearchContent.setVisibility(View.VISIBLE);
                    presenter.loadVideos(keyword, false);
                }
                return true;
            }
        });
        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // Retries the hobby load with the same progress display as the first attempt.
                presenter.start();
            }
        });

        progressBar.setVisibility(View.VISIBLE);
        presenter.start();
    }

    @Override
    public void showHobbies(List<UserHobby> result) {
        progressBar.setVisibility(View.GONE);
        // A null result empties the pager rather than keeping the old pages.
        hobbies.clear();
        if (result != null) {
            hobbies.addAll(result);
        }
        viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showHobbyError(int errorCode) {
        progressBar.setVisibility(View.GONE);
        retryLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVideos(boolean success, List<Advertisement> response, boolean append) {
        // A failed page leaves the current results in place and shows nothing new.
        if (!success) {
            return;
        }
        // The null check also covers a load-more that returns after a new search has reset the
        // adapter: that page is then shown as a fresh list.
        if (!append || searchAdapter == null) {
            searchAdapter = new VideoAdapter(getContext(), new ArrayList<>(response), this);
            recSearchResult.setAdapter(searchAdapter);
            // The no-result text is decided only here, on a fresh list; an empty appended page
            // changes nothing visible.
            tvNoresultText.setVisibility(response.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            searchAdapter.appendItems(response);
        }
    }

    @Override
    public void showLoading() {
        searchpPogressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        searchpPogressBar.setVisibility(View.GONE);
    }

    /**
     * A rewarded video counts toward today's limit, under the key VideoAdapter reads; at the limit
     * the lists drop their reward rows.
     */
    @Override
    public void onActionResult(int errorCode) {
        // The isAdded check guards getContext and getString, which need the fragment attached.
        if (errorCode != 0 || !isAdded()) {
            return;
        }
        // One counter per calendar day: the date in the key starts a new count each day, and keys
        // from earlier days are left in place.
        String key = "admob_video_" + FormatUtils.dateFormat.format(new Date());
        PrefsHelper.putInt(key, PrefsHelper.getInt(key, 0) + 1);
        AppSettingsCache.AppSettings settings = AppSettingsCache.getCachedSettings();
        Toast.makeText(getContext(), getString(R.string.toast_earn_point, settings.getAdmobVideoRewardAmount()), Toast.LENGTH_LONG).show();
        // Example: with a limit of 3, the third rewarded video of the day makes the count 3 and
        // sends the broadcast; later ones send it again, since the test is >=.
        if (PrefsHelper.getInt(key, 0) >= settings.getAdmobVideoLimitReward()) {
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("ACTION_VIDEO_REWARD_LIMIT"));
        }
    }

    @Override
    public void onRewarded(RewardItem reward) {
        presenter.refreshCache();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void setPresenter(VideoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError2(Throwable error) {
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is attached, so a detached fragment counts as inactive.
        return isAdded();
    }

    @Override
    public void onItemClick(Advertisement advertisement, int position) {
        startActivity(VideoDetailActivity.createIntent(getContext(), advertisement));
    }

    @Override
    public void onItemLike(Advertisement advertisement, int position, BaseAdViewHolder holder) {
        VideoTopicFragment.save(itemPresenter, searchAdapter, advertisement, position, holder);
    }

    @Override
    public void onItemAction(Advertisement advertisement, int position, BaseAdViewHolder holder) {
        VideoTopicFragment.like(itemPresenter, searchAdapter, advertisement, position, holder);
    }

    @Override
    public void onLinkAction(String title, String imageUrl, String url) {
        // The helper takes the link before the image URL, the reverse of this method's parameter
        // order.
        FacebookUtils.shareLink(getContext(), title, url, imageUrl);
    }

    @Override
    public void onItemShare(Advertisement advertisement, int position, BaseAdViewHolder holder) {
        // Sharing from a search result opens the detail screen, as a tap does.
        onItemClick(advertisement, position);
    }

    /**
     * One page per loaded hobby, titled with the hobby's name.
     */
    private class TopicPagerAdapter extends FragmentStatePagerAdapter {

        TopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is created from the hobby's id alone.
            return VideoTopicFragment.newInstance(hobbies.get(position).getId());
        }

        @Override
        public int getCount() {
            // Reads the shared list, so the count and titles follow showHobbies once
            // notifyDataSetChanged runs.
            return hobbies.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return hobbies.get(position).getHobby();
        }
    }
}
