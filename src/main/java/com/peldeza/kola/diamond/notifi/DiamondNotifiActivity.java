/*
 * Shows the pending join requests as a paged list and lets the user accept or deny each one.
 * onCreate wires the header and scroll listener, builds a presenter over one DiamondRepository and
 * requests the first page. The presenter answers through showPendings, which creates the
 * PendingAdapter on the first non-empty page and appends to it afterwards. Reaching the bottom
 * adds a null footer row and requests the next page, and the loading and endReached flags keep
 * requests one at a time and stop them after a short page. Accept taps change the row at once and
 * record its position, and onActionResult rolls the row back when the reply reports failure.
 */
package com.peldeza.kola.diamond.notifi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peldeza.kola.base.AlertDialogFragment;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.diamond.DiamondRepository;
import com.peldeza.kola.datalayer.diamond.model.GetPendingRes;
import com.peldeza.kola.diamond.request.AcceptGroup;
import com.peldeza.kola.diamond.request.DenyGroup;
import com.peldeza.kola.diamond.request.GetPendings;
import com.peldeza.kola.diamond.otherprofile.UserProfileActivity;
import com.peldeza.kola.news.R;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;
import java.util.Stack;

public class DiamondNotifiActivity extends BaseActivity implements DiamondNotifiContract.DiamondNotifiView {

    @BindView(R.id.recycler_approval)
    RecyclerView recApproval;
    /**
     * Built in onCreate unless setPresenter already supplied one. The presenter constructor calls
     * setPresenter itself.
     */
    private DiamondNotifiContract.DiamondNotifiPresenter presenter;
    /**
     * Null until the first non-empty page arrives in showPendings.
     */
    PendingAdapter adapter;
    /**
     * Number of pages already loaded. loadNextPage turns it into the start offset, and
     * showPendings increments it when a page arrives.
     */
    private int page;
    /**
     * True from a page request until showPendings or showError runs. While it is set the scroll
     * listener requests nothing.
     */
    private boolean loading;
    /**
     * Set once a page comes back null or with fewer than 25 items. Nothing resets it, so no later
     * page is requested.
     */
    private boolean endReached;
    @BindView(R.id.tv_title)
    TextView tvHeaderTitle;
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.progress_loading)
    ProgressBar loadingProgress;
    /**
     * Holds item positions. Each Accept tap pushes one, and onActionResult takes the oldest per
     * result.
     */
    private Stack<Integer> positionStack;
    /**
     * Made visible only when the first page is empty and no adapter exists yet.
     */
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diamond_noti_activity);
        ButterKnife.bind(this);

        // Must exist before any Accept tap or accept result arrives.
        positionStack = new Stack<>();

        tvHeaderTitle.setText(R.string.approval_act_title);
        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        recApproval.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Stops each scroll event from starting another request while one is in flight or
                // after the last page.
                if (loading || endReached) return;
                int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // load the next page once the end of the list is reached
                if ((visibleItemCount + (((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition())) >= totalItemCount) {
                    // The footer goes in before the request so its spinner row shows while the
                    // page loads. appendItems later removes it again.
                    adapter.addLoadMoreFooter();
                    loadNextPage();
                }

            }
        });

        // Only a missing presenter is built here. The three use cases share one repository.
        if (presenter == null) {
            DiamondRepository repository = new DiamondRepository();
            presenter = new DiamondNotifiPresenterImpl(this, new GetPendings(repository),
                    new AcceptGroup(repository), new DenyGroup(repository));
        }

        // Requests page 0, which means start 0. The rows appear only once showPendings runs.
        loadNextPage();
        recApproval.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).color(Color.parseColor("#FFE2E6E9")).build());
        recApproval.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * loading is set first so scroll callbacks that arrive before the result are ignored. Example:
     * with page 2 the request is start 50, size 25, and page becomes 3 once that page arrives.
     */
    private void loadNextPage() {
        loading = true;
        presenter.loadPending(page * 25, 25);
    }

    @Override
    public void onActionResult(int code) {
        // Example: taps on rows 4 and then 7 hold [4, 7]. The first reply takes 4 and leaves [7].
        // This pairing holds only if replies arrive in the order of the taps.
        int position = positionStack.remove(0);
        // 1948: the group is already full, so the accepted item goes back to pending
        if (code == 1948) {
            showFullGroupDialog();
            adapter.resetStatus(position);
        } else if (code == -1) {
            adapter.resetStatus(position);
        }
    }

    /**
     * Shows a one-button dialog with the group-full title. The button's listener does nothing
     * itself, and setCancelable(false) stops Back or an outside tap from dismissing it.
     */
    private void showFullGroupDialog() {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        dialogFragment.setTitle("Nhóm của bạn đã đầy");
        dialogFragment.setNeutralButton(R.string.dialog_exit, new AlertDialogFragment.OnDialogButtonListener() {
            @Override
            public void onClick() {

            }
        });

        dialogFragment.show(getSupportFragmentManager(), dialogFragment.getClass().getName());
        dialogFragment.setCancelable(false);
    }

    @Override
    public void showLoading() {
        loadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void showPendings(List<GetPendingRes.DiamondPending> pendings, int code) {
        // Cleared first, so a non-zero code also lets the scroll listener try again.
        loading = false;
        // Only code 0 counts as a page. Any other code leaves page, endReached and the list
        // unchanged.
        if (code == 0) {
            page++;
            // Example: 25 items means more may follow, while 24, 0 or null marks the end. A full
            // final page therefore costs one more request, which comes back empty.
            if (pendings == null || pendings.size() < 25) {
                endReached = true;
            }
            // An empty first page shows the notice instead, so adapter stays null.
            if ((pendings == null || pendings.isEmpty()) && adapter == null) {
                tvNotice.setVisibility(View.VISIBLE);
                return;
            }
            if (adapter == null) {
                adapter = new PendingAdapter(this, pendings);
                recApproval.setAdapter(adapter);
            } else {
                // Later pages go through appendItems, which first drops the footer row.
                adapter.appendItems(pendings);
            }
        }
    }

    @Override
    public void showError(String message) {
        // Only the flag is cleared. page is not advanced, so the next scroll retries the same
        // offset.
        loading = false;
    }

    @Override
    public void setPresenter(DiamondNotifiContract.DiamondNotifiPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError2(Throwable e) {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    /**
     * Works on the list it was given and changes it in place. A null element is the footer row,
     * and item statuses are changed on the items themselves.
     */
    public class PendingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * The list object passed in by showPendings. Footer rows and later pages are added to it
         * directly.
         */
        private List<GetPendingRes.DiamondPending> items;
        private Context context;

        public PendingAdapter(Context context, List<GetPendingRes.DiamondPending> items) {
            this.items = items;
            this.context = context;
        }

        /**
         * Adds the footer only when the last element is not already null, so repeated scroll
         * events add at most one. It reads the last element, so the list must not be empty.
         */
        public void addLoadMoreFooter() {
            if (items.get(items.size() - 1) != null) {
                items.add(null);
                notifyItemInserted(getItemCount() - 1);
            }
        }

        public void appendItems(List<GetPendingRes.DiamondPending> pendings) {
            // Takes the last row to be the footer. After the removal, getItemCount() equals the
            // old footer index. Example: 25 items plus the footer make 26, index 25 is removed,
            // and the count of 25 is the removed position.
            items.remove(getItemCount() - 1);
            notifyItemRemoved(getItemCount());
            // A null or empty page just leaves the footer removed. Any added items trigger a full
            // refresh.
            if (pendings != null && !pendings.isEmpty()) {
                items.addAll(pendings);
                notifyDataSetChanged();
            }
        }

        /**
         * Rebinds the row so its Accept and Deny buttons show again.
         */
        public void resetStatus(int position) {
            items.get(position).setStatus(GetPendingRes.Status.PENDING);
            notifyItemChanged(position);
        }

        // a null item is the load-more footer
        @Override
        public int getItemViewType(int position) {
            return items.get(position) != null ? 1 : 2;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 rows use the request layout, and every other type gets the progress footer.
            if (viewType == 1) {
                View view = LayoutInflater.from(context).inflate(R.layout.diamond_pending_item, parent, false);
                return new NormalViewHolder(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.load_more_comment_progress, parent, false);
                return new LoadingViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // For the footer this is null, but only NormalViewHolder rows read it.
            GetPendingRes.DiamondPending item = items.get(position);
            if (holder instanceof NormalViewHolder) {
                final NormalViewHolder viewHolder = (NormalViewHolder) holder;
                // The trial_user image shows while the avatar loads and when it fails.
                Glide.with(getApplicationContext()).load(item.getAvatar())
                        .centerCrop()
                        .placeholder(R.mipmap.trial_user).error(R.mipmap.trial_user).into(viewHolder.imvAvatar);
                viewHolder.tvGroupName.setText(item.getUserName());
                // Tapping the name forwards to the avatar click, so both open the same profile.
                viewHolder.tvGroupName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.imvAvatar.performClick();
                    }
                });
                viewHolder.imvAvatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the requester's profile with acceptExtra set to true.
                        Intent intent = UserProfileActivity.newIntent(
                                DiamondNotifiActivity.this, item.getId().intValue());
                        intent.putExtra(UserProfileActivity.acceptExtra, true);
                        startActivity(intent);
                    }
                });
                // Applied on every bind, because a recycled holder keeps the visibility of its
                // previous row.
                bindButtons(item.getStatus(), viewHolder);
                viewHolder.btnAccept.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is recorded before the request so onActionResult can find
                        // the row. The row shows as joined right away, before any reply.
                        positionStack.add(position);
                        presenter.acceptMember(item.getId().intValue());
                        item.setStatus(GetPendingRes.Status.JOINED);
                        bindButtons(GetPendingRes.Status.JOINED, viewHolder);
                    }
                });
                viewHolder.btnDeny.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No position is recorded for a deny, and the view gets no result back, so
                        // a denied row is never rolled back.
                        presenter.denyMember(item.getId().intValue());
                        item.setStatus(GetPendingRes.Status.DENIED);
                        bindButtons(GetPendingRes.Status.DENIED, viewHolder);
                    }
                });
            }

        }

        /**
         * JOINED shows only the joined label and PENDING shows both buttons. Any other status
         * hides lnButton and shows the status label, leaving the other three views as they were.
         */
        private void bindButtons(GetPendingRes.Status status, NormalViewHolder holder) {

            if (status == GetPendingRes.Status.JOINED) {
                holder.lnButton.setVisibility(View.VISIBLE);
                holder.btnAccept.setVisibility(View.GONE);
                holder.btnDeny.setVisibility(View.GONE);
                holder.tvIsjoined.setVisibility(View.VISIBLE);
                holder.tvStatus.setVisibility(View.GONE);
            } else if (status == GetPendingRes.Status.PENDING) {
                holder.lnButton.setVisibility(View.VISIBLE);
                holder.btnAccept.setVisibility(View.VISIBLE);
                holder.btnDeny.setVisibility(View.VISIBLE);
                holder.tvIsjoined.setVisibility(View.GONE);
                holder.tvStatus.setVisibility(View.GONE);
            } else {
                holder.lnButton.setVisibility(View.GONE);
                holder.tvStatus.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class NormalViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.imv_avatar)
            ImageView imvAvatar;
            @BindView(R.id.tv_group_name)
            TextView tvGroupName;
            @BindView(R.id.btn_accept)
            TextView btnAccept;
            @BindView(R.id.btn_deny)
            TextView btnDeny;
            @BindView(R.id.tv_is_joined)
            View tvIsjoined;
            @BindView(R.id.tv_status)
            View tvStatus;
            @BindView(R.id.ln_btn)
            View lnButton;

            public NormalViewHolder(View itemView) {
                super(itemView);
                // Binds the row's views into the fields above through the row binding class.
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holder for the footer row. It binds nothing, because the progress layout needs no data.
         */
        public class LoadingViewHolder extends RecyclerView.ViewHolder {
            public LoadingViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

}
