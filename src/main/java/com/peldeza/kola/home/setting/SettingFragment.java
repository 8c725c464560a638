/*
 * Runs the settings screen: it inflates the layout, sends row taps to onClick for navigation, ties
 * four switches to stored values, and shows and clears the app's cache size. Only the reward
 * switch goes through the presenter; the Facebook-event, half-screen and screenshot switches read
 * and write PrefsHelper directly. Turning half-screen on from API 23 requires overlay permission,
 * requested with code 3 and confirmed in onActivityResult. onStart asks the presenter to reload
 * stored toggles through its cancel method, then to load the profile; these come back through
 * setRewardActive and showUserProfile. The cache size is recomputed in onCreateView, onResume and
 * after clearing.
 */
package com.peldeza.kola.home.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.base.AlertDialogFragment;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.datalayer.setting.LocalSettingManager;
import com.peldeza.kola.home.invitefriends.InviteFriendsActivity;
import com.peldeza.kola.home.pointhistory.PointHistoryActivity;
import com.peldeza.kola.home.setting.deleteaccount.DeleteAccountDialogFragment;
import com.peldeza.kola.home.setting.details.SettingDetailsActivity;
import com.peldeza.kola.home.setting.toggle.GetSettingUseCase;
import com.peldeza.kola.home.setting.toggle.SaveSettingUseCase;
import com.peldeza.kola.home.setting.interesting.InterestingActivity;
import com.peldeza.kola.home.setting.myinfo.MyInfoActivity;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.news.R;
import com.peldeza.kola.tutorial.TutorialActivity;
import com.peldeza.kola.util.FragmentUtils;
import com.peldeza.kola.util.PrefsHelper;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Settings screen. Its presenter arrives through setPresenter, which SettingPresenter's constructor
 * calls, not from the constructor call below.
 */
public class SettingFragment extends Fragment implements View.OnClickListener, SettingContract.View2 {

    /**
     * Null until SettingPresenter's constructor calls setPresenter from onCreateView; onStart and
     * the reward switch listener dereference it, so they rely on onCreateView having run first.
     */
    private SettingContract.Presenter presenter;

    @BindView(R.id.sw_reward_active)
    Switch swRewardActive;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tvYourID)
    TextView tvYourID;
    @BindView(R.id.sw_event_facebook_active)
    Switch swFacebookEvent;
    @BindView(R.id.sw_block_screenshot)
    Switch swBlockScreenshot;
    @BindView(R.id.tvGMG)
    TextView tvGMG;
    @BindView(R.id.swHaftScreen)
    Switch swHaftScreen;
    @BindView(R.id.lnlCache)
    View lnlCache;
    @BindView(R.id.tvCacheSize)
    TextView tvCaheSize;
    @BindView(R.id.tv_title)
    TextView tvHeaderTitle;
    @BindView(R.id.imv_back)
    ImageView imvBack;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.settings_fragment, container, false);
        root.findViewById(R.id.tv_my_info).setOnClickListener(this);
        root.findViewById(R.id.tv_hobby_select).setOnClickListener(this);
        root.findViewById(R.id.tv_notice).setOnClickListener(this);
        root.findViewById(R.id.tv_qa).setOnClickListener(this);
        root.findViewById(R.id.tv_tutorial).setOnClickListener(this);
        root.findViewById(R.id.tv_customer_service).setOnClickListener(this);
        root.findViewById(R.id.tv_contact).setOnClickListener(this);
        root.findViewById(R.id.tv_term_use).setOnClickListener(this);
        root.findViewById(R.id.tv_security_policy).setOnClickListener(this);
        root.findViewById(R.id.tv_delete_account).setOnClickListener(this);
        root.findViewById(R.id.tv_invite_friends).setOnClickListener(this);
        root.findViewById(R.id.tv_point_history).setOnClickListener(this);
        root.findViewById(R.id.tv_voucher_term_use).setOnClickListener(this);

        // Binding must come before the first use of a bound field below; the findViewById
        // listeners above do not depend on it.
        ButterKnife.bind(this, root);
        tvHeaderTitle.setText("Cài đặt");
        imvBack.setOnClickListener(this);
        lnlCache.setOnClickListener(this);
        // This listener also fires when setRewardActive changes the switch from code, so a loaded
        // value is sent back through updateRewardActive.
        swRewardActive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                presenter.updateRewardActive(isChecked);
            }
        });

        // The stored value is applied before the listener is attached, so setting it does not
        // write it back; the default is true when nothing is stored.
        swFacebookEvent.setChecked(PrefsHelper.getBoolean("PREF_FB_EVENT", true));
        swFacebookEvent.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                PrefsHelper.putBoolean("PREF_FB_EVENT", isChecked);
            }
        });

        // Half-screen defaults to false and, unlike the other switches, only stores a value on
        // user taps.
        swHaftScreen.setChecked(PrefsHelper.getBoolean("PREF_HALF_SCREEN", false));
        swHaftScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // only react to user taps, not to programmatic setChecked calls
                if (compoundButton.isPressed()) {
                    // Turning on without overlay permission on API 23 or later puts the switch
                    // back off and opens the permission screen; the preference is then written in
                    // onActivityResult, not here. Turning off, or turning on with permission,
                    // stores the value at once.
                    if(isChecked &&
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            !Settings.canDrawOverlays(getContext())){
                        swHaftScreen.setChecked(false);
                        requestOverlayPermission();
                    } else {
                        PrefsHelper.putBoolean("PREF_HALF_SCREEN", isChecked);
                    }
                }

            }
        });

        // Screenshot blocking defaults to false, and each change, from code or touch, is stored.
        swBlockScreenshot.setChecked(PrefsHelper.getBoolean("PREF_BLOCK_SCREENSHOT", false));
        swBlockScreenshot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                PrefsHelper.putBoolean("PREF_BLOCK_SCREENSHOT", isChecked);
            }
        });

        // A presenter is built only once. The new SettingPresenter registers itself through
        // setPresenter, so the result is not kept here. If the view is recreated, the existing
        // presenter is reused.
        if (presenter == null) {
            LocalSettingManager localSettingManager = new LocalSettingManager();
            RemoteProfileManager remoteProfileManager = new RemoteProfileManager();
            new SettingPresenter(Dispatcher.getCachedInstance(),
                    new FetchProfileUseCase(remoteProfileManager),
                    new GetSettingUseCase(localSettingManager),
                    new SaveSettingUseCase(localSettingManager),
                    SettingFragment.this);
        }

        // The version text is fixed in code and inserted as the string resource's format argument.
        tvVersion.setText(getString(R.string.setting_text_app_version, "1.0.5"));

        updateCacheSize();

        return root;
    }

    /**
     * Request code 3 must match the check in onActivityResult; the condition is tested again so
     * the screen is not opened when permission already exists.
     */
    private void requestOverlayPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !Settings.canDrawOverlays(getContext())) {
            Intent intent = new Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getContext()
                            .getPackageName()));
            startActivityForResult(intent, 3);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The grant is judged by canDrawOverlays, not by resultCode; if the user leaves without
        // granting, nothing changes and the switch stays off.
        if (requestCode == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                Settings.canDrawOverlays(getContext())) {

            // Shows the granted permission on the switch and stores the half-screen choice.
            swHaftScreen.setChecked(true);
            PrefsHelper.putBoolean("PREF_HALF_SCREEN", true);

        }
    }

    /**
     * Adds the internal and external cache directories; for example 2,048 bytes internal and 1,024
     * external give 3,072, shown as "3 kB".
     */
    private void updateCacheSize() {
        long size = 0;
        long externalCache = 0;
        size += getDirectorySize(getActivity().getCacheDir());
        externalCache += getDirectorySize(getActivity().getExternalCacheDir());
        size += externalCache;
        tvCaheSize.setText(formatSize(size));
    }

    /**
     * Sums file lengths depth-first through subdirectories; directory entries themselves add
     * nothing, a null or unreadable directory counts as 0, and recursion depth equals nesting
     * depth.
     */
    public long getDirectorySize(File dir) {
        long size = 0;
        // external cache dir may be unavailable, and listFiles() returns null on error
        if (dir == null) {
            return size;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return size;
        }
        for (File file : files) {
            if (file != null && file.isDirectory()) {
                size += getDirectorySize(file);
            } else if (file != null && file.isFile()) {
                size += file.length();
            }
        }
        return size;
    }

    /**
     * Chooses the largest 1024-based unit not above the size: 1,536 gives digitGroups 1 and
     * 1536/1024 = 1.5, so "1.5 kB"; 1,023 stays at group 0 as "1,023 Bytes". Zero or negative
     * sizes return early because their log10 gives no usable group; the unit array covers groups 0
     * to 4, that is sizes below 1024^5 bytes.
     */
    public static String formatSize(long size) {
        if (size <= 0) return "0 Bytes";
        String[] units = new String[] { "Bytes", "kB", "MB", "GB", "TB" };
        int digitGroups = (int) (Math.log10(size)/Math.log10(1024));
        return new DecimalFormat("#,##0.#").format(size/Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    @Override
    public void onStart() {
        super.onStart();
        // cancel here reloads the saved toggles into the presenter and switches before the profile
        // request; both run each time the fragment starts.
        presenter.cancel();
        presenter.loadUserProfile();
    }

    @Override
    public void onResume() {
        // Recomputed on every resume so files added or removed while the screen was hidden are
        // reflected.
        updateCacheSize();
        super.onResume();
    }

    /**
     * Deletes the internal cache directory itself, not the external one. The toast and size
     * refresh run whatever deleteRecursive returns; an exception skips both silently.
     */
    public void clearCache(Context context){

        try {
            File dir = context.getCacheDir();
            deleteRecursive(dir);
            Toast.makeText(context, "Đã xóa bộ nhớ đệm", Toast.LENGTH_SHORT).show();
            updateCacheSize();
        }catch (Exception e){

        }

    }

    /**
     * Deletes children depth-first in the order list() gives, then the directory itself, stopping
     * at the first failure so later entries remain. For a directory holding a.txt and sub/b.txt it
     * can remove a.txt, b.txt, sub, then the directory. A null or nonexistent path returns false.
     */
    public boolean deleteRecursive(File dir) {
        if (dir!=null && dir.isDirectory())
        {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        }else if(dir!=null && dir.isFile()){
            return dir.delete();
        } else {
            return false;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(int errorCode) {

    }

    /**
     * The Facebook-event switch takes its state from PREF_FB_EVENT in onCreateView, so the
     * presenter's value is not shown here.
     */
    @Override
    public void showFacebookEvent(boolean active) {

    }

    @Override
    public void setRewardActive(boolean active) {
        // Changing the switch here triggers its listener, which saves the value through the
        // presenter.
        swRewardActive.setChecked(active);
    }

    @Override
    public void showUserProfile(UserProfile profile) {
        // check if the view has been added to activity
        if (isAdded()) {
            if(tvYourID!=null){
                // getString needs an attached context, hence the isAdded check above; the id is
                // turned into text by concatenation before formatting.
                tvYourID.setText(getString(R.string.setting_yourid, profile.getId() + ""));
            }
            tvGMG.setText(profile.getMgmCode());
        }
    }

    /**
     * The presenter calls this with true before each profile request and false after its result,
     * but it changes nothing on this screen.
     */
    @Override
    public void setHalfScreen(boolean show) {

    }

    @Override
    public void setPresenter(SettingContract.Presenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onError2(Throwable e) {

    }

    /**
     * The presenter checks this before applying loaded settings, so results arriving after the
     * fragment is detached are dropped.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids without a case do nothing.
        switch (v.getId()) {
            case R.id.tv_hobby_select:
                FragmentUtils.startActivity(getContext(), InterestingActivity.class);
                break;

            // Back closes the whole hosting activity, not just this fragment.
            case R.id.imv_back:
                getActivity().finish();
                break;

            case R.id.lnlCache:
                // Asks for confirmation first; the dialog is shown in the child fragment manager
                // with its class name as tag.
                AlertDialogFragment dialog = new AlertDialogFragment();
                dialog.setTitle("Xóa bộ nhớ đệm?");
                dialog.setMessage("Xóa bộ nhớ đệm của điện thoại khi sử dụng KOLA!");
                dialog.setNegativeButton(R.string.comment_action_cancel);
                dialog.setPositiveButton(R.string.comment_action_delete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before clearing, and getActivity supplies the
                        // context whose cache is deleted.
                        dialog.dismiss();
                        clearCache(getActivity());
                    }
                });
                dialog.show(getChildFragmentManager(), dialog.getClass().getName());
                break;

            case R.id.tv_contact:
                // Each detail row passes its own integer to SettingDetailsActivity.createIntent
                // and starts the result from the hosting activity.
                Intent contact = SettingDetailsActivity.createIntent(getContext(), 5);
                getActivity().startActivity(contact);
                break;

            case R.id.tv_delete_account:
                new DeleteAccountDialogFragment().show(getChildFragmentManager(), DeleteAccountDialogFragment.class.getSimpleName());
                break;

            case R.id.tv_invite_friends:
                FragmentUtils.startActivity(getContext(), InviteFriendsActivity.class);
                break;
            case R.id.tv_my_info:
                FragmentUtils.startActivity(getContext(), MyInfoActivity.class);
                break;
            case R.id.tv_notice:
                Intent notice = SettingDetailsActivity.createIntent(getContext(), 1);
                getActivity().startActivity(notice);
                break;
            case R.id.tv_point_history:
                FragmentUtils.startActivity(getActivity(), PointHistoryActivity.class);
                break;
            case R.id.tv_qa:
                Intent qa = SettingDetailsActivity.createIntent(getContext(), 2);
                getActivity().startActivity(qa);
                break;
            case R.id.tv_security_policy:
                Intent securityPolicy = SettingDetailsActivity.createIntent(getContext(), 7);
                getActivity().startActivity(securityPolicy);
                break;
            case R.id.tv_term_use:
                Intent termUse = SettingDetailsActivity.createIntent(getContext(), 6);
                getActivity().startActivity(termUse);
                break;
            case R.id.tv_tutorial:
                FragmentUtils.startActivity(getContext(), TutorialActivity.class);
                break;
            case R.id.tv_voucher_term_use:
                Intent termUseVoucher = SettingDetailsActivity.createIntent(getContext(), 8);
                getActivity().startActivity(termUseVoucher);
                break;
        }
    }
}
