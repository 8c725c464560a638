/*
 * Invite-friends screen that shows the user's mgm code and shares an invite link through several
 * channels. onCreate binds views, routes every button to one onClick, and builds an
 * InviteFriendsPresenterImpl that delivers the link back through setInviteLink, showError and
 * showLoading. The mgm code comes from the cached profile or, when that has none, from a
 * FetchProfileUseCase run on the dispatcher. Each share button first passes checkLoginRequired,
 * then uses inviteLink and asks the presenter to record an invite event. inviteLink is the state
 * shared between the presenter's callbacks and the share methods.
 */
package com.peldeza.kola.home.invitefriends;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.base.AlertDialogFragment;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.analytic.AnalyticsService;
import com.peldeza.kola.datalayer.invitefriends.InviteFriendsRepository;
import com.peldeza.kola.datalayer.profile.ProfileManager;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.home.analytics.TrackEventUseCase;
import com.peldeza.kola.home.invitefriends.invitelink.InviteUrlPresenter;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.news.R;
import com.peldeza.kola.splash.SplashActivity;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.PrefsHelper;

public class InviteFriendsActivity extends BaseActivity implements View.OnClickListener, InviteFriendsContract.InviteFriendsView {

    @BindView(R.id.tv_title)
    TextView tvHeaderTitle;
    @BindView(R.id.imv_more)
    ImageView imvMore;
    @BindView(R.id.ln_line1)
    View lnLine1;
    @BindView(R.id.ln_line2)
    View lnLine2;
    @BindView(R.id.tvMGM)
    TextView tvMGM;

    /**
     * Code shown in tvMGM through the invite_gmg_code string; null until it is found in the cached
     * profile or fetched.
     */
    String mgmCode;

    /**
     * Kept so that showLoading(false) can dismiss the dialog opened by showLoading(true); another
     * showLoading(true) replaces the reference.
     */
    private ProgressDialog progressDialog;

    private String inviteLink;
    private InviteFriendsContract.InviteFriendsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These window flags let the screen show above the lock screen and dismiss a non-secure
        // keyguard.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.invite_friends_activity);
        ButterKnife.bind(this);

        tvHeaderTitle.setText(R.string.invite_screen_title);
        imvMore.setOnClickListener(this);
        // These IDs have no bound field, so they are looked up directly; all their clicks go to
        // onClick.
        findViewById(R.id.imv_back).setOnClickListener(this);
        findViewById(R.id.tv_invite_fb).setOnClickListener(this);
        findViewById(R.id.tv_invite_zalo).setOnClickListener(this);
        findViewById(R.id.tv_invite_fb_mess).setOnClickListener(this);
        findViewById(R.id.tv_invite_skype).setOnClickListener(this);
        findViewById(R.id.tv_invite_line).setOnClickListener(this);
        findViewById(R.id.tv_invite_viber).setOnClickListener(this);
        findViewById(R.id.tv_invite_whatsapp).setOnClickListener(this);
        findViewById(R.id.tv_invite_url).setOnClickListener(this);

        InviteFriendsRepository repository = new InviteFriendsRepository();
        // The presenter's constructor passes itself to setPresenter, which does nothing here. The
        // field is set from this assignment instead.
        presenter = new InviteFriendsPresenterImpl(this,
                com.peldeza.kola.Dispatcher.getCachedInstance(),
                new InviteUrlPresenter(repository),
                new TrackEventUseCase(new AnalyticsService()));
        // Starts the link request at once; its results come back through setInviteLink, showError
        // and showLoading.
        presenter.loadInviteInfo();

        ProfileManager remoteProfileManager = RemoteProfileManager.getInstance();
        // getCachedProfile is called twice here. A missing profile and a profile with a null code
        // both lead to loadMgmCode.
        mgmCode = remoteProfileManager.getCachedProfile() != null ? remoteProfileManager.getCachedProfile().getMgmCode() : null;
        if (mgmCode != null) {
            tvMGM.setText(getString(R.string.invite_gmg_code, mgmCode));
        } else {
            loadMgmCode();
        }
    }

    private void loadMgmCode() {
        // This is a new RemoteProfileManager, not the getInstance() one read in onCreate.
        RemoteProfileManager remoteProfileManager = new RemoteProfileManager();
        Dispatcher.getCachedInstance().execute(new FetchProfileUseCase(remoteProfileManager), new FetchProfileUseCase.FetchProfileParams(), new BasePresenter.PresenterCallback<FetchProfileUseCase.FetchProfileResult>() {
            @Override
            public void onSuccess(FetchProfileUseCase.FetchProfileResult result) {
                // Only error code 0 counts as success, and the profile is read only then. Any
                // other code is handled the same way as a thrown error.
                if (result.getErrorCode() == 0) {
                    mgmCode = result.getProfile().getMgmCode();
                    tvMGM.setText(getString(R.string.invite_gmg_code, mgmCode));
                } else {
                    // the profile came back with an error code
                    onError(new IllegalStateException("Profile fetch error code " + result.getErrorCode()));
                }
            }

            @Override
            public void onError(Throwable error) {
                // A thrown error shows the connection dialog, whose onClick closes this screen.
                Dialogs.showConnectionErrorDialogWithCallback(getSupportFragmentManager(), new AlertDialogFragment.OnDialogButtonListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Link content whose URL and quote are both inviteLink, with the title from invite_title and a
     * fixed preview image URL.
     */
    private com.facebook.share.model.ShareLinkContent buildShareContent() {
        return new com.facebook.share.model.ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(inviteLink))
                .setContentTitle(getString(R.string.invite_title))
                .setImageUrl(Uri.parse("https://lh3.googleusercontent.com/_Cj85jv-kxYb84zee3ocpOkz7zt1vxFFY_cJfCs74L-addkLizpPdcWVwqIHFVe1KNA"))
                .setQuote(inviteLink)
                .build();
    }

    private void shareToFacebook() {
        com.facebook.share.widget.ShareDialog shareDialog = new com.facebook.share.widget.ShareDialog(this);
        shareDialog.show(buildShareContent());
    }

    /**
     * Sends inviteLink as plain text, after invite_message_prefix and a space, to the given
     * package only. If startActivity throws, for example ActivityNotFoundException when that
     * package is not installed, openStore opens its store page instead.
     */
    private void shareToApp(String packageId) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_message_prefix) + " " + inviteLink);
            shareIntent.setType("text/plain");
            shareIntent.setPackage(packageId);
            startActivity(shareIntent);
        } catch (Exception ex) {
            openStore(packageId);
        }
    }

    /**
     * Puts inviteLink on the clipboard under the label "invite" and confirms with a short toast.
     */
    private void copyInviteLink() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("invite", inviteLink);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, getString(R.string.invite_copy_toast), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // Every share case follows one pattern: nothing happens while checkLoginRequired returns
        // true, otherwise the share runs and trackInvite records it. imv_more only toggles the two
        // lines, behind the same check.
        switch (v.getId()) {
            case R.id.imv_more:
                if (!checkLoginRequired()) {
                    toggleLines();
                }
                break;
            case R.id.imv_back:
                onBackPressed();
                break;
            case R.id.tv_invite_fb:
                if (!checkLoginRequired()) {
                    shareToFacebook();
                    presenter.trackInvite();
                }
                break;
            case R.id.tv_invite_fb_mess:
                if (!checkLoginRequired()) {
                    shareToApp("com.facebook.orca");
                    presenter.trackInvite();
                }
                break;
            case R.id.tv_invite_zalo:
                if (!checkLoginRequired()) {
                    shareToApp("com.zing.zalo");
                    presenter.trackInvite();
                }
                break;
            case R.id.tv_invite_skype:
                if (!checkLoginRequired()) {
                    shareToApp("com.skype.raider");
                    presenter.trackInvite();
                }
                break;
            case R.id.tv_invite_line:
                if (!checkLoginRequired()) {
                    shareToApp("jp.naver.line.android");
                    presenter.trackInvite();
                }
                break;
            case R.id.tv_invite_viber:
                if (!checkLoginRequired()) {
                    shareToApp("com.viber.voip");
                    presenter.trackInvite();
                }
                break;
            case R.id.tv_invite_whatsapp:
                if (!checkLoginRequired()) {
                    shareToApp("com.whatsapp");
                    presenter.trackInvite();
                }
                break;
            case R.id.tv_invite_url:
                if (!checkLoginRequired()) {
                    copyInviteLink();
                    presenter.trackInvite();
                }
                break;

        }
    }

    // Guest users are asked to sign in before they can invite friends
    private boolean checkLoginRequired() {
        // Any non-null PREF_GUEST_ID shows the upgrade dialog and returns true, which every caller
        // in onClick treats as a signal to stop.
        String guestId = PrefsHelper.getString("PREF_GUEST_ID", null);
        if (guestId != null) {
            Dialogs.showUpgradeAccountDialog(this, getSupportFragmentManager(), R.string.login_require_invite_friends);
            return true;
        }
        return false;
    }

    /**
     * Keeps exactly one of the two lines shown: if lnLine1 is visible it swaps to lnLine2, and in
     * any other state, INVISIBLE or GONE, it shows lnLine1.
     */
    private void toggleLines() {
        if (lnLine1.getVisibility() == View.VISIBLE) {
            lnLine2.setVisibility(View.VISIBLE);
            lnLine1.setVisibility(View.GONE);
        } else {
            lnLine2.setVisibility(View.GONE);
            lnLine1.setVisibility(View.VISIBLE);
        }
    }

    private void openStore(String packageId) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)));
        }
    }

    @Override
    public void setPresenter(InviteFriendsContract.InviteFriendsPresenter presenter) {

    }

    @Override
    public void onError2(Throwable error) {

    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void showError(int errorCode) {
        Uri data = getIntent().getData();
        if (data != null) {
            if (data.toString() != null && data.toString().contains("kola://friends")) {
                openSplash();
            }
        } else {
            if (errorCode == 999) {
                Dialogs.showConnectionErrorDialogWithCallback(getSupportFragmentManager(), new AlertDialogFragment.OnDialogButtonListener() {
                    @Override
                    public void onClick() {
                        finish();
                    }
                });
            }

        }
    }

    @Override
    public void setInviteLink(String inviteUrl) {
        if (inviteUrl.contains("http://") || inviteUrl.contains("https://")) {
            this.inviteLink = inviteUrl;
        }
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            progressDialog = Dialogs.showProgressDialog(this);
        } else {
            // Guards against a hide before any show, or after the dialog has already been
            // dismissed.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    private void openSplash() {
        Intent splash = new Intent(this, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the current task, this screen included, and
        // starts the splash screen as its only activity.
        splash.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(splash);
    }

}
