/*
 * Shows the personal screen. It binds its views with ButterKnife, opens a different screen for
 * each row tapped, and displays the profile and unread badge delivered by the presenter.
 * onViewCreated binds the views and calls initialize, which creates the presenter once. onStart
 * then asks that presenter for the profile and badge, so initialize must run before onStart.
 * Results come back through showProfile, showBadge, showError and showConnectionError, which cast
 * the host activity to MainActivity. The screen also offers clearing the app's internal cache
 * directory.
 */
package com.peldeza.kola.lockscreen.personal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.authenticate.AuthenticateActivity;
import com.peldeza.kola.base.AlertDialogFragment;
import com.peldeza.kola.bookmark.BookmarkActivity;
import com.peldeza.kola.datalayer.ApiServiceFactory;
import com.peldeza.kola.datalayer.notification.NotificationRepository;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.diamond.notifi.NotificationActivity;
import com.peldeza.kola.home.HomeActivity;
import com.peldeza.kola.home.feedback.UserFeedbackActivity;
import com.peldeza.kola.home.invitefriends.InviteFriendsActivity;
import com.peldeza.kola.home.setting.contact.ContactActivity;
import com.peldeza.kola.home.setting.interesting.InterestingActivity;
import com.peldeza.kola.home.setting.myinfo.MyInfoActivity;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.lockscreen.usecase.UnreadMessageUseCase;
import com.peldeza.kola.news.R;
import com.peldeza.kola.reward.RewardLoginActivity;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.FragmentUtils;
import com.peldeza.kola.util.PrefsHelper;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

public class PersonalFragment extends Fragment implements View.OnClickListener, PersonalContract.PersonalView {


    @BindView(R.id.lnlProfile)
    View lnlProfile;
    @BindView(R.id.imv_avatar)
    CircleImageView imvAvatar;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tvSavedNews)
    TextView tvSavedNews;
    @BindView(R.id.tvInvite)
    TextView tvInvite;
    @BindView(R.id.tvHobbies)
    TextView tvHobbies;

    @BindView(R.id.tvRewardSign)
    TextView tvRewardSign;

    @BindView(R.id.tvCacheSize)
    TextView tvCacheSize;
    @BindView(R.id.tvCashOut)
    TextView tvCashOut;
    @BindView(R.id.tvDiamond)
    TextView tvDiamond;
    @BindView(R.id.tvContactAd)
    TextView tvContactAd;
    @BindView(R.id.tvSettings)
    TextView tvSettings;
    @BindView(R.id.tvGuest)
    TextView tvRequestGuestLogin;
    @BindView(R.id.tvNotify)
    TextView tvNotify;
    @BindView(R.id.tvMessenger)
    TextView tvMessenger;
    @BindView(R.id.tvBadge)
    TextView tvBadge;

    @BindView(R.id.tvUserFeedback)
    View tvUserFeedback;

    /**
     * Created lazily in initialize and kept across view recreation because of the null check
     * there.
     */
    private PersonalContract.PersonalPresenter presenter;
    /**
     * The connection-error dialog while it is shown. Non-null means one is already up, so repeated
     * errors do not stack dialogs; its buttons reset the field to null.
     */
    private AlertDialogFragment dialog;

    public static Fragment newInstance() {
        return new PersonalFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initialize, which dereferences every bound view.
        ButterKnife.bind(this, view);
        initialize();
    }

    public void initialize() {
        tvDiamond.setOnClickListener(this);
        tvNotify.setOnClickListener(this);
        tvSavedNews.setOnClickListener(this);
        tvInvite.setOnClickListener(this);
        tvHobbies.setOnClickListener(this);
        tvCacheSize.setOnClickListener(this);
        tvCashOut.setOnClickListener(this);
        tvContactAd.setOnClickListener(this);
        tvSettings.setOnClickListener(this);
        lnlProfile.setOnClickListener(this);
        tvMessenger.setOnClickListener(this);
        tvUserFeedback.setOnClickListener(this);
        tvRewardSign.setOnClickListener(this);
        // Only the first view creation builds the presenter; later onViewCreated calls reuse it,
        // and it keeps this fragment as its view.
        if (presenter == null) {
            this.presenter = new PersonalPresenterImpl(
                    Dispatcher.getCachedInstance(),
                    new FetchProfileUseCase(new RemoteProfileManager()),
                    new UnreadMessageUseCase(new NotificationRepository()),
                    this
            );
        }


    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void setPresenter(PersonalContract.PersonalPresenter presenter) {

    }

    @Override
    public void onError2(Throwable throwable) {

    }

    @Override
    public void setLoading(boolean loading) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen refreshes both the profile and the
        // badge. Passing true makes profile failures surface as dialogs.
        presenter.loadProfile(true);
        presenter.loadBadgeCount();
        // The guest row and its click listener appear only when a guest id is stored in prefs.
        // Otherwise the row is hidden and gets no listener, so the tvGuest case below cannot fire.
        if (PrefsHelper.getString("PREF_GUEST_ID", null) != null) {
            tvRequestGuestLogin.setVisibility(View.VISIBLE);
            tvRequestGuestLogin.setOnClickListener(this);
        } else {
            tvRequestGuestLogin.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. Ids without a case, such as tvBadge, do nothing.
        switch (view.getId()) {
            case R.id.lnlProfile:
                FragmentUtils.startActivity(getContext(), MyInfoActivity.class);
                break;
            case R.id.tvCacheSize:
                // This local dialog shadows the field dialog, so the cache confirmation never
                // touches the connection-error dialog state.
                final AlertDialogFragment dialog = new AlertDialogFragment();
                dialog.setTitle("Xóa bộ nhớ đệm?");
                dialog.setMessage("Xóa bộ nhớ đệm của điện thoại khi sử dụng KOLA!");
                dialog.setNegativeButton(R.string.comment_action_cancel);
                dialog.setPositiveButton(R.string.comment_action_delete, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The cache is cleared only from the positive button, after the dialog is
                        // dismissed.
                        clearCache(getActivity());
                    }
                });
                // Shown with the child fragment manager, whereas the connection-error dialog uses
                // getFragmentManager.
                dialog.show(getChildFragmentManager(), dialog.getClass().getName());
                break;
            case R.id.tvCashOut:
                startActivity(HomeActivity.createIntent(getActivity(), 2));

                break;
            case R.id.tvContactAd:
                FragmentUtils.startActivity(getContext(), ContactActivity.class);
                break;
            case R.id.tvDiamond:
                startActivity(HomeActivity.createIntent(getContext(), 0));
                break;
            case R.id.tvGuest:
                Intent intent = new Intent(getContext(), AuthenticateActivity.class);
                intent.putExtra("KEY_EXTRA_IS_UPGRADE_ACCOUNT", true);
                // Launches the authenticate screen with KEY_EXTRA_IS_UPGRADE_ACCOUNT set to true.
                // The next line clears the API cookie via ApiServiceFactory in the same click.
                getActivity().startActivity(intent);
                ApiServiceFactory.resetCookie();
                break;
            case R.id.tvNotify:
                startActivity(new Intent(getActivity(), NotificationActivity.class));
                break;
            case R.id.tvSavedNews:
                startActivity(new Intent(getActivity(), BookmarkActivity.class));
                break;
            case R.id.tvInvite:
                FragmentUtils.startActivity(getContext(), InviteFriendsActivity.class);
                break;

            case R.id.tvHobbies:
                FragmentUtils.startActivity(getContext(), InterestingActivity.class);
                break;
            case R.id.tvSettings:
                startActivity(HomeActivity.createIntent(getActivity(), 3));
                break;
            case R.id.tvMessenger:
                startActivity(HomeActivity.createIntent(getContext(), 1));
                break;
            case R.id.tvUserFeedback:
                startActivity(UserFeedbackActivity.createIntent(getContext()));
                break;
            case R.id.tvRewardSign:
                startActivity(new Intent(getActivity(), RewardLoginActivity.class));

                break;
        }
    }

    @Override
    public void showProfile(UserProfile profile) {
        // Callbacks can arrive after the fragment has left its activity; in that case nothing is
        // updated. profile and its getUserInfo() are assumed non-null.
        if (getActivity() != null) {


            tvUserName.setText(profile.getUserName());
            tvUserId.setText("ID: " + profile.getId());

            // The avatar loads only for a non-null, non-empty URL. Otherwise the image view keeps
            // its current content. The placeholder appears only while Picasso loads.
            if (profile.getUserInfo().getAvatar() != null && !profile.getUserInfo().getAvatar().isEmpty())
                Picasso.with(getContext()).load(profile.getUserInfo().getAvatar()).placeholder(R.mipmap.trial_user).into(imvAvatar);
            ((MainActivity) getActivity()).updateUnreadBadge();

        }
    }

    /**
     * Sums file lengths in bytes, recursing into subdirectories. Example: a 100-byte file plus a
     * subdirectory holding a 50-byte file gives 150. dir must be a readable directory, because
     * listFiles returns null otherwise and the loop would throw.
     */
    public long getDirSize(File dir) {
        long size = 0;
        for (File file : dir.listFiles()) {
            if (file != null && file.isDirectory()) {
                size += getDirSize(file);
            } else if (file != null && file.isFile()) {
                size += file.length();
            }
        }
        return size;
    }

    // Walks both cache directories to compute their size; the results are not used
    private void measureCacheDirs() {
        getDirSize(getActivity().getCacheDir());
        getDirSize(getActivity().getExternalCacheDir());
    }

    /**
     * Deletes only the internal cache directory; the external cache is not deleted. The toast does
     * not depend on the boolean returned by deleteRecursively. Any exception, including one from
     * measureCacheDirs, is swallowed.
     */
    public void clearCache(Context context) {
        try {
            deleteRecursively(context.getCacheDir());
            Toast.makeText(context, "Đã xóa bộ nhớ đệm", Toast.LENGTH_SHORT).show();
            measureCacheDirs();
        } catch (Exception e) {

        }
    }

    /**
     * Depth-first delete: children go before their directory, since File.delete cannot remove a
     * non-empty directory. The first failed child makes it return false at once and leaves the
     * remaining entries in place. Null or a missing path returns false. Example: directory a
     * holding file f deletes f, then a, and returns true. The directory passed in is itself
     * deleted at the end.
     */
    public boolean deleteRecursively(File directory) {
        if (directory != null && directory.isDirectory()) {
            String[] children = directory.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(directory, children[i]));
                if (!success) {
                    return false;
                }
            }
            return directory.delete();
        } else if (directory != null && directory.isFile()) {
            return directory.delete();
        } else {
            return false;
        }
    }

    @Override
    public void showError(int errorCode) {
        // Code 1935 opens the session-expired dialog. Code 1800 opens a blocking dialog whose OK
        // button opens the app store. Every other code falls through to the connection-error
        // dialog.
        if (errorCode == 1935) {
            Dialogs.showSessionExpiredDialog(getActivity());
        } else if (errorCode == 1800) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // Back press and outside taps cannot close it, so OK, which opens the store listing,
            // is the only way out.
            builder.setCancelable(false);
            builder.setMessage(Html.fromHtml("Phiên bản ứng dụng đã lỗi thời, hãy cập nhật phiên bản mới nhất"));
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    FragmentUtils.openAppStore(getContext());
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
        } else {
            showConnectionErrorDialog();
        }
    }

    private void showConnectionErrorDialog() {
        // Only one connection-error dialog at a time; calls made while one is shown do nothing.
        if (dialog == null) {
            dialog = new AlertDialogFragment();
            dialog.setTitleRes(R.string.alert_dialog_connection_error);
            dialog.setMessageRes(R.string.alert_dialog_connection_error_msg);
            // Close dismisses the dialog, clears the field so later errors can show a new one, and
            // finishes the host activity.
            dialog.setNegativeButton(R.string.dialog_close, new AlertDialogFragment.OnDialogButtonListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                    dialog = null;
                    getActivity().finish();
                }
            });
            // Retry recreates the host activity, then dismisses the dialog and clears the field.
            dialog.setPositiveButton(R.string.alert_dialog_retry, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().recreate();
                    dialog.dismiss();
                    dialog = null;
                }
            });
            dialog.show(getFragmentManager(), dialog.getClass().getName());
            // Made non-cancelable so the user must pick a button, which is what resets the field.
            dialog.setCancelable(false);
        }
    }

    @Override
    public void showBadge(int notifyMaxSize) {
        // Ignores counts that arrive after the fragment has lost its activity.
        if (getActivity() == null) {
            return;
        }
        // A count of 0 hides the badge without calling setPersonalBadge, so MainActivity's badge
        // is not cleared from here. Example: 3 shows "3" and passes 3 to MainActivity.
        if (notifyMaxSize == 0) {
            tvBadge.setVisibility(View.GONE);
        } else {
            tvBadge.setVisibility(View.VISIBLE);
            tvBadge.setText(notifyMaxSize + "");
            ((MainActivity) getActivity()).setPersonalBadge(notifyMaxSize);
        }
    }

    @Override
    public void showConnectionError() {
        // Uses the same dialog as the unrecognised codes in showError.
        this.showConnectionErrorDialog();
    }
}
