/*
 * Lists suggested users to follow. onCreate builds a FollowListPresenter from four use cases that
 * share one SocialNetworkRepository and asks it for the list; the presenter answers through
 * showUsers, which creates the adapter. Each row can open a profile, follow a user or confirm an
 * unfollow, and offers a popup to block or unblock. Every row action changes the model and redraws
 * the row before the presenter is told.
 */
package com.peldeza.kola.social.follow;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.socialnetwork.SocialNetworkRepository;
import com.peldeza.kola.datalayer.socialnetwork.model.SearchRes;
import com.peldeza.kola.news.R;
import com.peldeza.kola.social.follow.action.BlockPeopleUseCase;
import com.peldeza.kola.social.follow.action.FollowSuggestionUseCase;
import com.peldeza.kola.social.profile.ProfileNavigator;
import com.peldeza.kola.social.search.friend.CancelFollowTask;
import com.peldeza.kola.social.search.friend.FollowUserTask;
import com.peldeza.kola.util.Dialogs;

import java.util.List;

public class FollowSugggestionActivity extends BaseActivity implements FollowListContract.View2 {
    @BindView(R.id.tv_title)
    TextView tvHeaderTitle;

    @BindView(R.id.following_rec)
    RecyclerView recSuggestion;

    @BindView(R.id.imv_back)
    ImageView imvBack;
    /**
     * Null until showUsers receives a non-empty list. The row handlers use it, and rows only exist
     * once it is set.
     */
    SuggestionAdapter adapter;
    /**
     * Either injected through setPresenter or built in onCreate.
     */
    FollowListContract.Presenter presenter;

    /**
     * Declared as an inner (non-static) class so row listeners can call the activity's followUser,
     * confirmUnfollow and showMoreMenu.
     */
    public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionHolderView> {
        /**
         * Holds the presenter's list directly, and follow-state changes are made on these models
         * in place.
         */
        private List<SearchRes.SocialSearchModel> suggestions;

        public SuggestionAdapter(List<SearchRes.SocialSearchModel> suggestions) {
            this.suggestions = suggestions;
        }

        @Override
        public void onBindViewHolder(SuggestionHolderView holderView, final int position) {
            bindHolder(holderView, position);
        }

        @Override
        public SuggestionHolderView onCreateViewHolder(ViewGroup parent, int viewType) {
            return inflateHolder(parent, viewType);
        }
        public SuggestionHolderView inflateHolder(ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_friend, viewGroup, false);
            return new SuggestionHolderView(v);
        }
        /**
         * Listeners are set again on every bind, so a recycled holder always acts on the model at
         * its current position.
         */
        public void bindHolder(SuggestionHolderView holderView, final int position) {
            final SearchRes.SocialSearchModel model = suggestions.get(position);

            // Loads with the application context, so the request is not tied to this activity's
            // lifecycle. Uri.encode leaves the listed characters, including / : ? & = and %,
            // unchanged and escapes the rest. That keeps the URL structure and existing escapes
            // intact while a space becomes %20.
            Glide.with(FollowSugggestionActivity.this.getApplicationContext())
                    .load(Uri.encode(model.getAvatar(), "@#&=*+-_.,:!?()/~'%"))
                    .centerCrop()
                    .override(200, 200)
                    .dontAnimate()
                    .placeholder(R.mipmap.placeholder_large)
                    .into(holderView.imgProfile);
            holderView.tvTitle.setText(model.getUserName());
            // Only FOLLOWING gets the followed style; every other status shows the follow button.
            if (model.getFollowingStatus() == SearchRes.SocialSearchModel.FOLLOWING) {
                holderView.rnlFollowStatus.setBackgroundResource(R.drawable.btn_bg_corners);
                holderView.tvFollowState.setText("Đang theo dõi");
            } else {
                holderView.rnlFollowStatus.setBackgroundResource(R.drawable.bg_follow);
                holderView.tvFollowState.setText("Theo dõi");
            }

            holderView.rootView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProfileNavigator.openProfile(FollowSugggestionActivity.this, model.getId(), model.getUserName());
                }
            });

            holderView.tvFollowState.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Following happens at once, while unfollowing goes through a confirmation
                    // dialog.
                    if (model.getFollowingStatus() != SearchRes.SocialSearchModel.FOLLOWING) {
                        followUser(model, position);
                    } else {
                        confirmUnfollow(model, position);
                    }
                }
            });
            //Show more menu.
            holderView.imgMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMoreMenu(v, model, position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return suggestions.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_suggestion_follow);
        ButterKnife.bind(this);
        imvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvHeaderTitle.setText("Đề xuất");

        //setup recycler.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recSuggestion.setLayoutManager(mLayoutManager);

        // An existing presenter is kept; a new one is built here only when none is set.
        if (presenter == null) {
            SocialNetworkRepository repository = new SocialNetworkRepository();
            presenter = new FollowListPresenter(this,
                    new FollowSuggestionUseCase(repository),
                    new FollowUserTask(repository),
                    new CancelFollowTask(repository),
                    new BlockPeopleUseCase(repository)
            );
        }
        // The result arrives later through showUsers.
        presenter.loadFollowList(50);
    }

    @Override
    public void onError2(Throwable t) {

    }

    @Override
    public void showLoading(boolean show) {

    }

    @Override
    public void showUsers(List<SearchRes.SocialSearchModel> users) {
        //Initial with user list.
        if (users == null || users.isEmpty()) return;

        // Each non-empty call replaces the adapter with a new one over the given list, while a
        // null or empty list leaves the current rows on screen.
        adapter = new SuggestionAdapter(users);
        recSuggestion.setAdapter(adapter);
    }

    @Override
    public void setPresenter(FollowListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // Always returns true, whatever the lifecycle state.
        return true;
    }

    public class SuggestionHolderView extends RecyclerView.ViewHolder {
        @BindView(R.id.imgProfile)
        ImageView imgProfile;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.imgMore)
        ImageView imgMore;

        @BindView(R.id.tvFollowState)
        TextView tvFollowState;

        @BindView(R.id.rnlFollowStatus)
        RelativeLayout rnlFollowStatus;

        @BindView(R.id.root_view)
        ViewGroup rootView;


        public SuggestionHolderView(View view) {
            super(view);
            // Fills the @BindView fields through the matching holder binding class.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The status is set and the row redrawn before the presenter call, so the label changes to
     * following immediately.
     */
    private void followUser(SearchRes.SocialSearchModel model, int position) {
        model.setFollowingStatus(SearchRes.SocialSearchModel.FOLLOWING);
        adapter.notifyItemChanged(position);
        presenter.followUser(model);
    }

    private void confirmUnfollow(final SearchRes.SocialSearchModel model, final int position) {
        // The dialog text pairs the unfollow label with the user name. Cancelling leaves the model
        // untouched.
        Dialogs.showCommonDiamondDialog(this, model.getAvatar(), null, getString(R.string.dialog_unfollow_botton) + " " + model.getUserName(), getString
                (R.string.dialog_unfollow_botton), "Hủy", new Dialogs.DialogCallback() {
            @Override
            public void onPositiveClick(Object data) {
                // On confirm, the row returns to the follow style, then the user id is passed to
                // hideSuggestion as a long.
                model.setFollowingStatus(SearchRes.SocialSearchModel.FOLLOW_NOTHING);
                adapter.notifyItemChanged(position);
                presenter.hideSuggestion(model.getId().longValue());
            }

            @Override
            public void onNegativeClick(Object data) {
            }
        });
    }

    /**
     * Works on follower status, which is separate from the following status used by the follow
     * button. The dialog and its action label say unblock when the user is FOLLOW_BLOCKED and
     * block otherwise.
     */
    private void confirmBlock(final SearchRes.SocialSearchModel model, final int position) {
        String action = getString(R.string.block_follow);
        if (model.getFollowerStatus() == SearchRes.SocialSearchModel.FOLLOW_BLOCKED) action = getString(R.string.unblock_follow);
        Dialogs.showCommonDiamondDialog(this, model.getAvatar(), null, action + " để cho " + model.getUserName() + " có thể theo dõi bạn", action, "Hủy", new Dialogs
                .DialogCallback() {
            @Override
            public void onPositiveClick(Object data) {
                // Toggles the state. Blocked becomes FOLLOWING and setFollowing gets true; any
                // other status becomes FOLLOW_BLOCKED and gets false. The id is narrowed to an int
                // here.
                if (model.getFollowerStatus() == SearchRes.SocialSearchModel.FOLLOW_BLOCKED) {
                    model.setFollowerStatus(SearchRes.SocialSearchModel.FOLLOWING);
                    presenter.setFollowing(model.getId().intValue(), true);
                } else {
                    model.setFollowerStatus(SearchRes.SocialSearchModel.FOLLOW_BLOCKED);
                    presenter.setFollowing(model.getId().intValue(), false);
                }
                // Redraws the row after either branch.
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onNegativeClick(Object data) {
            }
        });
    }

    private void showMoreMenu(View viewShow, final SearchRes.SocialSearchModel model, final int position) {
        // Anchored to the tapped more icon and aligned to its right.
        PopupMenu popup = new PopupMenu(this, viewShow, Gravity.RIGHT);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the item with id view_profile reacts, and it opens the block or unblock
                // dialog.
                if (item.getItemId() == R.id.view_profile) {
                    confirmBlock(model, position);
                }
                // Returning false reports the click as not consumed.
                return false;
            }
        });
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.listfriend_action, popup.getMenu());
        // Uses the same label choice as confirmBlock, so the menu text matches the dialog that
        // opens.
        String action = getString(R.string.block_follow);
        if (model.getFollowerStatus() == SearchRes.SocialSearchModel.FOLLOW_BLOCKED) action = getString(R.string.unblock_follow);
        // Relabels the first item of listfriend_action, so the menu must have at least one item or
        // getItem(0) throws.
        popup.getMenu().getItem(0).setTitle(action);
        popup.show();
    }
}
