/*
 * Shows another user's profile and lets the viewer act on group membership through one action
 * button. onCreate binds the views, then initViews builds the presenter, shows a progress dialog
 * and asks the presenter to load the profile for the id in the intent. The presenter reports back
 * through showUserInfo, setChildCount, showError or onError2. userInfo stays null until
 * showUserInfo runs, and the click paths that need it do nothing before then. The accepted flag
 * comes from the intent and is set after a confirmed removal; it decides whether the action button
 * removes the user or goes down the join path.
 */
package com.peldeza.kola.diamond.otherprofile;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.peldeza.kola.diamond.request.GetUserInfo;
import com.peldeza.kola.news.R;
import com.peldeza.kola.social.profile.ProfileNavigator;
import com.peldeza.kola.util.Dialogs;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Serves as the click listener for its own views and as the presenter's view, so the presenter's
 * results arrive as calls on this object.
 */
public class UserProfileActivity extends BaseActivity implements View.OnClickListener, UserProfileInviteMeContract.View2 {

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

    /**
     * Profile last delivered by showUserInfo; null until then, which is why the tvAction and
     * tvProfileAction clicks check it first.
     */
    GetProfileResponse.UserInfo userInfo;

    /**
     * Shown in initViews; showUserInfo, showError and onError2 each dismiss it only if it is still
     * showing, so any number of those callbacks can run.
     */
    ProgressDialog progressDialog;

    @BindView(R.id.tvAction)
    TextView tvAction;

    /**
     * Built in initViews with this activity as its view; setPresenter can replace it.
     */
    UserProfileInviteMeContract.Presenter presenter;

    /**
     * Intent keys for this screen; UserProfileInviteMeActivity reads userIdExtra from here too, so
     * both screens share the same extra.
     */
    public static String userIdExtra = "EXTRA_USER_ID";
    public static String acceptExtra = "EXTRA_ACCEPT";
    @BindView(R.id.tvProfileAction)
    TextView tvProfileAction;

    /**
     * Sets only the user id. acceptExtra is left unset, so a screen opened from this factory
     * starts with accepted false and the button in removal mode.
     */
    public static Intent newIntent(Context context, long userId) {
        Intent intent = new Intent(context, UserProfileActivity.class);
        intent.putExtra(userIdExtra, userId);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView so the ids resolve against the inflated
        // layout, and must precede initViews, which uses the bound views.
        setContentView(R.layout.activity_user_profile);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        presenter = new UserProfileInviteMePresenter(this, new GetUserInfo(new DiamondRepository()));
        tvTitle.setText("Thông tin");
        imgBack.setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        if (getIntent() != null && getIntent().hasExtra(userIdExtra)) {
            // hasExtra already excludes a missing extra, so the 0 default is not used in this
            // call.
            presenter.loadProfile(getIntent().getLongExtra(userIdExtra, 0));
        }

        imgMore.setOnClickListener(this);
        tvAction.setOnClickListener(this);

        tvProfileAction.setOnClickListener(this);

        // A missing extra reads as false. True means the user is not in the viewer's group, and
        // the button gets the "Tham gia nhóm" label.
        accepted = getIntent().getBooleanExtra(acceptExtra, false);

        if(accepted){
            tvAction.setText("Tham gia nhóm");
        }
    }

    /**
     * False means the action button removes this user. True means it goes down the join path. It
     * flips to true after a confirmed removal, so a second tap no longer offers removal.
     */
    boolean accepted = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_back:
                onBackPressed();
                break;
            case R.id.tvAction:
                // Does nothing until showUserInfo has set userInfo, whose avatar and id are read
                // here.
                if (userInfo == null) {
                    break;
                }
                if (!accepted) {
                    // Removal path: after the user confirms the avatar dialog, loadProfileAction
                    // receives the intent's user id. The label then switches, and accepted becomes
                    // true for the next tap.
                    Dialogs.showCommonDiamondDialog(this, userInfo.getAvatar(), null, "Bạn sẽ không nhận được điểm thưởng từ thành viên này nếu xóa khỏi nhóm!", "Đồng ý", "Hủy", new Dialogs.DialogCallback() {
                        @Override
                        public void onPositiveClick(Object o) {
                            presenter.loadProfileAction(getIntent().getLongExtra(userIdExtra, 0));
                            Toast.makeText(UserProfileActivity.this, "Bạn đã hủy thành công", Toast.LENGTH_SHORT).show();
                            tvAction.setText("Tham gia nhóm");
                            accepted = true;
                        }

                        @Override
                        public void onNegativeClick(Object o) {

                        }
                    });
                } else {
                    // Join path: a nonzero parent id in the viewer's cached profile means the
                    // viewer already has a group. Example: parentId 42 shows the already-joined
                    // dialog and returns, while parentId 0 skips it and calls loadFriendCount.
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
                                    // The group id is read from the cache again at click time.
                                    // When it is 0, only the dismissal happens and no screen
                                    // opens.
                                    int groupId = RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getParentId();
                                    if (groupId != 0) {
                                        // The int group id widens to the long that newIntent
                                        // takes, and the leader's profile opens in
                                        // UserProfileInviteMeActivity.
                                        Intent intent = UserProfileInviteMeActivity.newIntent(UserProfileActivity.this, groupId);
                                        startActivity(intent);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
                        dialog.setCancelable(false);
                        // Returning here keeps loadFriendCount from running while the viewer
                        // already has a group.
                        return;
                    }

                    // Reached only when userInfo is loaded, accepted is true, and the viewer's
                    // cached parent id is 0.
                    presenter.loadFriendCount(userInfo.getId());

                }
                break;
            case R.id.tvProfileAction:
                if (userInfo == null) {
                    break;
                }
                // Opens the full profile screen with the loaded id and name, not with the intent's
                // id.
                ProfileNavigator.openProfile(this, userInfo.getId(), userInfo.getUserName());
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
        // getUserName must be non-null here. The name field shows it trimmed, while the title
        // shows it untrimmed.
        tvFullName.setText(userInfo.getUserName().trim());
        // The German locale groups thousands with dots, so a total mark of 1234567 is shown as
        // "1.234.567 đ".
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMAN);
        String diamondTxt = formatter.format(userInfo.getTotalMark()) + " đ";
        tvTotalMoney.setText(diamondTxt);
        // Concatenating with an empty string turns the numeric count and level into text.
        tvChildCount.setText(userInfo.getChildCount() + "");
        tvLevel.setText(userInfo.getLevel() + "");
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        //Set title
        tvTitle.setText("Thông tin về " + userInfo.getUserName());
    }

    /**
     * Opened for result code 1953. Its positive button reads the viewer's cached parent id and, if
     * it is nonzero, opens that group's leader in UserProfileInviteMeActivity.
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
                        Intent intent = UserProfileInviteMeActivity.newIntent(UserProfileActivity.this, groupId);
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
     * Opened for result code 1954. It has only a neutral button, and that button's listener does
     * nothing.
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
        tvAction.setBackgroundResource(R.drawable.btn_bg_light_gray_nomal);
        tvAction.setText(R.string.join_group_wait_for_accept);
        tvAction.setTextColor(Color.BLACK);
        tvAction.setEnabled(false);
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
