/*
 * Screen showing another user's profile, driven by a presenter through SocialOtherProfileContract.
 * onCreate binds the views, builds a ProfilePresenter with a FollowUserTask over a
 * SocialNetworkRepository, and routes the clicks to one onClick. Each onResume refreshes the
 * join-request badge and asks the presenter to load the profile for the id in the current intent.
 * The presenter calls back showProfile, which stores the UserInfo that most click handlers read.
 * Follow, unfollow and block change userInfo and the views first and only then call the presenter.
 */
package com.peldeza.kola.social.profile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.profile.model.GetProfileResponse;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.datalayer.socialnetwork.SocialNetworkRepository;
import com.peldeza.kola.diamond.notifi.NotificationActivity;
import com.peldeza.kola.diamond.otherprofile.UserProfileInviteMeActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.report.ReportUserMessage;
import com.peldeza.kola.social.follow.FollowingListActivity;
import com.peldeza.kola.social.search.SearchActivity;
import com.peldeza.kola.social.search.friend.FollowUserTask;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.FragmentUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class SocialOtherProfileActivity extends BaseActivity implements View.OnClickListener, SocialOtherProfileContract.SocialOtherProfileView {
    /**
     * Key of the long user-id extra. onResume, follow and unfollow all read the id from it.
     */
    public static String EXTRA_ID = "extra_id";

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgBlock)
    ImageView imgBlock;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    @BindView(R.id.imgProfile)
    ImageView imgProfile;
    @BindView(R.id.tvFullName)
    TextView tvFullName;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvFollowState)
    TextView tvFollowState;
    @BindView(R.id.tvMakeMsg)
    TextView tvMakeMsg;
    @BindView(R.id.tvFollower)
    TextView tvFollower;
    @BindView(R.id.tvFollowing)
    TextView tvFollowing;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tv_noti_count)
    TextView tvBadge;
    @BindView(R.id.vNotify)
    View vNotify;
    @BindView(R.id.lnlFollowing)
    View lnlFollowing;
    @BindView(R.id.lnlFollower)
    View lnlFollower;
    @BindView(R.id.lnlTotalMoney)
    View lnlTotalMoney;


    private SocialOtherProfileContract.SocialOtherProfilePresenter presenter;
    /**
     * Null until the first showProfile callback. While it is null, onClick ignores every view
     * except search, notifications and back.
     */
    GetProfileResponse.UserInfo userInfo;
    ProgressDialog progressDialog;
    /**
     * The block/unblock label. It is computed when a menu opens and reused by showBlockDialog as
     * both the message text and the confirm-button text.
     */
    String actionLabel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_other_profile);
        ButterKnife.bind(this);
        // The null check keeps a presenter that was already given through setPresenter from being
        // replaced.
        if (presenter == null) {
            SocialNetworkRepository repository = new SocialNetworkRepository();
            setPresenter(new ProfilePresenter(this, new FollowUserTask(repository)));
        }
        tvSearch.setOnClickListener(this);
        imgMenu.setOnClickListener(this);
        tvMakeMsg.setOnClickListener(this);
        vNotify.setOnClickListener(this);
        lnlFollower.setOnClickListener(this);
        lnlFollowing.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        tvFollowState.setOnClickListener(this);
        // Created here so that showLoading, which the presenter may call during the load started
        // in onResume, has a dialog to show.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.progress_dialog_message));
        imgBlock.setOnClickListener(this);
        tvMakeMsg.setOnClickListener(this);
        lnlTotalMoney.setOnClickListener(this);
    }

    public static Intent newIntent(Context context, long userId, String userName) {
        Intent intent = new Intent(context, SocialOtherProfileActivity.class);
        intent.putExtra(EXTRA_ID, userId);
        intent.putExtra("EXTRA_USER_NAME", userName);
        // FLAG_ACTIVITY_NEW_TASK lets callers without an activity, such as ProfileNavigator called
        // with a Service, start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    @Override
    public void setPresenter(SocialOtherProfileContract.SocialOtherProfilePresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onClick(View view) {
        // Until a profile arrives, only search, notifications and back pass this check. Every
        // other branch dereferences userInfo.
        if (userInfo == null && view.getId() != R.id.tvSearch && view.getId() != R.id.vNotify && view.getId() != R.id.imgBack)
            return;
        switch (view.getId()) {
            case R.id.tvSearch:
                FragmentUtils.startActivity(this, SearchActivity.class);
                break;
            case R.id.imgMenu:
                // Follower status 3 selects the unblock label; any other value selects the block
                // label.
                if (userInfo.getFollowerStatus() == 3) {
                    actionLabel = getString(R.string.unblock_follow);
                } else {
                    actionLabel = getString(R.string.block_follow);
                }
                PopupMenu popupMenu = new PopupMenu(this, view, Gravity.RIGHT);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.action1:
                                Intent intent = new Intent(SocialOtherProfileActivity.this, DetailProfileActivity.class);
                                intent.putExtra("EXTRA_USER_INFO", userInfo);
                                startActivity(intent);
                                break;
                            case R.id.action3:
                                showBlockDialog();
                                break;
                            case R.id.action4:
                                new ReportUserMessage(SocialOtherProfileActivity.this, userInfo.getId() + "", new ReportUserMessage.ReportCallback() {
                                    @Override
                                    public void onReport(String s, ReportUserMessage.ReportReason reason) {

                                    }
                                }).show();
                                break;

                        }
                        // Returning false reports the item as not consumed, but the action in the
                        // switch has already run.
                        return false;
                    }
                });
                getMenuInflater().inflate(R.menu.other_profile_menu, popupMenu.getMenu());

                // This depends on the menu resource's order: the item at index 2 is the block
                // entry. Its title is replaced only for status 3; otherwise the title from the
                // resource stays.
                if (userInfo.getFollowerStatus() == 3) {
                    popupMenu.getMenu().getItem(2).setTitle(actionLabel);
                }
                popupMenu.show();
                break;
            case R.id.imgBlock:
                if (userInfo.getFollowerStatus() == 3) {
                    actionLabel = getString(R.string.unblock_follow);
                } else {
                    actionLabel = getString(R.string.block_follow);
                }
                // The same anchor as the menu above.
                popupMenu = new PopupMenu(this, view, Gravity.RIGHT);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.action1:
                                showBlockDialog();
                                break;

                        }
                        return false;
                    }
                });
                getMenuInflater().inflate(R.menu.block_action, popupMenu.getMenu());


                if (userInfo.getFollowerStatus() == 3) {
                    // In block_action the block entry is the first item, index 0.
                    popupMenu.getMenu().getItem(0).setTitle(actionLabel);
                }
                popupMenu.show();
                break;
            case R.id.vNotify:
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            case R.id.lnlFollower:
                Intent intent = new Intent(SocialOtherProfileActivity.this, FollowingListActivity.class);
                // EXTRA_TYPE 2 opens the follower list and 1 opens the following list, matching
                // the two rows. Both pass the shown user's id.
                intent.putExtra("EXTRA_TYPE", 2);
                intent.putExtra("EXTRA_USERID", userInfo.getId());
                startActivity(intent);
                break;
            case R.id.lnlFollowing:
                intent = new Intent(SocialOtherProfileActivity.this, FollowingListActivity.class);
                intent.putExtra("EXTRA_TYPE", 1);
                intent.putExtra("EXTRA_USERID", userInfo.getId());
                startActivity(intent);
                break;
            case R.id.tvFollowState:
                // Following status 2 shows the "following" label, so a tap asks to unfollow. Any
                // other status follows at once.
                if (userInfo.getFollowingStatus() == 2) {
                    showUnfollowDialog();
                } else {
                    // The count and label are updated before the presenter's follow call; for
                    // example, 10 followers shows 11 immediately. Setting status 2 afterwards
                    // makes the next tap take the unfollow path.
                    userInfo.setFollowerCount(userInfo.getFollowerCount() + 1);
                    tvFollower.setText(userInfo.getFollowerCount() + "");
                    tvFollowState.setText(R.string.following);
                    // The id and name passed to follow come from the starting intent, not from
                    // userInfo.
                    presenter.follow(getIntent().getLongExtra(EXTRA_ID, 0), getIntent().getStringExtra("EXTRA_USER_NAME"));
                    userInfo.setFollowingStatus(2);
                }
                break;
            case R.id.imgBack:
                onBackPressed();
                break;
            case R.id.lnlTotalMoney:
                boolean isChild = false;
                UserProfile myProfile = RemoteProfileManager.getInstance().getCachedProfile();
                // isChild is true only when the viewer's cached profile names this user as its
                // parent. With no cached profile it stays false.
                if (myProfile != null && myProfile.getUserInfo().getParentId() == userInfo.getId()) {
                    isChild = true;
                }
                intent = UserProfileInviteMeActivity.newIntent(this, userInfo.getId());
                intent.putExtra("EXTRA_FROM_CHILD", isChild);
                startActivity(intent);
                break;
        }
    }

    /**
     * Asks for confirmation before unfollowing. On confirm it restores the follow label, calls
     * presenter.unfollow, sets the following status to -1 and lowers the follower count, for
     * example from 11 back to 10.
     */
    void showUnfollowDialog() {
        if (userInfo == null)
            return;
        Dialogs.showCommonDiamondDialog(this,
                userInfo.getAvatar(), null, getString(R.string.dialog_unfollow_botton) + " " + userInfo.getUserName(),
                getString(R.string.dialog_unfollow_botton), "Hủy", new Dialogs.DialogCallback() {
                    @Override
                    public void onPositiveClick(Object o) {
                        tvFollowState.setText(R.string.follow);
                        presenter.unfollow(getIntent().getLongExtra(EXTRA_ID, 0));
                        userInfo.setFollowingStatus(-1);
                        userInfo.setFollowerCount(userInfo.getFollowerCount() - 1);
                        tvFollower.setText(userInfo.getFollowerCount() + "");
                    }

                    @Override
                    public void onNegativeClick(Object o) {

                    }
                });
    }

    /**
     * On confirm, toggles the follower status between 3 and 2. It calls setBlocked with true when
     * leaving status 3, and the contract names that parameter isUnBlock. actionLabel must already
     * be set by the menu that led here.
     */
    void showBlockDialog() {
        if (userInfo == null)
            return;
        Dialogs.showCommonDiamondDialog(this,
                userInfo.getAvatar(), null, actionLabel + " không cho " + userInfo.getUserName() + " theo dõi bạn",
                actionLabel, "Hủy", new Dialogs.DialogCallback() {
                    @Override
                    public void onPositiveClick(Object o) {
                        if (userInfo.getFollowerStatus() == 3) {
                            userInfo.setFollowerStatus(2);
                            presenter.setBlocked(userInfo.getId(), true);
                        } else {
                            userInfo.setFollowerStatus(3);
                            presenter.setBlocked(userInfo.getId(), false);
                        }
                    }

                    @Override
                    public void onNegativeClick(Object o) {

                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes getIntent return the new intent. The onResume that follows then loads
        // the newly requested user instead of the first one.
        setIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBadge();
        // The profile is reloaded on every resume, so the counts and follow state refresh after
        // the user returns from the lists or the details screen.
        presenter.loadProfile(getIntent().getLongExtra(EXTRA_ID, 0), true);
    }

    void refreshBadge() {
        UserProfile profile = RemoteProfileManager.getInstance().getCachedProfile();
        if (profile != null) {
            // A zero or negative join-request count hides the badge. With no cached profile, the
            // badge keeps whatever state it had before.
            if (profile.getJoinRequestCount() <= 0) {
                tvBadge.setVisibility(View.GONE);
            } else {
                tvBadge.setVisibility(View.VISIBLE);
                tvBadge.setText(profile.getJoinRequestCount() + "");
            }
        }
    }

    @Override
    public void showProfile(final GetProfileResponse.UserInfo info) {
        this.userInfo = info;
        Glide.with(getApplicationContext()).load(info.getAvatar()).centerCrop().placeholder(R.mipmap.trial_user).into(imgProfile);
        // The listener captures info, so the dialog shows the avatar and name of the profile that
        // was loaded when the listener was set.
        imgProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AvatarDialog.newInstance(SocialOtherProfileActivity.this, info.getUserName(), info.getAvatar()).show();
            }
        });

        tvFullName.setText(info.getUserName());
        tvFollower.setText(info.getFollowerCount() + "");
        tvFollowing.setText(info.getFollowingCount() + "");
        tvStatus.setText(info.getStatusMsg());
        if (info.getFollowingStatus() == 2) {
            tvFollowState.setText(R.string.following);
        } else {
            tvFollowState.setText(R.string.follow);
        }
        // German number formatting groups thousands with dots; for example, 1234567 is shown as
        // "1.234.567 đ".
        String totalMoney = NumberFormat.getNumberInstance(Locale.GERMAN).format(info.getTotalMark());
        totalMoney = totalMoney + " đ";
        tvTotalMoney.setText(totalMoney);
    }

    @Override
    public void showErrorMessage(int errorCode) {
        Toast.makeText(this, R.string.error_unknown, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onError2(Throwable e) {

    }

    @Override
    public void showLoading(boolean active) {
        if (active) {
            // The isShowing check stops a second show call when loading is reported as active
            // twice in a row.
            if (!progressDialog.isShowing())
                progressDialog.show();
        } else
            progressDialog.dismiss();
    }
}
