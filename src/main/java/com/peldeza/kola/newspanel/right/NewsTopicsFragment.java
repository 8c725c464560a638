/*
 * Shows news advertisements as one tab per user hobby, with a search bar and a recent-query list
 * on top. setupViews builds the pager and the listeners once per view and asks the presenter for
 * hobbies. showHobbies stores them and requests advertisements, and showAdvertisements groups
 * those by hobby and appends a tab for each hobby that has any. tabHobbies stays aligned with the
 * pager's tab positions, so the current pager index picks the hobby a search runs in. Failures
 * show a retry layout that reloads hobbies after a delay.
 */
package com.peldeza.kola.newspanel.right;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.customview.PagerSlidingTabStrip;
import com.peldeza.kola.datalayer.advertisement.AdvertisementRepository;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.interest.InterestRepository;
import com.peldeza.kola.datalayer.interest.model.UserHobby;
import com.peldeza.kola.home.setting.interesting.InterestingActivity;
import com.peldeza.kola.home.setting.interesting.hobby.InterestLoadTask;
import com.peldeza.kola.news.R;
import com.peldeza.kola.newspanel.adapter.TabPagerAdapter;
import com.peldeza.kola.newspanel.advertisement.NewsListUseCase;
import com.peldeza.kola.newspanel.newssearch.NewsSearchActivity;
import com.peldeza.kola.newspanel.newssearch.SearchHistory;
import com.peldeza.kola.newspanel.pageritem.ListAdvertisementFragment;
import com.peldeza.kola.util.FragmentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsTopicsFragment extends Fragment implements NewsTopicsContract.NewsTopicsView {


    @BindView(R.id.edt_search_new)
    EditText edtSearch;
    @BindView(R.id.tab_layout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rec_history)
    RecyclerView recHistorySeach;
    @BindView(R.id.imv_delete_query)
    View imvDeleteQuery;
    @BindView(R.id.imv_search_bar)
    View imvSearchIc;
    @BindView(R.id.action_bar_layout)
    View layoutActionbar;
    @BindView(R.id.search_bar_layout)
    View layoutSearchBar;
    @BindView(R.id.tv_close_serach)
    View tvCloseSerach;
    @BindView(R.id.imv_hobby_selection)
    View imvHobbySelection;
    @BindView(R.id.retry_layout)
    View retryLayout;
    /**
     * Makes setupViews run its body only once per fragment view, so adapters and listeners are
     * not attached twice.
     */
    boolean viewsInitialized;
    /**
     * Set only when the fragment is attached to an Activity context, and left null otherwise.
     */
    Activity activity;
    /**
     * Hobbies in tab order as last delivered by showHobbies, including those that end up without a
     * tab.
     */
    List<UserHobby> hobbies = new ArrayList<>();
    /**
     * Only hobbies that actually got a tab, in the pager's tab order, so index i here is pager
     * position i.
     */
    private List<UserHobby> tabHobbies = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    /**
     * Kept across view recreation, and assigned either by setPresenter or on the first run of
     * setupViews.
     */
    private NewsTopicsContract.NewsTopicsPresenter presenter;
    private SearchHistoryAdapter historyAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets the next onViewCreated run setupViews again against the freshly bound views.
        viewsInitialized = false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = ((Activity) context);
        }
    }

    /**
     * Supplies an empty argument bundle, since the fragment reads no arguments.
     */
    public static NewsTopicsFragment newInstance() {
        Bundle args = new Bundle();
        NewsTopicsFragment fragment = new NewsTopicsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setupViews() {
        if (viewsInitialized) {
            return;
        }
        viewsInitialized = true;
        // Each view gets a new, empty adapter, so tabHobbies is cleared alongside it to keep both
        // empty and aligned.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), getContext());
        tabHobbies.clear();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
        // The presenter's constructor calls setPresenter(this), so the field is also set from
        // there.
        if (presenter == null) {
            presenter = new NewsTopicsPresenterImpl(Dispatcher.getSingleThreadInstance(),
                new NewsListUseCase(new AdvertisementRepository()),
                new InterestLoadTask(new InterestRepository()), this);
        }
        // Loading hobbies starts the chain that ends in showAdvertisements filling the tabs.
        presenter.loadHobbies();
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returning true consumes the search action even when no search starts, for
                // example with empty text or before any tab exists. Any other action falls through
                // with false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String query = edtSearch.getText().toString();
                    // An empty tabHobbies leaves no tab to index, so the search is skipped.
                    if (query != null && !query.isEmpty() && !tabHobbies.isEmpty()) {
                        // new query
                        FragmentUtils.hideKeyboard(getContext(), edtSearch);
                        // Searches within the hobby at the pager's current position in the tabbed
                        // hobbies list.
                        UserHobby interest = tabHobbies.get(viewPager.getCurrentItem());
                        NewsSearchActivity.start(getContext(), interest.getId(), interest.getHobby(),
                            edtSearch.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = s.toString();
                if (query != null && !query.isEmpty()) {
                    // INVISIBLE keeps the delete icon's space, so the text field does not shift as
                    // text appears.
                    imvDeleteQuery.setVisibility(View.VISIBLE);
                } else {
                    imvDeleteQuery.setVisibility(View.INVISIBLE);
                }
                // Refreshes the history list on every edit with the current text, so the list can
                // appear, disappear or change while typing.
                loadSearchHistory(query);
                // get search history
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        historyAdapter = new SearchHistoryAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recHistorySeach.setLayoutManager(layoutManager);
        recHistorySeach.setAdapter(historyAdapter);
        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining focus shows the history for an empty query, and losing focus changes
                    // nothing.
                    loadSearchHistory("");
                }
            }
        });
        imvDeleteQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text triggers onTextChanged, which hides this icon and reloads the
                // history for "".
                edtSearch.setText("");
            }
        });
        imvSearchIc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The guard avoids reopening the keyboard when the search bar is already showing.
                if (layoutSearchBar.getVisibility() != View.VISIBLE) {
                    layoutSearchBar.setVisibility(View.VISIBLE);
                    layoutActionbar.setVisibility(View.INVISIBLE);
                    FragmentUtils.showKeyboard(getContext(), edtSearch);
                }
            }
        });
        tvCloseSerach.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses the search icon's action: the search bar is hidden, the action bar
                // comes back and the keyboard closes.
                layoutSearchBar.setVisibility(View.INVISIBLE);
                layoutActionbar.setVisibility(View.VISIBLE);
                FragmentUtils.hideKeyboard(getContext(), edtSearch);
            }
        });
        imvHobbySelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentUtils.startActivity(getContext(), InterestingActivity.class);
            }
        });

        retryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps the retry layout for the progress bar, then reloads hobbies after 1000 ms
                // through the view's message queue.
                retryLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                retryLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadHobbies();
                    }
                }, 1000);
            }
        });
    }

    private void loadSearchHistory(String query) {
        List<SearchHistory> histories = SearchHistory.list(query);
        // A null or empty result hides the list. Otherwise the list is shown, raised above its
        // siblings in drawing order and handed to the adapter.
        if (histories == null || histories.isEmpty()) {
            recHistorySeach.setVisibility(View.GONE);
        } else {
            recHistorySeach.setVisibility(View.VISIBLE);
            recHistorySeach.bringToFront();
            historyAdapter.setItems(histories);
        }
    }

    @Override
    public void showHobbies(List<UserHobby> hobbies) {
        if (hobbies != null && !hobbies.isEmpty()) {
            // the hobby with id 6 becomes the first tab
            for (UserHobby userHobby : hobbies) {
                // The loop breaks right after moving the item, so the list is never iterated after
                // being changed. The caller's list is reordered in place, for example [3, 6, 5]
                // becomes [6, 3, 5].
                if (userHobby.getId() == 6) {
                    hobbies.remove(userHobby);
                    hobbies.add(0, userHobby);
                    break;
                }
            }
        }
        // Replaces the stored hobbies rather than appending, then requests the first page of
        // advertisements with more set to false.
        this.hobbies.clear();
        this.hobbies.addAll(hobbies);
        if (hobbies != null) {
            presenter.loadAdvertisements(-2, 10, true, false);
        }
    }

    @Override
    public void showError(int errorCode) {
        // Any hobby load failure swaps the spinner for the retry layout, and the error code is not
        // used.
        retryLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showAdvertisements(List<Advertisement> advertisements, boolean more) {
        retryLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // Groups advertisements by hobby id, keeping their delivery order within each group.
        Map<Integer, ArrayList<Advertisement>> map = new HashMap<>();
        for (Advertisement advertisement : advertisements) {
            if (map.containsKey(advertisement.getHobbyId())) {
                ArrayList<Advertisement> ads = map.get(advertisement.getHobbyId());
                ads.add(advertisement);
            } else {
                ArrayList<Advertisement> ads = new ArrayList<>();
                ads.add(advertisement);
                map.put(advertisement.getHobbyId(), ads);
            }
        }
        // one tab per hobby that has advertisements
        for (UserHobby hobby : hobbies) {
            // Tabs follow the order of hobbies, not of advertisements. For example, hobbies [6, 3,
            // 5] and ads with hobby ids [3, 5, 3] give tab 3 with two ads, then tab 5 with one,
            // and hobby 6 gets no tab.
            ArrayList<Advertisement> list = map.get(hobby.getId());
            if (list != null && !list.isEmpty()) {
                ListAdvertisementFragment fragment = ListAdvertisementFragment
                    .newInstance(hobby, list);
                // Tabs are appended, and adding to tabHobbies right beside addTab keeps its
                // indexes equal to pager positions.
                pagerAdapter.addTab(fragment, hobby.getHobby());
                tabHobbies.add(hobby);
            }
        }
        // The adapter is notified once, after all tabs are added.
        pagerAdapter.notifyTabsChanged();
        layoutActionbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError(int errorCode, boolean more) {
        // A failed follow-up page only shows a short toast and leaves the existing tabs in place.
        // A failed first page shows the retry layout instead.
        if (more) {
            Toast.makeText(getContext(), "Vui lòng kiểm tra kết nối", Toast.LENGTH_SHORT).show();
        } else {
            retryLayout.setVisibility(View.VISIBLE);
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError2(Throwable e) {

    }

    @Override
    public void setPresenter(NewsTopicsContract.NewsTopicsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before acting on each result, so results that arrive after the
        // fragment is removed do not touch its views.
        return isAdded();
    }

    /**
     * Hides the history list when the touch lands outside its on-screen bounds. It returns false
     * in both cases, so the event is never consumed here.
     */
    public boolean handleOutsideTouch(MotionEvent event) {
        Rect historyRect = new Rect();
        recHistorySeach.getGlobalVisibleRect(historyRect);
        if (!historyRect.contains((int) event.getRawX(), (int) event.getRawY())) {
            recHistorySeach.setVisibility(View.GONE);
            return false;
        }
        return false;
    }

    /**
     * Lists saved queries, and tapping one searches that query in the hobby of the current tab.
     */
    public class SearchHistoryAdapter extends RecyclerView.Adapter<SearchViewHolder> {

        private List<SearchHistory> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(SearchViewHolder holder, int position) {
            bindHolder(holder, position);
        }

        @Override
        public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }

        public void setItems(List<SearchHistory> items) {
            // Keeps the given list itself rather than a copy, then redraws all rows.
            this.items = items;
            notifyDataSetChanged();
        }

        public SearchViewHolder inflateHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater()
                .inflate(R.layout.news_search_history_item, parent, false);
            return new SearchViewHolder(view);
        }

        public void bindHolder(SearchViewHolder holder, int position) {
            SearchHistory history = items.get(position);
            holder.tvQuery.setText(history.getQuery());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FragmentUtils.hideKeyboard(getContext(), edtSearch);
                    // There is nothing to search in before any tab exists, though the keyboard has
                    // already been hidden.
                    if (tabHobbies.isEmpty()) {
                        return;
                    }
                    UserHobby interest = tabHobbies.get(viewPager.getCurrentItem());
                    NewsSearchActivity
                        .start(getContext(), interest.getId(), interest.getHobby(), history.getQuery());
                    // push back
                    SearchHistory.push(history.getQuery());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_news_title)
        TextView tvQuery;

        public SearchViewHolder(View itemView) {
            super(itemView);
            // Binds tvQuery from this row's view.
            ButterKnife.bind(this, itemView);
        }
    }
}
