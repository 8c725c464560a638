/*
 * Shows a user's point history in one of two modes chosen by the point type argument. Type 2 shows
 * a single invite-point summary from the cached profile. Any other type sets up an expandable list
 * and asks the presenter to load history. The presenter calls back through showLoading,
 * showHistory, showError and onError2. The inner adapter turns PointHistoryGroups into parent
 * rows, one per group, each with child rows for the group's entries. All amounts are passed
 * through FormatUtils.formatNumber and suffixed with " đ".
 */
package com.peldeza.kola.home.pointhistory;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.peldeza.kola.base.AlertDialogFragment;
import com.peldeza.kola.datalayer.pointhistory.model.PointHistoryEntry;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.FormatUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class PointHistoryFragment extends Fragment implements PointHistoryContract.PointHistoryView {
    @BindView(R.id.list_point_history) RecyclerView listPointHistory;
    @BindView(R.id.tv_point) TextView tvPoint;
    @BindView(R.id.imageView) ImageView btnImage;
    @BindView(R.id.tv_point_title) TextView tv_point_title;
    @BindView(R.id.lnlMGM) LinearLayout lnlMGM;
    @BindView(R.id.tv_point_value) TextView tvPointValue;
    /**
     * This stays null until the presenter's constructor calls setPresenter, and onViewCreated
     * dereferences it in the non-invite branch.
     */
    private PointHistoryContract.PointHistoryPresenter presenter;
    /**
     * Created on the first showLoading call and reused after that.
     */
    private ProgressDialog progressDialog;
    private PointHistoryAdapter adapter;
    /**
     * Once set, this field is never reset, so at most one connection error dialog is shown per
     * fragment instance.
     */
    private AlertDialogFragment alertDialog;
    /**
     * Read from the arguments in onViewCreated; a value of 2 selects invite mode, and -1 means the
     * argument was absent.
     */
    private int pointType;

    public static PointHistoryFragment newInstance(int pointTypeId) {
        PointHistoryFragment fragment = new PointHistoryFragment();
        Bundle arguments = new Bundle();
        // The int is stored boxed as an Integer, which the getInt call in onViewCreated reads
        // back.
        arguments.putSerializable("EXTRA_POINT_TYPE", pointTypeId);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.point_history_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        pointType = getArguments().getInt("EXTRA_POINT_TYPE", -1);
        // When no profile is cached, tvPoint keeps the text from the layout.
        if (RemoteProfileManager.getInstance().getCachedProfile() != null) {
            tvPoint.setText(FormatUtils.formatNumber(RemoteProfileManager.getInstance().getCachedProfile().getTotalMark()) + " đ");
        }
        // Invite mode replaces the total-point text with the invite point. The list gets no layout
        // manager, and no load is started.
        if (pointType == 2) {
            lnlMGM.setVisibility(View.VISIBLE);
            tv_point_title.setText(getString(R.string.tv_user_invite_point));
            if (RemoteProfileManager.getInstance().getCachedProfile() != null) {
                tvPoint.setText(FormatUtils.formatNumber(RemoteProfileManager.getInstance().getCachedProfile().getMgmPoint()) + " đ");
                tvPointValue.setText(FormatUtils.formatNumber(RemoteProfileManager.getInstance().getCachedProfile().getMgmPoint()) + " đ");
            }
            btnImage.setImageResource(R.mipmap.invite_friend_point_user);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            listPointHistory.setLayoutManager(layoutManager);
            listPointHistory.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity()).color(Color.parseColor("#FFE2E6E9")).build());
            // The presenter's cancel runs loadHistory, so this line starts the history request
            // that later ends in showHistory, showError or onError2.
            presenter.cancel();
        }
    }

    @Override
    public void showHistory(PointHistoryGroups groups) {
        // Results can arrive after the fragment has detached, and they are dropped in that case.
        if (getActivity() == null) return;

        // The first call creates the adapter over the eleven groups from getChildItemList; later
        // calls go through setGroups and then notifyDataSetChanged.
        if (adapter == null) {
            adapter = new PointHistoryAdapter(getContext(), groups.getChildItemList());
            listPointHistory.setAdapter(adapter);
        } else {
            adapter.setGroups(groups);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading(boolean loading) {
        // showLoading(false) before any show only dismisses a dialog that was never shown.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(getString(R.string.progress_dialog_message));
        }
        if (loading) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setPresenter(PointHistoryContract.PointHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // The presenter checks this before it uses a result, so a fragment that has been removed
        // gets no updates.
        return isAdded();
    }

    @Override
    public void showError(int errorCode) {
        // The numeric response code is put into the toast, for example a code of 5 shows "Error
        // (5)".
        Toast.makeText(getActivity(), "Error (" + errorCode + ")", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onError2(Throwable throwable) {
        // The dialog is shown only while the fragment is attached and no earlier error dialog
        // exists.
        if (alertDialog == null && getActivity() != null) {
            alertDialog = Dialogs.showConnectionErrorDialog(getChildFragmentManager());
        }
    }

    /**
     * A raw-typed expandable adapter whose parent items are PointHistoryGroup and whose child
     * items are PointHistoryEntry. The library's on* callbacks forward to the typed create and
     * bind methods below.
     */
    public class PointHistoryAdapter extends ExpandableRecyclerAdapter {
        private LayoutInflater inflater;

        public PointHistoryAdapter(Context context, List<? extends ParentListItem> groups) {
            super(groups);
            this.inflater = LayoutInflater.from(context);
        }

        public ParentViewHolder createParentViewHolder(ViewGroup parentViewGroup) {
            View view = inflater.inflate(R.layout.point_history_parent_item, parentViewGroup, false);
            return new ParentViewHolder(view);
        }

        public ChildViewHolder createChildViewHolder(ViewGroup childViewGroup) {
            View child = inflater.inflate(R.layout.point_history_child_item, childViewGroup, false);
            return new ChildViewHolder(child);
        }

        /**
         * The cast holds because the parent list is PointHistoryGroups.getChildItemList(), which contains only
         * PointHistoryGroup items.
         */
        public void bindParentViewHolder(ParentViewHolder parentViewHolder, int position, ParentListItem group) {
            PointHistoryGroups.PointHistoryGroup parent = (PointHistoryGroups.PointHistoryGroup) group;
            parentViewHolder.bind(parent);
        }

        public void bindChildViewHolder(ChildViewHolder childViewHolder, int position, Object childListItem) {
            // Children come from PointHistoryGroup.getChildItemList, which holds only entries, so
            // this cast holds.
            PointHistoryEntry entry = (PointHistoryEntry) childListItem;
            childViewHolder.bind(entry);
        }

        // The adapter keeps the groups it was created with.
        public void setGroups(PointHistoryGroups groups) {
        }

        @Override
        public ParentViewHolder onCreateParentViewHolder(ViewGroup viewGroup) {
            return createParentViewHolder(viewGroup);
        }

        @Override
        public ChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
            return createChildViewHolder(viewGroup);
        }

        @Override
        public void onBindParentViewHolder(com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder parentViewHolder, int position, ParentListItem group) {
            // The library holder can be cast to the inner type because onCreateParentViewHolder
            // only ever returns the inner ParentViewHolder.
            bindParentViewHolder((ParentViewHolder)parentViewHolder, position, group);
        }

        @Override
        public void onBindChildViewHolder(com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder childViewHolder, int position, Object childListItem) {
            bindChildViewHolder((ChildViewHolder)childViewHolder, position, childListItem);
        }

        public class ParentViewHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder {
            @BindView(R.id.tv_point_title) TextView tvPointTitle;
            @BindView(R.id.tv_point_value) TextView tvPointValue;
            @BindView(R.id.arrow_expand_imageview) ImageView mArrowExpandImageView;

            public ParentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            @Override
            public void onExpansionToggled(boolean shouldExpandAnimation) {
                super.onExpansionToggled(shouldExpandAnimation);
                // The arrow is turned 180 degrees while the group expands and turned back to 0
                // when it collapses.
                if (shouldExpandAnimation) {
                    mArrowExpandImageView.setRotation(180f);
                } else {
                    mArrowExpandImageView.setRotation(0f);
                }
            }

            /**
             * Sets the group's title from its string resource and its total as formatted text; for
             * example, a total of 1500 becomes the formatted number followed by " đ".
             */
            public void bind(PointHistoryGroups.PointHistoryGroup group) {
                tvPointTitle.setText(group.getTitleResId());
                tvPointValue.setText(FormatUtils.formatNumber(group.getTotal()) + " đ");
                // The arrow appears only for groups with listed entries. The total-point group
                // never receives entries, so its arrow is always hidden.
                if (group.getChildItemList().size() > 0) {
                    mArrowExpandImageView.setVisibility(View.VISIBLE);
                    mArrowExpandImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each tap switches the group between expanded and collapsed according
                            // to its current state.
                            if (isExpanded()) {
                                collapseView();
                            } else {
                                expandView();
                            }
                        }
                    });
                } else {
                    // INVISIBLE hides the arrow but keeps its space in the layout.
                    mArrowExpandImageView.setVisibility(View.INVISIBLE);
                }
            }
        }

        public class ChildViewHolder extends com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder {
            @BindView(R.id.tv_point_title) TextView tvPointTitle;
            @BindView(R.id.tv_point_value) TextView tvPointValue;

            public ChildViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(PointHistoryEntry entry) {
                // A string resource id takes priority over the plain item name. Groups keep only
                // entries with one or the other, so a listed entry always gets a title.
                if (entry.getItemNameStringid() != 0) {
                    tvPointTitle.setText(getString(entry.getItemNameStringid()));
                } else if (entry.getItemName() != null){
                    tvPointTitle.setText(entry.getItemName());
                }
                tvPointValue.setText(FormatUtils.formatNumber(entry.getValue()) + " đ");
            }
        }
    }
}
