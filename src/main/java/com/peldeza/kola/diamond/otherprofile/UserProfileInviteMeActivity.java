/*
 * Shows a profile and sets its single action button from how that user relates to the viewer's
 * cached profile: the viewer's own group leader, a member of the viewer's group, or someone the
 * viewer may ask to join. The user id comes from the intent under UserProfileActivity's key. Id 0
 * shows a join-group panel instead, whose button leaves for group search. Profile loads go through
 * the presenter from initViews and again from onResume, and they land in showUserInfo, which
 * stores userInfo and picks the button label. onClick repeats the same relationship checks at tap
 * time to choose removal, leaving or joining.
 */
package com.peldeza.kola.diamond.otherprofile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peldeza.kola.base.AlertDialogFragment;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.diamond.DiamondRepository;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.profile.model.GetProfileResponse;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.diamond.children.DiamondChildrenActivity;
import com.peldeza.kola.diamond.request.GetUserInfo;
import com.peldeza.kola.diamond.findgroup.FindDiamondGroupActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.social.profile.ProfileNavigator;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.FragmentUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class UserProfileInviteMeActivity extends BaseActivity implements View.OnClickListener, UserProfileInviteMeContract.View2 {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imv_back)
    ImageView imgBack;
    @BindView(R.id.imgProfile)
    ImageView imgProfile;
    @BindView(R.id.tvFullName)
    TextView tvFullName;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvNumberOfFriend)
    TextView tvChildCount;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.imgMore)
    ImageView imgMore;
    @BindView(R.id.tvAction)
    TextView tvAction;
    @BindView(R.id.tvJoinGroup)
    TextView tvJoinGroup;
    @BindView(R.id.lnlJoinGroup)
    LinearLayout lnlJoinGroup;
    @BindView(R.id.imgListFriend)
    ImageView imgListFriend;

    @BindView(R.id.tvProfileAction)
    TextView tvProfileAction;

    /**
     * Created in initViews before any load; onResume checks it for null before loading.
     */
    UserProfileInviteMeContract.Presenter presenter;
    ProgressDialog progressDialog;

    /**
     * Filled by showUserInfo and changed locally after a confirmed removal or leave, so later taps
     * see the new parent id and status.
     */
    GetProfileResponse.UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile_invite_me);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Uses UserProfileActivity's extra key, so the two screens share one extra. Passing 0 opens
     * the join-group panel instead of a profile.
     */
    public static Intent newIntent(Context context, long userId) {
        Intent intent = new Intent(context, UserProfileInviteMeActivity.class);
        intent.putExtra(UserProfileActivity.userIdExtra, userId);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent() != null && getIntent().hasExtra(UserProfileActivity.userIdExtra)) {
            long userId = getIntent().getLongExtra(UserProfileActivity.userIdExtra, 0);
            if (userId != 0 && presenter != null) {
                presenter.loadProfile(userId);
            }
        }
    }

    private void initViews() {
        presenter = new UserProfileInviteMePresenter(this, new GetUserInfo(new DiamondRepository()));
        // The leader title stays unless showUserInfo replaces it with the user's name.
        tvTitle.setText(R.string.leader);
        imgBack.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        if (getIntent() != null && getIntent().hasExtra(UserProfileActivity.userIdExtra)) {
            long userId = getIntent().getLongExtra(UserProfileActivity.userIdExtra, 0);
            // Id 0 means there is no profile to show: the panel and its button appear, no load
            // starts, and the progress dialog is never shown.
            if (userId == 0) {
                lnlJoinGroup.setVisibility(View.VISIBLE);
                tvJoinGroup.setOnClickListener(this);
            } else {
                // The dialog is shown only when a load actually starts; showUserInfo or an error
                // callback dismisses it.
                progressDialog.show();
                presenter.loadProfile(userId);
                lnlJoinGroup.setVisibility(View.GONE);
            }

        }

        imgListFriend.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        tvAction.setOnClickListener(this);
        tvProfileAction.setOnClickListener(this);
    }

    /**
     * Opened for result code 1953. Its positive button opens the viewer's own group leader in a
     * new instance of this screen when the cached parent id is nonzero.
     */
    private void showLeaveGroupDialog() {
        final AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setTitleRes(R.string.diamond_already_joined_msg);
        dialog.setMessageRes(R.string.diamond_already_joined_tip);
        dialog.setNegativeButton(R.string.dialog_close, new AlertDialogFragment.OnDialogButtonListener() {
            @Override
            public void onClick() {

            }
        });
        dialog.setPositiveButton(R.string.diamond_leave_group_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();
                    int groupId = RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getParentId();
                    if (groupId != 0) {
                        Intent intent = UserProfileInviteMeActivity.newIntent(UserProfileInviteMeActivity.this, groupId);
                        startActivity(intent);
                    }
                } catch (Exception e) {

                }
            }
        });
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
        dialog.setCancelable(false);
    }

    /**
     * Opened for result code 1954; its only button is a neutral one with an empty listener.
     */
    private void showJoinedGroupDialog() {
        final AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setTitleRes(R.string.diamond_join_your_group);
        dialog.setNeutralButton(R.string.dialog_exit, new AlertDialogFragment.OnDialogButtonListener() {
            @Override
            public void onClick() {

            }
        });
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
        dialog.setCancelable(false);
    }

    @Override
    public void setChildCount(int resultCode) {
        if (resultCode == 1953) {
            showLeaveGroupDialog();

            return;
        }

        if (resultCode == 1954) {
            showJoinedGroupDialog();
            return;
        }

        tvAction.setText("Chờ duyệt");
        tvAction.setEnabled(false);
        tvAction.setBackgroundResource(R.drawable.btn_bg_light_gray_nomal);
        tvAction.setTextColor(Color.BLACK);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This screen finishes before the search screen starts, so going back from search does
            // not return here.
            case R.id.tvJoinGroup:
                finish();
                FragmentUtils.startActivity(this, FindDiamondGroupActivity.class);
                break;
            case R.id.imv_back:
                onBackPressed();
                break;
            case R.id.imgListFriend:
                FragmentUtils.startActivity(this, DiamondChildrenActivity.class);
                break;
            case R.id.tvProfileAction:
                if (userInfo == null) break;
                ProfileNavigator.openProfile(this, userInfo.getId(), userInfo.getUserName());
                break;
            case R.id.tvAction:
                // Returning here has the same effect as break: nothing happens until a profile has
                // loaded.
                if (userInfo == null) return;

                // isParent holds when the viewed user is the viewer's own parent. isCurrentParent
                // holds when the viewer is the viewed user's parent. Example: a viewer with id 7
                // and parentId 3 gets isParent when viewing user 3, and isCurrentParent when
                // viewing user 9 whose parentId is 7.
                boolean isParent = RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getParentId() == userInfo.getId();


                boolean isCurrentParent = userInfo.getParentId() == RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getId();


                // The removal branch is checked first, so it wins if both relations hold.
                if (isCurrentParent) {
                    Dialogs.showCommonDiamondDialog(this, userInfo.getAvatar(), null, "Bạn sẽ không nhận được điểm từ người chơi này nếu xóa khỏi nhóm", "Đồng ý", "Hủy", new Dialogs.DialogCallback() {
                        @Override
                        public void onPositiveClick(Object o) {
                            // After the request, the local copy gets parent id -1 and status null.
                            // The next tap then no longer matches isCurrentParent (unless the
                            // viewer's id is -1) and can reach the join branch.
                            presenter.loadProfileAction(userInfo.getId());
                            tvAction.setText("Tham gia nhóm");
                            userInfo.setParentId(-1);
                            userInfo.setStatus(null);
                        }

                        @Override
                        public void onNegativeClick(Object o) {

                        }
                    });
                    return;
                }

                if (isParent) {
                    Dialogs.showCommonDiamondDialog(this, userInfo.getAvatar(), null, "Bạn sẽ không nhận được điểm từ người chơi này nếu rời khỏi nhóm", "Đồng ý", "Hủy", new Dialogs.DialogCallback() {
                        @Override
                        public void onPositiveClick(Object o) {
                            // The viewer's cached profile is stored back with parent id 0. Later
                            // taps then see isParent as false, and the hasJoinedGroup check lets a
                            // join go ahead.
                            UserProfile userProfile = RemoteProfileManager.getInstance().getCachedProfile();
                            userProfile.getUserInfo().setParentId(0);
                            RemoteProfileManager.getInstance().cacheProfile(userProfile);
                            // The intent's id, which is the viewed user's id here, goes to
                            // loadDiamondBalance.
                            presenter.loadDiamondBalance(getIntent().getLongExtra(UserProfileActivity.userIdExtra, 0));
                            Toast.makeText(UserProfileInviteMeActivity.this, "Bạn đã hủy thành công", Toast.LENGTH_SHORT).show();
                            tvAction.setText("Tham gia nhóm");

                            userInfo.setStatus(null);
                        }

                        @Override
                        public void onNegativeClick(Object o) {

                        }
                    });
                    return;
                }

                // Status null means no pending request, and the tap goes down the join path.
                // Status 0 means a request is pending, and the tap is ignored. Any other status
                // falls through to break and does nothing.
                if (userInfo.getStatus() == null) {
                    // A nonzero cached parent id means the viewer is still in a group. The dialog
                    // offers to open that group's leader instead of joining here.
                    boolean hasJoinedGroup = RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getParentId() != 0;
                    if (hasJoinedGroup) {
                        final AlertDialogFragment dialog = new AlertDialogFragment();
                        dialog.setTitleRes(R.string.diamond_already_joined_msg);
                        dialog.setMessageRes(R.string.diamond_already_joined_tip);
                        dialog.setNegativeButton(R.string.dialog_close, new AlertDialogFragment.OnDialogButtonListener() {
                            @Override
                            public void onClick() {

                            }
                        });
                        dialog.setPositiveButton(R.string.diamond_leave_group_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    dialog.dismiss();
                                    int groupId = RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getParentId();
                                    if (groupId != 0) {
                                        Intent intent = UserProfileInviteMeActivity.newIntent(UserProfileInviteMeActivity.this, groupId);
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
                        dialog.setCancelable(false);
                        return;
                    }
                    tvTitle.setText("Thông tin về " + userInfo.getUserName());
                    // Reached only when the viewer has no group, is not related to this user, and
                    // has no pending request.
                    presenter.loadFriendCount(userInfo.getId());
                    return;
                } else if (userInfo.getStatus() == 0) {
                    return;
                }

                break;
        }
    }

    @Override
    public void showLoading(boolean isLoading) {

    }

    @Override
    public void showUserInfo(GetProfileResponse.UserInfo userInfo) {

        this.userInfo = userInfo;

        Glide.with(this.getApplicationContext())
                .load(userInfo.getAvatar())
                .centerCrop()
                .placeholder(R.mipmap.trial_user)
                .error(R.mipmap.trial_user)
                .into(imgProfile);
        tvFullName.setText(userInfo.getUserName().trim());
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMAN);
        String diamondTxt = formatter.format(userInfo.getTotalMark()) + " đ";
        tvTotalMoney.setText(diamondTxt);
        tvChildCount.setText(userInfo.getChildCount() + "");
        tvLevel.setText(userInfo.getLevel() + "");
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // The same two relations that onClick computes, evaluated here once per load.
        boolean isParent = RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getParentId() == userInfo.getId();


        boolean isCurrentParent = userInfo.getParentId() == RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getId();


        // Priority is: viewer is the user's parent, then user is the viewer's parent, then the
        // user's status. The title becomes the name in every branch except the leave case, where
        // the title set in initViews stays.
        if(isCurrentParent){
            tvAction.setText("Xóa khỏi nhóm");
            tvTitle.setText("Thông tin về " + userInfo.getUserName());
        }else{
            if(isParent){
                tvAction.setText("Rời khỏi nhóm");
            }else{
                // Status values other than null and 0 leave the button as it was.
                if(userInfo.getStatus() == null){
                    tvAction.setText("Tham gia nhóm");
                    tvTitle.setText("Thông tin về " + userInfo.getUserName());
                }else if (userInfo.getStatus() == 0){
                    tvAction.setText("Chờ duyệt");
                    tvAction.setEnabled(false);
                    tvTitle.setText("Thông tin về " + userInfo.getUserName());
                    tvAction.setBackgroundResource(R.drawable.btn_bg_light_gray_nomal);
                    // The literal set a few lines up is replaced here by the wait-for-accept
                    // string resource.
                    tvAction.setText(R.string.join_group_wait_for_accept);
                    tvAction.setTextColor(Color.BLACK);
                }
            }
        }
    }

    @Override
    public void setPresenter(UserProfileInviteMeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void showError(String error) {
        // Only closes the progress dialog; the error text is not displayed.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onError2(Throwable error) {
        // Like showError, this only closes the progress dialog if it is still up.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
