/*
 * Shows a list of users for a following, follower or blocked view, chosen by intent extras, and
 * lets the viewer follow, unfollow, block or unblock each one. onCreate binds the views and reads
 * the type, status and user id. It then sets the header title and asks the presenter to load
 * users, passing 0 and 2000 along with those values. The presenter answers through showUsers or
 * onError2. showUsers builds the adapter with a listener whose callbacks first change the row's
 * UserInfo in place and redraw, then send the change to the presenter.
 */
package com.peldeza.kola.social.follow;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.customview.RecyclerViewHeader;
import com.peldeza.kola.datalayer.profile.model.GetProfileResponse.UserInfo;
import com.peldeza.kola.datalayer.socialnetwork.SocialNetworkRepository;
import com.peldeza.kola.news.R;
import com.peldeza.kola.social.follow.action.FollowListUseCase;
import com.peldeza.kola.social.profile.ProfileNavigator;
import com.peldeza.kola.util.Dialogs;

import java.util.ArrayList;
import java.util.List;

public class FollowingListActivity extends Activity implements ProfileContract.View {

    @BindView(R.id.recyclerViewHeader)
    RecyclerViewHeader recyclerViewHeader;
    @BindView(R.id.following_rec)
    RecyclerView recyclerFriend;
    @BindView(R.id.tv_title)
    TextView tvHeaderTitle;
    @BindView(R.id.imv_back)
    ImageView imvBack;
    @BindView(R.id.tvNoData)
    TextView tvNoData;

    ListFriendAdapter adapter;

    ProfileContract.Presenter presenter;

    /**
     * Replaced by the list handed to showUsers. The adapter holds that same list, so edits to its
     * UserInfo objects appear on the next redraw.
     */
    List<UserInfo> userList = new ArrayList<>();
    /**
     * Starts at 2 and is overwritten from EXTRA_STATUS, default 2. It is passed to loadUsers, and
     * the value 3 selects the blocked header title.
     */
    int status = 2;

    long userId = 0;

    /**
     * Read from EXTRA_TYPE with default 1. The value 1 picks the first header title and any other
     * value picks the second.
     */
    int listType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_friends);
        // Must run before any @BindView field is touched, since imvBack and tvHeaderTitle are used
        // right below.
        ButterKnife.bind(this);


        imvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        listType = getIntent().getIntExtra("EXTRA_TYPE", 1);
        status = getIntent().getIntExtra("EXTRA_STATUS", 2);

        userId = getIntent().getIntExtra("EXTRA_USERID", 0);

        if (listType == 1) {
            tvHeaderTitle.setText("Đang theo dõi");
        } else {
            tvHeaderTitle.setText("Người theo dõi");
        }

        // status 3: blocked users
        if (status == 3) {
            // Runs after the type-based title, so status 3 overrides the title whichever list type
            // was requested.
            tvHeaderTitle.setText("Người bị chặn");
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerFriend.setLayoutManager(linearLayoutManager);

        // The presenter is built here directly. A later setPresenter call would replace it.
        presenter = new FollowActionPresenter(this, Dispatcher.getCachedInstance(), new FollowListUseCase(new SocialNetworkRepository()));

        // The result arrives asynchronously through showUsers, or through onError2 on failure.
        presenter.loadUsers(listType, 0, 2000, status, userId);
    }


    @Override
    public void showUsers(final List<UserInfo> users) {
        this.userList = users;
        // A new adapter is created on each showUsers call. The callbacks refer to the adapter
        // field, so they always redraw the current adapter.
        adapter = new ListFriendAdapter(this, users, new ListFriendAdapter.ItemActionListener() {
            @Override
            public void onUnfollow(UserInfo userInfo, int index) {
                // Sets the row to a status other than 2 before the request. bindViewHolder then
                // draws the plain follow button at once, without waiting for the server.
                userInfo.setFollowingStatus(1);
                adapter.notifyDataSetChanged();
                presenter.removeUser(userInfo.getId());
            }

            @Override
            public void onBlockToggle(final UserInfo user, int index) {
                // msg serves as both the dialog's confirm button label and the start of the
                // prompt. Follower status 3 means blocked, so it picks the unblock wording.
                String msg = "";
                if (user.getFollowerStatus() == 3) {
                    msg = getString(R.string.unblock_follow);
                } else {
                    msg = getString(R.string.block_follow);
                }
                String confirmMsg = msg + " để cho " + user.getUserName() + " có thể theo dõi bạn";

                Dialogs.showCommonDiamondDialog(FollowingListActivity.this, user.getAvatar(), null, confirmMsg, msg, "Hủy", new Dialogs.DialogCallback() {
                    @Override
                    public void onPositiveClick(Object data) {
                        // The status is read again at confirm time. For example, 3 becomes 2 with
                        // setFollowing(true), and any other value becomes 3 with
                        // setFollowing(false).
                        if (user.getFollowerStatus() == 3) {
                            user.setFollowerStatus(2);
                            adapter.notifyDataSetChanged();
                            presenter.setFollowing(user.getId(), true);//allow following
                        } else {
                            user.setFollowerStatus(3);
                            adapter.notifyDataSetChanged();
                            presenter.setFollowing(user.getId(), false);
                        }
                    }

                    @Override
                    public void onNegativeClick(Object data) {

                    }
                });


            }

            @Override
            public void onFollow(UserInfo userInfo, int index) {
                // Status 2 makes the row show the already-following style straight away, before
                // followUser completes.
                userInfo.setFollowingStatus(2);
                adapter.notifyDataSetChanged();
                presenter.followUser(userInfo.getId(), userInfo.getUserName());
            }

            @Override
            public void onOpenProfile(UserInfo user, int index) {
                ProfileNavigator.openProfile(FollowingListActivity.this, user.getId(), user.getUserName());
            }
        });
        recyclerFriend.setAdapter(adapter);

        // Shows the empty-state text when the loaded list has no users.
        if (adapter.getUsers().isEmpty()) {
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isActive() {
        // Always reports the view as active, whatever the activity's lifecycle state.
        return true;
    }

    @Override
    public void setPresenter(ProfileContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void showLoading(boolean isLoading) {

    }

    @Override
    public void onError2(Throwable e) {
        // An error gets the same empty-state text as an empty result.
        tvNoData.setVisibility(View.VISIBLE);

    }


}
