/*
 * Shows a list of children grouped by level, highest level first, with an empty state and two
 * invite buttons that open the invite-friends screen. Each resume lazily builds a presenter over a
 * new repository and requests the first page, and the presenter calls back into showLoading,
 * showChildren and hideLoading. showChildren sorts the result, interleaves header entries, and
 * hands the combined list to a nested adapter that renders headers and child rows with two view
 * types. Tapping a child row opens that child's profile.
 */
package com.peldeza.kola.diamond.children;

import android.content.Context;
import android.content.Intent;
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
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.diamond.DiamondRepository;
import com.peldeza.kola.datalayer.diamond.model.GetChildrenRes;
import com.peldeza.kola.diamond.request.GetChildren;
import com.peldeza.kola.diamond.otherprofile.UserProfileActivity;
import com.peldeza.kola.home.invitefriends.InviteFriendsActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FragmentUtils;
import com.peldeza.kola.util.TimeAgo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DiamondChildrenActivity extends BaseActivity implements ChildrenContract.ChildrenView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_title)
    TextView tvHeaderTitle;

    @BindView(R.id.imv_back)
    ImageView imvBack;

    @BindView(R.id.progress_loading)
    ProgressBar loadingProgress;

    @BindView(R.id.ln_empty)
    View lnEmpty;

    @BindView(R.id.tvInvite)
    TextView tvInvite;

    @BindView(R.id.tvInviteBottom)
    TextView tvInviteBottom;

    ChildrenAdapter adapter;

    /**
     * Page size for every load; only page index 0 is ever requested, so only this first page of
     * results is shown.
     */
    private static int pageSize = 100;

    private ChildrenContract.ChildrenPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diamond_children_activity);
        // Binding must follow setContentView because the annotated fields are looked up in the
        // layout just set, and the listener setup below needs them non-null.
        ButterKnife.bind(this);

        tvHeaderTitle.setText(R.string.children_act_title);

        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        tvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentUtils.startActivity(DiamondChildrenActivity.this, InviteFriendsActivity.class);
            }
        });

        tvInviteBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentUtils.startActivity(DiamondChildrenActivity.this, InviteFriendsActivity.class);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The presenter is built once and kept across resumes; later resumes only reload.
        if (presenter == null) {
            DiamondRepository diamondRepository = new DiamondRepository();
            presenter = new ChildrenPresenterImpl(this, new GetChildren(diamondRepository));
        }
        // Reloads page 0 on every resume, so coming back from the invite or profile screen
        // refreshes the list.
        presenter.loadChildren(0, pageSize);
    }

    @Override
    public void setPresenter(ChildrenContract.ChildrenPresenter presenter) {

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
    public void showChildren(List<GetChildrenRes.DiamondChildren> results, int code) {
        // Only code 0 updates the screen; any other code leaves the previous list, empty state and
        // adapter as they were.
        if (code == 0) {
            // A null or empty result shows the empty state but leaves the previous adapter
            // attached.
            if (results == null || results.isEmpty()) {
                lnEmpty.setVisibility(View.VISIBLE);
            } else {
                lnEmpty.setVisibility(View.GONE);

                // addLevelHeaders sorts and inserts into the same list it receives, so results now
                // also holds the header entries; the nonempty check above lets it read element 0.
                results = addLevelHeaders(results);
                // A fresh adapter is built on each successful load rather than updating the old
                // one.
                adapter = new ChildrenAdapter(this, results);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    // Sorts by level and inserts a header item before each level group.
    private List<GetChildrenRes.DiamondChildren> addLevelHeaders(List<GetChildrenRes.DiamondChildren> children) {

        // Sorts in place by descending level using the difference of levels, so levels 1, 3, 2
        // become 3, 2, 1; Collections.sort is stable, so children with equal levels keep their
        // received order.
        Collections.sort(children, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return compareByLevel((GetChildrenRes.DiamondChildren) lhs, (GetChildrenRes.DiamondChildren) rhs);
            }

            public int compareByLevel(GetChildrenRes.DiamondChildren child1, GetChildrenRes.DiamondChildren child2) {
                // Higher levels first
                return child2.getLevel() - child1.getLevel();
            }
        });

        GetChildrenRes.DiamondChildren first = new GetChildrenRes.DiamondChildren();
        // The list is nonempty here because showChildren passes only non-null, nonempty results,
        // so element 0 holds the highest level after sorting and its header goes at index 0.
        int previousLevel = children.get(0).getLevel();
        first.setHeaderTitle("Cấp độ " + previousLevel);
        children.add(0, first);

        // Adds a header wherever the level drops; levels 3, 3, 2, 1 become H3, 3, 3, H2, 2, H1, 1.
        for (int i = 1; i < children.size(); i++) {
            int level = children.get(i).getLevel();
            if (level < previousLevel) {
                GetChildrenRes.DiamondChildren headerChild = new GetChildrenRes.DiamondChildren();
                previousLevel = level;
                headerChild.setHeaderTitle("Cấp độ " + previousLevel);
                children.add(i, headerChild);
                // After the insert at i, the triggering child sits at i+1; this skip plus the loop
                // increment moves past it, so the loop never reads a header's level.
                i++;
            }
        }

        return children;
    }


    /**
     * Holds the combined header-and-child list by reference and renders it with two view types.
     */
    public class ChildrenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<GetChildrenRes.DiamondChildren> items;
        private Context context;

        public ChildrenAdapter(Context context, List<GetChildrenRes.DiamondChildren> items) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getItemViewType(int position) {
            // Header entries are the ones with a non-null title, which only addLevelHeaders sets;
            // they get type 2 and child rows type 1.
            if (items.get(position).getHeaderTitle() != null) {
                return 2;
            }
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            // Type 1 gets the child row layout; any other type falls through to the header layout.
            if (viewType == 1) {
                v = LayoutInflater.from(context).inflate(R.layout.diamod_children_item,
                        parent, false);
                return new NormalViewHolder(v);
            }

            v = LayoutInflater.from(context).inflate(R.layout.diamod_children_header_item,
                    parent, false);
            return new HeaderViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final GetChildrenRes.DiamondChildren item = items.get(position);

            // The holder class follows the view type chosen in getItemViewType, so child entries
            // reach this branch and header entries reach the cast below.
            if (holder instanceof NormalViewHolder) {
                NormalViewHolder normalViewHolder = (NormalViewHolder) holder;

                // Glide loads with the application context, and the same image serves as
                // placeholder while loading and as the fallback when loading fails.
                Glide.with(getApplicationContext()).load(item.getAvatar())
                        .placeholder(R.mipmap.trial_user)
                        .error(R.mipmap.trial_user)
                        .centerCrop().into(normalViewHolder.imvAvatar);

                normalViewHolder.tvGroupName.setText(item.getUserName());
                // The status line is a fixed prefix followed by the child's added date as
                // formatted by TimeAgo.
                normalViewHolder.tvStatus.setText("Bạn đã thêm vào " + TimeAgo.formatTimeAgo(DiamondChildrenActivity.this, item.getDateAdded()));

                // The listener captures the final item, so a tap opens the profile of the child
                // bound at that moment; rebinding a recycled holder replaces the listener.
                normalViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = UserProfileActivity.newIntent(DiamondChildrenActivity.this, item.getId());
                        startActivity(intent);
                    }
                });
            } else {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Only the header at position 0, the highest level's header, hides its divider, so
                // no line appears above the top of the list.
                if (position == 0) {
                    headerViewHolder.divider.setVisibility(View.GONE);
                } else {
                    headerViewHolder.divider.setVisibility(View.VISIBLE);
                }
                headerViewHolder.headerTitle.setText(item.getHeaderTitle());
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

            @BindView(R.id.tv_status)
            TextView tvStatus;

            public NormalViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.header_title)
            TextView headerTitle;

            @BindView(R.id.divider)
            View divider;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onError2(Throwable error) {

    }

    @Override
    public boolean isActive() {
        return false;
    }

}
