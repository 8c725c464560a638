/*
 * Fragment for the user's diamond profile screen. It builds a DiamondProfilePresenter when created
 * and asks it to reload the profile on every resume. It fills its bound views when the presenter
 * calls showProfile. Views are bound with ButterKnife in onViewCreated and blanked until a profile
 * arrives. Clicks on the header, links and panels all go through one onClick switch that starts
 * other screens. Presenter errors become a session-expired dialog, a jump to the authentication
 * screen, or a single shared retry/close dialog.
 */
package com.peldeza.kola.diamond.myprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.authenticate.AuthenticateActivity;
import com.peldeza.kola.base.AlertDialogFragment;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.diamond.children.DiamondChildrenActivity;
import com.peldeza.kola.diamond.findgroup.FindDiamondGroupActivity;
import com.peldeza.kola.diamond.notifi.NotificationActivity;
import com.peldeza.kola.diamond.otherprofile.UserProfileInviteMeActivity;
import com.peldeza.kola.diamond.rewarddetail.DiamodRewardDetailActivity;
import com.peldeza.kola.diamond.tut.DiamondTutActivity;
import com.peldeza.kola.home.invitefriends.InviteFriendsActivity;
import com.peldeza.kola.home.pointhistory.PointHistoryActivity;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.home.startup.VisitStatusUseCase;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.FragmentUtils;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HomeDiamondFragment extends Fragment implements View.OnClickListener, MyProfileContract.MyProfileView {

    /**
     * Non-null only while the connection-error dialog is showing, so showErrorDialog creates at
     * most one at a time. Both dialog buttons reset it to null.
     */
    private AlertDialogFragment errorDialog;

    @BindView(R.id.tvMoiThanhVien)
    TextView tvMoiThanhVien;

    @BindView(R.id.tvTimSuPhu)
    TextView tvTimSuPhu;

    @BindView(R.id.imgProfile)
    ImageView imgProfile;

    @BindView(R.id.tvFullName)
    TextView tvFullName;

    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;

    /**
     * Bound to the tvNumberOfFriend id, but showProfile writes the user's child count here.
     */
    @BindView(R.id.tvNumberOfFriend)
    TextView tvChildCount;

    @BindView(R.id.tvLevel)
    TextView tvLevel;

    @BindView(R.id.tvReadNews)
    TextView tvReadNews;

    @BindView(R.id.lv_invite_me)
    View lnInviteMeView;

    @BindView(R.id.tv_current_day)
    TextView tvCurrentDay;

    @BindView(R.id.ln_children_list)
    View lnChildrenList;

    @BindView(R.id.imv_notifi)
    View imvNotifi;

    @BindView(R.id.tv_noti_count)
    TextView tvNotiCount;

    @BindView(R.id.tvPointInviteMe)
    TextView tvPointInviteMe;

    @BindView(R.id.tvPoitListFriend)
    TextView tvPoitListFriend;

    @BindView(R.id.ln_reward_detail)
    View lnRewardDetail;

    @BindView(R.id.ln_history_reward)
    View lnHistoryReward;

    @BindView(R.id.ln_member)
    View lnMember;

    @BindView(R.id.lnlLevel)
    View lnlLevel;

    @BindView(R.id.tv_title)
    TextView tvHeaderTitle;

    @BindView(R.id.imv_back)
    ImageView imvBack;

    /**
     * Set in onAttach only when the context is an Activity. The invite-me click builds and starts
     * its intent with it.
     */
    Activity activity;

    private MyProfileContract.MyProfilePresenter presenter;

    public HomeDiamondFragment() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle is empty; it is attached so the fragment has a non-null arguments
     * bundle.
     */
    public static HomeDiamondFragment newInstance() {
        HomeDiamondFragment fragment = new HomeDiamondFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();

        RemoteProfileManager dataSource = new RemoteProfileManager();
        // The presenter's constructor calls setPresenter on this fragment, which assigns the same
        // object to presenter a second time.
        presenter = new DiamondProfilePresenter(Dispatcher.getCachedInstance(),
                new FetchProfileUseCase(dataSource), new VisitStatusUseCase(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_diamond, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        tvHeaderTitle.setText(R.string.diamond_title);
        tvHeaderTitle.setOnClickListener(this);
        imvBack.setOnClickListener(this);

        // Today's date in the default locale. With three y letters SimpleDateFormat still prints
        // the full year, because only exactly two letters truncate it.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyy");
        tvCurrentDay.setText(sdf.format(calendar.getTime()));

        tvMoiThanhVien.setOnClickListener(this);
        tvTimSuPhu.setOnClickListener(this);
        imvNotifi.setOnClickListener(this);

        // After onCreate the presenter is already set, so this only builds one if onCreate left it
        // null.
        if (presenter == null) {
            RemoteProfileManager dataSource = new RemoteProfileManager();
            presenter = new DiamondProfilePresenter(Dispatcher.getCachedInstance(),
                    new FetchProfileUseCase(dataSource), new VisitStatusUseCase(), this);
        }
        presenter.cancel();

        tvReadNews.setOnClickListener(this);
        lnInviteMeView.setOnClickListener(this);
        lnChildrenList.setOnClickListener(this);
        lnRewardDetail.setOnClickListener(this);
        lnlLevel.setOnClickListener(this);
        lnHistoryReward.setOnClickListener(this);
        lnMember.setOnClickListener(this);

        // Blanks every profile field and hides the badge, so no stale values show before the load
        // started in onResume answers.
        tvFullName.setText("");
        tvNotiCount.setVisibility(View.GONE);
        tvTotalMoney.setText("");
        tvChildCount.setText("");
        tvLevel.setText("");
        tvPointInviteMe.setText("");
        tvPoitListFriend.setText("");


    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids not listed are ignored. ln_children_list and
        // ln_member both open DiamondChildrenActivity. lnlLevel and tv_title open
        // DiamondTutActivity with different addresses.
        switch (view.getId()) {
            case R.id.tvMoiThanhVien:
                FragmentUtils.startActivity(getContext(), InviteFriendsActivity.class);
                break;
            case R.id.tvTimSuPhu:
                FragmentUtils.startActivity(getContext(), FindDiamondGroupActivity.class);
                break;
            case R.id.tvReadNews:
                FragmentUtils.startActivity(getContext(), MainActivity.class);
                break;
            case R.id.lv_invite_me:
                // The parent id comes from the profile cached in RemoteProfileManager's shared
                // instance, so this needs that cache to hold a profile with user info. It uses the
                // attached activity rather than getContext.
                Intent intent = UserProfileInviteMeActivity.newIntent(activity,
                        RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getParentId());
                activity.startActivity(intent);

                break;
            case R.id.ln_children_list:
                FragmentUtils.startActivity(getContext(), DiamondChildrenActivity.class);
                break;
            case R.id.imv_back:
                getActivity().finish();
                break;
            case R.id.imv_notifi:
                FragmentUtils.startActivity(getContext(), NotificationActivity.class);
                break;
            case R.id.ln_reward_detail:
                FragmentUtils.startActivity(getContext(), DiamodRewardDetailActivity.class);
                break;
            case R.id.ln_history_reward:
                FragmentUtils.startActivity(getActivity(), PointHistoryActivity.class);
                break;
            case R.id.ln_member:
                FragmentUtils.startActivity(getContext(), DiamondChildrenActivity.class);
                break;
            case R.id.lnlLevel:
                DiamondTutActivity.start(getContext(), "http://rewards.example/diamond-01");
                break;
            case R.id.tv_title:
                DiamondTutActivity.start(getContext(), "http://rewards.example/diamond-02");
                break;
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }


    @Override
    public void showProfile(UserProfile profile) {
        // A profile without user info is ignored entirely: no broadcast is sent and no view is
        // updated.
        if (profile.getUserInfo() == null) return;
        // Tells local listeners the current user id through a receive_user_profile broadcast with
        // an EXTRA_USER_ID extra, before any view is filled.
        Intent intent = new Intent("receive_user_profile");
        intent.putExtra("EXTRA_USER_ID", profile.getUserInfo().getId());
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);

        // Loads the avatar with the application context and shows the trial_user mipmap until the
        // image arrives.
        Glide.with(getContext().getApplicationContext())
                .load(profile.getUserInfo().getAvatar())
                .placeholder(R.mipmap.trial_user)
                .into(imgProfile);
        tvFullName.setText(profile.getUserName().trim());
        // German formatting groups thousands with dots, so a total mark of 1234567 becomes
        // "1.234.567 đ". The same formatter is reused for both point fields below.
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.GERMAN);
        String total = formatter.format(profile.getTotalMark()) + " đ";


        // The badge shows the join request count only when it is positive; a zero or negative
        // count hides it.
        if (profile.getJoinRequestCount() > 0) {
            tvNotiCount.setVisibility(View.VISIBLE);
            tvNotiCount.setText(profile.getJoinRequestCount() + "");
        } else {
            tvNotiCount.setVisibility(View.GONE);
        }

        tvTotalMoney.setText(total);
        tvChildCount.setText(profile.getUserInfo().getChildCount() + "");
        tvLevel.setText(profile.getUserInfo().getLevel() + "");
        String pointInviteMe = formatter.format(profile.getUserInfo().getTotalMarkFromParent()) + " đ";
        // Zero and positive amounts get an explicit plus, so 0 becomes "+0 đ" and 2500 becomes
        // "+2.500 đ". Negative amounts keep the formatter's minus, so -300 becomes "-300 đ".
        if (profile.getUserInfo().getTotalMarkFromParent() >= 0) {
            tvPointInviteMe.setText("+" + pointInviteMe);
        } else {
            tvPointInviteMe.setText(pointInviteMe);
        }

        String pointListFriend = formatter.format(profile.getUserInfo().getTotalMarkFromChildren()) + " đ";
        // The same sign rule applies to the mark from children.
        if (profile.getUserInfo().getTotalMarkFromChildren() >= 0) {
            tvPoitListFriend.setText("+" + pointListFriend);
        } else {
            tvPoitListFriend.setText(pointListFriend);
        }
    }

    @Override
    public void showError(int errorCode) {
        // 1800 opens the session-expired dialog and 1935 starts AuthenticateActivity. Every other
        // code falls back to the generic connection-error dialog.
        if (errorCode == 1800) {
            Dialogs.showSessionExpiredDialog(getActivity());
        } else if (errorCode == 1935) {
            FragmentUtils.startActivity(getActivity(), AuthenticateActivity.class);
        } else {
            showErrorDialog();
        }
    }

    @Override
    public void showConnectionError() {
        showErrorDialog();
    }

    @Override
    public void onError2(Throwable t) {
    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void setPresenter(MyProfileContract.MyProfilePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The presenter checks this before touching the UI, so results stop once the fragment is no
     * longer added.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Passes reload true, so a failed load on each resume shows an error instead of staying
        // silent.
        presenter.loadProfile(true);
    }

    private void showErrorDialog() {
        // Shows nothing when the fragment is not added, because the dialog needs the child
        // fragment manager. Shows nothing while a previous dialog is still referenced.
        if (isAdded() && errorDialog == null) {
            errorDialog = new AlertDialogFragment();
            errorDialog.setTitleRes(R.string.alert_dialog_connection_error);
            errorDialog.setMessageRes(R.string.alert_dialog_connection_error_msg);
            errorDialog.setNegativeButton(R.string.dialog_close, new AlertDialogFragment.OnDialogButtonListener() {
                @Override
                public void onClick() {
                    errorDialog.dismiss();
                    errorDialog = null;
                }
            });
            // Retry relaunches the host activity with its own intent, finishing it first, so the
            // whole screen is rebuilt and loads again.
            errorDialog.setPositiveButton(R.string.alert_dialog_retry, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    errorDialog.dismiss();
                    Intent intent = getActivity().getIntent();
                    getActivity().finish();
                    startActivity(intent);
                    errorDialog = null;
                }
            });
            errorDialog.show(getChildFragmentManager(), errorDialog.getClass().getName());
            // Non-cancelable, so only the two buttons close it. Both buttons reset errorDialog; a
            // back-press dismissal would leave it non-null and block every later dialog.
            errorDialog.setCancelable(false);
        }
    }


}
