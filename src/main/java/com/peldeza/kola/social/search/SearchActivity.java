/*
 * Searches people when the keyboard's search action fires on a keyword that is not blank, hiding
 * the keyboard first. Each search sends one request for the first 50 matches and swaps in a new
 * adapter with the results. A nonzero code and a thrown error end the same way: the list is
 * cleared, the no-data text hidden and a toast shown. An empty success shows the no-data text.
 * ResultAdapter binds header rows, which have id -1, without an avatar or a click, and binds every
 * other row with an avatar and a tap that opens that person's profile.
 */
package com.peldeza.kola.social.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.socialnetwork.SocialNetworkRepository;
import com.peldeza.kola.datalayer.socialnetwork.model.SearchRes.SocialSearchModel;
import com.peldeza.kola.news.R;
import com.peldeza.kola.social.profile.ProfileNavigator;
import com.peldeza.kola.social.search.friend.SearchFriendsTask;
import com.peldeza.kola.util.FragmentUtils;

import java.util.List;

/**
 * Searches people by name. Followed users who match come first under their own header row; a
 * person's row opens their profile.
 */
public class SearchActivity extends BaseActivity {
    /**
     * Page size of each search; only offset 0 is ever requested, so at most this many rows are
     * asked for.
     */
    private static final int LIMIT = 50;

    private EditText edtSearch;
    private RecyclerView recResult;
    private TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_people);
        edtSearch = (EditText) findViewById(R.id.edt_search);
        recResult = (RecyclerView) findViewById(R.id.recycler_view);
        tvNoData = (TextView) findViewById(R.id.tvNoData);
        recResult.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.imv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Trimmed, so input of only spaces becomes "" and is not sent.
                String keyword = v.getText().toString().trim();
                // Other actions and blank input return false, leaving the event to the default
                // editor handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !keyword.isEmpty()) {
                    // The keyboard goes away before the request is sent, so the results are not
                    // covered.
                    FragmentUtils.hideKeyboard(SearchActivity.this, v);
                    search(keyword);
                    return true;
                }
                return false;
            }
        });
    }

    private void search(String keyword) {
        // A new task and repository are built for every search.
        Dispatcher.getCachedInstance().execute(new SearchFriendsTask(new SocialNetworkRepository()),
                new SearchFriendsTask.SearchFriendsRequest(0, LIMIT, keyword, true),
                new BasePresenter.PresenterCallback<SearchFriendsTask.SearchFriendsResult>() {
                    @Override
                    public void onSuccess(SearchFriendsTask.SearchFriendsResult result) {
                        // A server-side error is handled like the thrown error in onError below.
                        if (result.getCode() != 0) {
                            // Clearing the adapter removes rows from an earlier search so they
                            // don't stay under the error toast.
                            recResult.setAdapter(null);
                            tvNoData.setVisibility(View.GONE);
                            Toast.makeText(SearchActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        List<SocialSearchModel> users = result.getUsers();
                        // For example, zero users shows "no data" over an empty list; one or more
                        // hides it.
                        tvNoData.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
                        // A new adapter per search replaces the old list entirely rather than
                        // updating it.
                        recResult.setAdapter(new ResultAdapter(users));
                    }

                    @Override
                    public void onError(Throwable error) {
                        recResult.setAdapter(null);
                        tvNoData.setVisibility(View.GONE);
                        Toast.makeText(SearchActivity.this, R.string.error_unknown, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Header rows carry the id -1 and only a title.
     */
    private class ResultAdapter extends RecyclerView.Adapter<ResultHolder> {
        /**
         * Held as given and read on each bind and count.
         */
        private final List<SocialSearchModel> users;

        ResultAdapter(List<SocialSearchModel> users) {
            this.users = users;
        }

        @Override
        public ResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ResultHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_people, parent, false));
        }

        @Override
        public void onBindViewHolder(ResultHolder holder, int position) {
            // Final so the click listener below can capture it.
            final SocialSearchModel user = users.get(position);
            holder.tvTitle.setText(user.getUserName());
            // Header rows show only their title; the holder's avatar and listener must be reset
            // because holders are recycled and may have last shown a person.
            if (user.getId() == -1) {
                holder.imgProfile.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
                return;
            }
            // Made visible again, as this recycled holder may have been a header before.
            holder.imgProfile.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load(user.getAvatar()).centerCrop().placeholder(R.mipmap.trial_user).into(holder.imgProfile);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the profile with the id and name of the row that was bound, not of the
                    // holder's current position.
                    ProfileNavigator.openProfile(SearchActivity.this, user.getId(), user.getUserName());
                }
            });
        }

        @Override
        public int getItemCount() {
            return users.size();
        }
    }

    /**
     * Keeps the two child views looked up once per inflated row.
     */
    private static class ResultHolder extends RecyclerView.ViewHolder {
        final ImageView imgProfile;
        final TextView tvTitle;

        ResultHolder(View itemView) {
            super(itemView);
            imgProfile = (ImageView) itemView.findViewById(R.id.imgProfile);
            tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        }
    }
}
