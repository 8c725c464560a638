/*
 * Shows one advertisement's details over the lock screen. start packs the advertisement and a
 * news-user flag into an Intent. onCreate reads them back, sets window flags to show when locked
 * and to dismiss the keyguard, and passes the advertisement to showDetail. showDetail either hands
 * a Facebook link to FacebookUtils or places a NewsDetailFragment in frame_fragment. onDestroy
 * clears the window flags again, and onUserLeaveHint finishes the activity when the user leaves
 * it.
 */
package com.peldeza.kola.lockscreen.showdetails.showdetailcuongcoc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.view.WindowManager;

import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.lockscreen.showdetails.NewsDetailFragment;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.FacebookUtils;
import com.peldeza.kola.util.Logger;

public class ActivityDetails extends BaseActivity {
    private final String logTag = ActivityDetails.class.getSimpleName();

    private Advertisement advertisement;
    private NewsDetailFragment detailFragment;
    private boolean isNewsUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this window appear above the lock screen and dismiss a non-secure keyguard;
        // onDestroy clears both flags.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.detail_activity);
        advertisement = getIntent().getParcelableExtra("ADVERTISEMENT_KEY");
        isNewsUser = getIntent().getBooleanExtra("ISNEWSUSER_KEY", false);
        Logger.logDebug("ActivityDetails: ", "isShareable: " + (advertisement != null && advertisement.isShareable()));
        // Without the advertisement extra, showDetail is skipped and no fragment is added.
        if (advertisement != null) {
            showDetail(advertisement, isNewsUser);
        }

    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.logVerbose("__1/5", getClass().getSimpleName() + "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        Logger.logVerbose("__1/5", getClass().getSimpleName() + "onStop");
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Finishes whenever the user leaves, for example by pressing Home, so the details come
        // back only through a new start call.
        finish();
    }

    public void showDetail(Advertisement pAdvertisement, boolean isNewsUser){
        // getUrl must not be null here. A facebook.com link is first offered to
        // FacebookUtils.openFacebookAd, and this method stops only when that returns true.
        // Otherwise the fragment is shown as for any other URL.
        if(pAdvertisement.getUrl().startsWith("https://www.facebook.com/")){
            if(FacebookUtils.openFacebookAd(this, pAdvertisement)){
                return;
            }
        }

        detailFragment = NewsDetailFragment.newInstance(pAdvertisement, isNewsUser);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in frame_fragment, so calling showDetail twice
        // still leaves a single detail fragment.
        fragmentTransaction.replace(R.id.frame_fragment, detailFragment);
        fragmentTransaction.commit();
    }

    public static void start(Activity activity, Advertisement advertisement, boolean isNewsUser) {
        Intent intent = new Intent(activity, ActivityDetails.class);
        intent.putExtra("ADVERTISEMENT_KEY", advertisement);
        intent.putExtra("ISNEWSUSER_KEY", isNewsUser);
        intent.putExtra("EXTRA_IS_SHOWING_ON_USER_LOCK_SCREEN", true);
        // The caller receives the result in its onActivityResult under request code 1.
        activity.startActivityForResult(intent, 1);
    }
}
