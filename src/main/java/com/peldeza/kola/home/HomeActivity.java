/*
 * Hosts the home screen: on each creation it sends the stored install referrer to the server and,
 * on a fresh start, places one fragment into R.id.fragment_container. An int intent extra picks
 * that fragment. Tabs 0 and 3 get a presenter built here from use cases that share
 * Dispatcher.getCachedInstance(). Tab 1 gets a plain Fragment and tab 2 a CashOutFragment. The
 * referrer stays in preferences until the server answers with code 0 or 1200, so it is sent again
 * on later creations until then.
 */
package com.peldeza.kola.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;

import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.setting.LocalSettingManager;
import com.peldeza.kola.diamond.myprofile.DiamondProfilePresenter;
import com.peldeza.kola.diamond.myprofile.HomeDiamondFragment;
import com.peldeza.kola.home.cashout.CashOutFragment;
import com.peldeza.kola.home.setting.SettingFragment;
import com.peldeza.kola.home.setting.SettingPresenter;
import com.peldeza.kola.home.setting.toggle.GetSettingUseCase;
import com.peldeza.kola.home.setting.toggle.SaveSettingUseCase;
import com.peldeza.kola.home.startup.FetchProfileUseCase;
import com.peldeza.kola.home.startup.SubmitReferrerUseCase;
import com.peldeza.kola.home.startup.VisitStatusUseCase;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;

public class HomeActivity extends BaseActivity {

    /**
     * Builds the launch intent; selectedFragment is the tab index that showSelectedTab reads back,
     * where only 0 to 3 are handled.
     */
    public static Intent createIntent(Context context, int selectedFragment) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("EXTRA_SELECTED_TAB", selectedFragment);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);
        ButterKnife.bind(this);

        // This runs before the saved-state check, so the referrer is submitted on every creation,
        // recreation included.
        submitInstallReferrer();
        // After recreation the fragment manager has restored the tab's fragment already.
        if (savedInstanceState == null) {
            showSelectedTab();
        }
    }

    private void showSelectedTab() {
        // A missing extra falls back to 0, the diamond profile tab; a value outside 0 to 3 matches
        // no case and leaves the container empty.
        int selectedTab = getIntent().getIntExtra("EXTRA_SELECTED_TAB", 0);
        switch (selectedTab) {
            case 0:
                HomeDiamondFragment homeDiamondFragment = HomeDiamondFragment.newInstance();
                // The presenter is not kept in a field; the fragment is handed to its constructor
                // along with the profile and visit-status use cases.
                new DiamondProfilePresenter(Dispatcher.getCachedInstance(), new FetchProfileUseCase(new RemoteProfileManager()), new VisitStatusUseCase(), homeDiamondFragment);
                addFragment(homeDiamondFragment, R.id.fragment_container);
                break;
            case 1:
                Fragment placeholderFragment = new Fragment();
                addFragment(placeholderFragment, R.id.fragment_container);
                break;
            case 2:
                CashOutFragment cashOutFragment = new CashOutFragment();
                addFragment(cashOutFragment, R.id.fragment_container);
                break;
            case 3:
                // One LocalSettingManager instance backs both the get and the save use case, so
                // both work against the same manager.
                LocalSettingManager settingManager = new LocalSettingManager();
                SettingFragment settingFragment = new SettingFragment();
                RemoteProfileManager remoteProfileManager = new RemoteProfileManager();
                new SettingPresenter(Dispatcher.getCachedInstance(), new FetchProfileUseCase(remoteProfileManager), new GetSettingUseCase(settingManager), new SaveSettingUseCase(settingManager), settingFragment);
                addFragment(settingFragment, R.id.fragment_container);
                break;
        }
    }

    private void submitInstallReferrer() {
        // With nothing stored, the default "0" is still submitted.
        String referrer = PrefsHelper.getString("PREF_INSTALL_REFERRER", "0");
        Dispatcher.getCachedInstance().execute(new SubmitReferrerUseCase(), new SubmitReferrerUseCase.SubmitReferrerParams(referrer), new BasePresenter.PresenterCallback<SubmitReferrerUseCase.SubmitReferrerResult>() {
            @Override
            public void onSuccess(SubmitReferrerUseCase.SubmitReferrerResult response) {
                // the stored referrer is dropped once the server has handled it
                if (response.getErrorCode() == 0 || response.getErrorCode() == 1200) {
                    // Any other error code keeps the stored value, so it is submitted again on the
                    // next onCreate.
                    PrefsHelper.remove("PREF_INSTALL_REFERRER");
                }
                Logger.logVerbose("TAG", "submit referrer success code:" + response.getErrorCode());
            }

            @Override
            public void onError(Throwable e) {
                // A failure is only logged, and the stored referrer is kept for the next attempt.
                Logger.logVerbose("TAG", "submit referrer failed:" + e.getMessage());
            }
        });
    }

    /**
     * Only delegates to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
