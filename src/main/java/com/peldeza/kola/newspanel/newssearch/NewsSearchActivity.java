/*
 * Searches ads by keyword within one hobby and lists the results, with a dropdown of earlier
 * queries that appears while typing. A search can start from the intent's query, the keyboard's
 * search action or a history row. Each passes through search, which records the keyword in
 * SearchHistory and asks the NewsSearchPresenterImpl for the first page. The presenter reports
 * back through showLoading, hideLoading, showResults and showError. Tapping a result opens its
 * detail screen, and touching outside the dropdown hides it.
 */
package com.peldeza.kola.newspanel.newssearch;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.advertisement.AdvertisementRepository;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.detail.AdvertisementDetailActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.newspanel.advertisement.NewsSearchUseCase;
import com.peldeza.kola.util.FragmentUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchActivity extends BaseActivity implements NewsSearchContract.View2 {

    /**
     * Intent extra keys shared by start and onCreate; a missing hobby id reads as 0.
     */
    private static String EXTRA_QUERY = "query";
    private static String EXTRA_HOBBY_ID = "hobby_id";
    private static String EXTRA_HOBBY_NAME = "hobby_name";

    @BindView(R.id.edt_search)
    EditText edtSearch;

    @BindView(R.id.btn_back)
    View btnBack;

    @BindView(R.id.rec_search)
    RecyclerView recyclerView;

    @BindView(R.id.rec_history)
    RecyclerView recHistory;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.layout_no_result)
    View layoutNoResult;

    @BindView(R.id.tv_no_result_text)
    TextView tvNoresultText;

    @BindView(R.id.tv_hobby_name)
    TextView tvHobbyName;

    @BindView(R.id.imv_delete_query)
    View imvDeleteQuery;

    private ResultAdapter adAdapter;
    private HistoryAdapter historyAdapter;
    /**
     * Every search asks for page 0 with up to 50 results; no later page is requested here.
     */
    private static int DEFAULT_PAGE = 0;
    private static int PAGE_SIZE = 50;

    private NewsSearchContract.Presenter presenter;

    private int hobbyId;

    /**
     * Builds the intent that onCreate reads. A null or empty query opens the screen without
     * searching.
     */
    public static void start(Context context, int hobbyId, String hobbyName, String query) {
        Intent intent = new Intent(context, NewsSearchActivity.class);
        intent.putExtra(EXTRA_QUERY, query);
        intent.putExtra(EXTRA_HOBBY_ID, hobbyId);
        intent.putExtra(EXTRA_HOBBY_NAME, hobbyName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        ButterKnife.bind(this);

        // The presenter's constructor calls setPresenter on this activity, so it must be created
        // before the search below uses presenter.
        new NewsSearchPresenterImpl(new NewsSearchUseCase(new AdvertisementRepository()), this);

        String query = getIntent().getStringExtra(EXTRA_QUERY);
        hobbyId = getIntent().getIntExtra(EXTRA_HOBBY_ID, 0);
        tvHobbyName.setText(getIntent().getStringExtra(EXTRA_HOBBY_NAME));

        // The text is set before the TextWatcher is added further down. This pre-fill therefore
        // does not reach the watcher, whose historyAdapter does not exist yet at this point.
        if (query != null && !query.isEmpty()) {
            edtSearch.setText(query);
            edtSearch.setSelection(query.length());
            search(query);
        }

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is consumed; other actions return false so the
                // default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(edtSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });

        edtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    SearchHistory.list("");
                }
            }
        });

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // INVISIBLE rather than GONE keeps the clear icon's space in the layout.
                if (charSequence.length() > 0) {
                    imvDeleteQuery.setVisibility(View.VISIBLE);
                } else {
                    imvDeleteQuery.setVisibility(View.INVISIBLE);
                }
                // Returns at most the 5 newest stored queries that start with the typed text. An
                // empty field matches all of them, so the 5 newest overall are listed.
                List<SearchHistory> history = SearchHistory.list(charSequence.toString());

                if (history == null || history.isEmpty()) {
                    recHistory.setVisibility(View.GONE);
                } else {
                    recHistory.setVisibility(View.VISIBLE);
                    // bringToFront makes the dropdown draw above its sibling views.
                    recHistory.bringToFront();
                    historyAdapter.setItems(history);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        imvDeleteQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text runs the TextWatcher, which hides this icon and lists the
                // newest history entries.
                edtSearch.setText("");
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        adAdapter = new ResultAdapter();
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adAdapter);

        historyAdapter = new HistoryAdapter();
        LinearLayoutManager hisLayoutManager = new LinearLayoutManager(this);
        recHistory.setLayoutManager(hisLayoutManager);
        recHistory.setAdapter(historyAdapter);
    }

    /**
     * The keyword is stored in history before the presenter runs. It is therefore recorded even
     * when the presenter drops the request because an earlier search is still running.
     */
    private void search(String keyword) {
        SearchHistory.push(keyword);
        presenter.search(keyword, hobbyId, DEFAULT_PAGE, PAGE_SIZE);
    }

    @Override
    public void setPresenter(NewsSearchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showResults(List<Advertisement> ads) {
        FragmentUtils.hideKeyboard(this, edtSearch);

        // A null or empty list swaps the results list for the no-result layout, whose text is HTML
        // from a string resource. API 24 and later use the fromHtml overload with a flags
        // argument; older releases use the one-argument form.
        if (ads == null || ads.isEmpty()) {
            layoutNoResult.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvNoresultText.setText(Html.fromHtml(getString(R.string.news_search_no_result), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvNoresultText.setText(Html.fromHtml(getString(R.string.news_search_no_result)));
            }
        } else {
            layoutNoResult.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter keeps this list object itself, not a copy.
            adAdapter.setItems(ads);
        }
    }

    @Override
    public void showError(int errorCode) {
        FragmentUtils.hideKeyboard(this, edtSearch);
        // The same fixed message is shown whatever errorCode is.
        Toast.makeText(this, "Rất tiếc, đã có lỗi xảy ra", Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Runs for every touch before the child views receive it.
        Rect outRect = new Rect();
        recHistory.getGlobalVisibleRect(outRect);

        // Hide the history dropdown when touching outside of it
        if (!outRect.contains((int) event.getRawX(), (int) event.getRawY()))
            recHistory.setVisibility(View.GONE);

        // The keyboard is hidden on every touch, even one inside the search field, before the
        // event is passed on unchanged.
        FragmentUtils.hideKeyboard(this, edtSearch);
        return super.dispatchTouchEvent(event);
    }

    public class ResultAdapter extends RecyclerView.Adapter<ViewHolder> {

        private List<Advertisement> items = new ArrayList<>();

        /**
         * Replaces the shown list by reference and redraws all rows. Callers must not pass null,
         * since getItemCount calls size on it.
         */
        public void setItems(List<Advertisement> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.news_search_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(NewsSearchActivity.ViewHolder holder, int position) {
            Advertisement ad = items.get(position);

            // Images load at 200 by 200 pixels, center-cropped and without fade-in, with the small
            // placeholder shown until they are ready.
            Glide.with(getApplicationContext()).load(ad.getImg())
                    .override(200, 200)
                    .dontAnimate()
                    .placeholder(R.mipmap.placeholder_small)
                    .centerCrop()
                    .into(holder.imvView);

            holder.tvTitle.setText(ad.getName());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The boxed ad id is converted to long for the detail intent.
                    startActivity(AdvertisementDetailActivity.createIntentForAdId(NewsSearchActivity.this, ad.getId().longValue()));
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public class HistoryAdapter extends RecyclerView.Adapter<SearchViewHolder> {

        private List<SearchHistory> items = new ArrayList<>();

        public void setItems(List<SearchHistory> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.news_search_history_item, parent, false);
            return new SearchViewHolder(view);
        }

        @Override
        public void onBindViewHolder(NewsSearchActivity.SearchViewHolder holder, int position) {
            SearchHistory history = items.get(position);
            holder.tvQuery.setText(history.getQuery());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Searching a history entry pushes it again with the current time, which moves
                    // it to the top of the newest-first dropdown.
                    search(history.getQuery());
                    recHistory.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


    /**
     * Row holder for search results; ButterKnife fills its fields from the inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imv_news_icon)
        ImageView imvView;

        @BindView(R.id.tv_news_title)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * Row holder for history entries; its single text view is looked up by the id tv_news_title
     * inside the history row layout.
     */
    public class SearchViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_news_title)
        TextView tvQuery;

        public SearchViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public void onError2(Throwable error) {

    }

    @Override
    public boolean isActive() {
        // Always true, so the presenter never skips its callbacks for this view.
        return true;
    }
}
