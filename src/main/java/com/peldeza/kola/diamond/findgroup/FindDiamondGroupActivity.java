/*
 * Shows a paged, searchable list of groups and lets the user ask to join them. onCreate wires the
 * search box, back button and scroll listener, builds the presenter and asks for the first page.
 * Each page of 25 comes back through showGroups, which creates the adapter for the first page of a
 * query and appends later pages to it. Scrolling to the end adds a null placeholder row and
 * requests the next page, while a new or cleared query resets paging and drops the adapter. Join
 * taps mark a row as pending at once and queue its position, and onJoinResult later takes that
 * position and may revert the row.
 */
package com.peldeza.kola.diamond.findgroup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peldeza.kola.base.AlertDialogFragment;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.diamond.DiamondRepository;
import com.peldeza.kola.datalayer.diamond.model.GetDiamondGroupRes;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.diamond.request.GetGroups;
import com.peldeza.kola.diamond.request.JoinGroup;
import com.peldeza.kola.diamond.otherprofile.UserProfileInviteMeActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.social.profile.ProfileNavigator;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class FindDiamondGroupActivity extends BaseActivity implements FindGroupContract.View2 {

    @BindView(R.id.recycler_view) RecyclerView recGroups;

    @BindView(R.id.search_view) SearchView searchView;

    @BindView(R.id.tv_title) TextView tvHeaderTitle;

    @BindView(R.id.imv_back) ImageView imvBack;

    @BindView(R.id.progress_loading) ProgressBar loadingProgress;

    @BindView(R.id.tv_notice_no_result) TextView tvNoResults;

    private FindGroupContract.Presenter presenter;

    /**
     * Number of pages already loaded. loadNextPage uses it for the offset page * 25 and
     * showGroups increments it when a page arrives with code 0.
     */
    private int page;

    /**
     * isLoading blocks a second request while one is outstanding; isLastPage stops further
     * requests once a short page has arrived.
     */
    private boolean isLoading, isLastPage;

    /**
     * Null when no search text is set; it is passed unchanged as the name filter and also keeps
     * the no-results notice hidden.
     */
    private String query = null;

    /**
     * Replies still due for queries replaced since; the dispatcher has one thread, so they come
     * first and are dropped.
     */
    private int staleReplies;

    /**
     * Adapter positions of join taps awaiting a result. onJoinResult takes the oldest one, so
     * results are matched first in, first out.
     */
    private Stack<Integer> joinStack;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_diamond_group_activity);
        ButterKnife.bind(this);
        // Created before any row can be bound, since join taps push onto it.
        joinStack = new Stack<>();
        tvHeaderTitle.setText(R.string.find_group_act_title);
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // While the search box is open, back collapses it instead of leaving the screen.
                if (searchView.isIconified()) {
                    onBackPressed();
                } else {
                    searchView.clearFocus();
                    searchView.setIconified(true);
                }


            }
        });
        recGroups.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At most one page request is in flight, and none once the last page has arrived.
                if (isLoading || isLastPage) {
                    return;
                }
                int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int firstVisibleItemPosition =
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Fires when the last item is in view: with 5 visible rows starting at position 20
                // of 25, 20 + 5 >= 25 triggers the next load.
                if (firstVisibleItemPosition + visibleItemCount >= totalItemCount) {
                    // Null until the first page of a query arrives; in that case the request still
                    // goes out, just without a placeholder row.
                    if (adapter != null) {
                        adapter.showLoadMore();
                    }
                    loadNextPage();
                }


            }


        });


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override public boolean onQueryTextSubmit(String query) {
                // A new query restarts paging at offset 0 and discards the adapter, so the next
                // reply builds a fresh list instead of appending to the old one.
                page = 0;
                isLastPage = false;
                adapter = null;
                // A request for the old query may still be out and its reply must be skipped: with
                // page 2 in flight, submitting "abc" makes staleReplies 1, the old reply is
                // dropped, and the next reply fills the list.
                if (isLoading) staleReplies++;
                FindDiamondGroupActivity.this.query = query;
                loadNextPage();
                return false;
            }

            @Override public boolean onQueryTextChange(String newText) {
                // Only clearing the text reloads, with no filter; typing alone does not search
                // until submit.
                if (newText.isEmpty()) {
                    page = 0;
                    isLastPage = false;
                    adapter = null;
                    if (isLoading) staleReplies++;
                    FindDiamondGroupActivity.this.query = null;
                    loadNextPage();
                }
                return false;
            }
        });


        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);



// The absolute width of the available display size in pixels.
        int displayWidth = dm.widthPixels;
        // Caps the search box at 85% of the screen width, e.g. 918 px on a display 1080 px wide.
        searchView.setMaxWidth((int) (displayWidth * 0.85F));

        // The presenter's constructor calls setPresenter, which stores nothing here, so the field
        // is assigned directly.
        if (presenter == null) {
            DiamondRepository repository = new DiamondRepository();
            presenter = new FindGroupPresenter(this, new GetGroups(repository), new JoinGroup(repository));
        }
        loadNextPage();
        recGroups.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(Color.parseColor("#FFE2E6E9")).build());
        // The scroll listener casts the layout manager to LinearLayoutManager, so it has to stay
        // that type.
        recGroups.setLayoutManager(new LinearLayoutManager(this));


        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                // The title is hidden while typing and comes back only if focus leaves with an
                // empty query, so it stays hidden while a search result is shown.
                if (hasFocus) {
                    tvHeaderTitle.setVisibility(View.GONE);
                } else {
                    if (searchView.getQuery() == null
                            || searchView.getQuery().toString().isEmpty()) {


                        tvHeaderTitle.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    // Requests the next page of 25 groups for the current query
    private void loadNextPage() {
        // Set before the request so the scroll listener does not ask for the same page again. The
        // page count advances on success, not here.
        isLoading = true;
        presenter.searchGroups(page * 25, 25,
                query);
    }

    /**
     * The presenter is created and stored in onCreate instead, so nothing is kept here.
     */
    @Override public void setPresenter(FindGroupContract.Presenter presenter) {

    }

    @Override public void showLoading() {
        loadingProgress.setVisibility(View.VISIBLE);
    }

    @Override public void hideLoading() {
        loadingProgress.setVisibility(View.GONE);
    }

    @Override public void showGroups(List<GetDiamondGroupRes.People> people, int code) {
        // Replies for replaced queries arrive first and are dropped without touching isLoading,
        // since the current query's request is still outstanding.
        if (staleReplies > 0) {
            staleReplies--;
            return;
        }
        // Cleared for any code, so a non-zero code ends this request without advancing the page
        // and a later scroll asks for the same page again.
        isLoading = false;

        if (code == 0) {
            ++page;
            // A page shorter than 25, or no list at all, means no more data: 24 rows stops paging,
            // while 25 rows lets scrolling ask for offset 25.
            if (people == null || people.size() < 25) {
                isLastPage = true;
            }

            // First page of this query: a new adapter replaces the old list and the view scrolls
            // back to the top.
            if (adapter == null) {
                adapter = new DiamondGroupAdapter(this,
                        people != null ? people : new ArrayList<GetDiamondGroupRes.People>());
                recGroups.setAdapter(adapter);
                recGroups.scrollToPosition(0);
                // Reads as (non-empty page) or (no query), so an empty unfiltered list hides the
                // notice while an empty search shows it with the query filled into the string
                // resource.
                if (people != null && !people.isEmpty() || query == null) {
                    tvNoResults.setVisibility(View.GONE);
                } else {
                    tvNoResults.setVisibility(View.VISIBLE);
                    String content = getString(R.string.diamond_notice_search_no_result);
                    tvNoResults.setText(String.format(content, query));
                }
            } else {
                // Later pages first drop the placeholder row that showLoadMore added, then add the
                // new rows.
                adapter.appendPeople(people);
            }
        }
    }

    @Override public void onError2(Throwable throwable) {

    }

    @Override public boolean isActive() {
        return false;
    }

    @Override public void onError(String msg) {
        // A stale failure is consumed the same way as a stale success, keeping the count in step
        // with the replies.
        if (staleReplies > 0) {
            staleReplies--;
            return;
        }
        // Clearing the flag lets the next scroll retry the same page, since page only advances on
        // success.
        isLoading = false;
    }

    /**
     * Null between a new query and its first successful reply; showGroups creates it and both
     * query listeners reset it.
     */
    DiamondGroupAdapter adapter;

    public class DiamondGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;

        /**
         * Group rows plus, while a page is loading, one trailing null that stands for the progress
         * row.
         */
        private List<GetDiamondGroupRes.People> people;

        public DiamondGroupAdapter(Context context, List<GetDiamondGroupRes.People> people) {
            this.people = people;
            this.context = context;
        }

        /**
         * Adds the placeholder only if the last row is not one already, so repeated scroll events
         * add at most one.
         */
        public void showLoadMore() {
            if (people.get(people.size() - 1) != null) {
                people.add(null);
                notifyItemInserted(getItemCount() - 1);
            }
        }

        public void appendPeople(List<GetDiamondGroupRes.People> people) {
            //remove load more progress
            this.people.remove(getItemCount() - 1);
            notifyItemRemoved(getItemCount());

            if (people != null && !people.isEmpty()) {
                this.people.addAll(people);
                // Full refresh after appending, so row numbers and bindings are redrawn.
                notifyDataSetChanged();
            }
        }

        // 1: group row, 2: load more progress row
        @Override public int getItemViewType(int position) {
            return people.get(position) != null ? 1
                    : 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Type 1 inflates a group row; any other type gets the progress row, which binds no
            // data.
            if (viewType == 1) {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.find_diamod_group_item, parent, false);
                return new NormalViewHolder(view);
            } else {
                view = LayoutInflater.from(context)
                        .inflate(R.layout.load_more_comment_progress, parent, false);
                return new LoadMoreViewHolder(view);
            }
        }

        /**
         * Sets the joined flag on the row at idx and redraws it; idx comes from joinStack.
         */
        public void setJoined2(int idx, boolean isJoined)
        {
            people.get(idx).setJoined(isJoined);
            notifyItemChanged(idx);
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final GetDiamondGroupRes.People item = this.people.get(position);

            // Placeholder rows hold null and skip all binding.
            if (holder instanceof NormalViewHolder) {
                final NormalViewHolder viewHolder = (NormalViewHolder) holder;
                // The avatar shows the same fallback image while it loads and if loading fails.
                Glide.with(getApplicationContext()).load(item.getAvatar()).placeholder(R.mipmap.trial_user).centerCrop()
                        .error(R.mipmap.trial_user).into(viewHolder.imvAvatar);
                viewHolder.tvGroupName.setText(item.getUserName());
                viewHolder.tvMemberCount.setText(
                        item.getMemberCount() + " Th\u00e0nh vi\u00ean");

                if (item.isJoined()) {
                    viewHolder.btnJoin.setBackgroundResource(R.drawable.btn_bg_gray);
                    viewHolder.btnJoin.setText(R.string.join_group_wait_for_accept);

                } else {
                    viewHolder.btnJoin.setBackgroundResource(R.drawable.btn_bg_orange_nomal_2);
                    viewHolder.btnJoin.setText(R.string.btn_join_group);
                }

                // Shows the 1-based rank, e.g. position 0 prints "1.".
                viewHolder.tvStatus.setText((position + 1) + ".");

                viewHolder.btnJoin.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // A row already marked as joined sends no second request.
                        if (item.isJoined()) {
                            return;
                        }
                        // The position is queued before the request so onJoinResult can find the
                        // row; the button then switches to the pending look at once, before the
                        // server replies.
                        joinStack.add(position);
                        presenter.joinGroup(item.getId());
                        item.setJoined(true);
                        viewHolder.btnJoin.setBackgroundResource(R.drawable.btn_bg_gray);
                        viewHolder.btnJoin.setText(R.string.join_group_wait_for_accept);
                    }
                });

                viewHolder.imvAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        // Opens the profile for this group's id and name.
                        ProfileNavigator.openProfile(context, item.getId(), item.getUserName());
                    }
                });
            }
        }

        @Override public int getItemCount() {
            return people.size();
        }

        public class NormalViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.imv_avatar) ImageView imvAvatar;

            @BindView(R.id.tv_group_name) TextView tvGroupName;

            @BindView(R.id.tv_member_count) TextView tvMemberCount;

            @BindView(R.id.btn_join) Button btnJoin;

            @BindView(R.id.tvStatus) TextView tvStatus;

            public NormalViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class LoadMoreViewHolder extends RecyclerView.ViewHolder {

            public LoadMoreViewHolder(View itemView) {
                super(itemView);
            }
        }
    }




    /**
     * Codes 1953, 1954 and 1955 each show their dialog and revert the oldest pending row. Other
     * codes leave it joined. Exceptions, such as an empty stack, are ignored.
     */
    @Override public void onJoinResult(int requestResult) {
        try {
            int joinIndex = joinStack.remove(0);

            // Rejected join: explain why and revert the button
            switch (requestResult) {
                case 1953:
                    showAlreadyJoinedDialog();
                    adapter.setJoined2(joinIndex, false);
                    break;
                case 1954:
                    showJoinYourGroupDialog();
                    adapter.setJoined2(joinIndex, false);
                    break;
                case 1955:
                    showGroupLimitDialog();
                    adapter.setJoined2(joinIndex, false);
                    break;
                // -1 is what the presenter sends when the join call fails, so the row reverts
                // without any dialog.
                case -1:
                    adapter.setJoined2(joinIndex, false);
                    break;
                // Any other code, success included, leaves the row showing as pending.
                default:
                    break;
            }
        }catch (Exception ex)
        {
        }
    }

    private void showAlreadyJoinedDialog() {
        final AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setTitleRes(R.string.diamond_already_joined_msg);
        dialog.setMessageRes(R.string.diamond_already_joined_tip);
        dialog.setNegativeButton(R.string.dialog_close, new AlertDialogFragment.OnDialogButtonListener() {
            @Override public void onClick() {

            }
        });
        // Leaving is offered by opening the profile for the cached profile's parentId; failures
        // along the way, such as no cached profile, are ignored.
        dialog.setPositiveButton(R.string.diamond_leave_group_btn, new View.OnClickListener(){
            @Override public void onClick(View v) {
                try {
                    dialog.dismiss();
                    int parentId = RemoteProfileManager.getInstance()
                            .getCachedProfile()
                            .getUserInfo()
                            .getParentId();

                    // With parentId 0 nothing opens; the dialog has already been dismissed.
                    if (parentId != 0) {
                        Intent intent = UserProfileInviteMeActivity.newIntent(
                                FindDiamondGroupActivity.this, parentId);
                        startActivity(intent);
                    }
                }catch (Exception ex)
                {
                }
            }
        });
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
        // Set after show, so the dialog closes only through its buttons, not through back or a tap
        // outside.
        dialog.setCancelable(false);
    }

    private void showJoinYourGroupDialog() {
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setTitleRes(R.string.diamond_join_your_group);
        // Only an exit button is offered, and its listener adds no action.
        dialog.setNeutralButton(R.string.dialog_exit, new AlertDialogFragment.OnDialogButtonListener() {
            @Override public void onClick() {

            }
        });
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
        dialog.setCancelable(false);
    }

    private void showGroupLimitDialog() {
        AlertDialogFragment dialog = new AlertDialogFragment();
        // Same single-button, non-cancelable dialog as the own-group case, with the group-limit
        // title.
        dialog.setTitleRes(R.string.diamond_group_limit_msg);
        dialog.setNeutralButton(R.string.dialog_exit, new AlertDialogFragment.OnDialogButtonListener() {
            @Override
            public void onClick() {

            }
        });
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
        dialog.setCancelable(false);
    }

}
