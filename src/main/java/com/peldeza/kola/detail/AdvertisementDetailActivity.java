/*
 * Shows the detail screen for one advertisement, opened from a notification or from a bare ad id.
 * onCreate reads the serialized ItemNotification extra, creates an AdvertisementFragment, builds
 * an AdvertisementPresenter for it whose use cases share one AdvertisementRepository and one
 * BookmarkRepository, and places the fragment in the frame container. A later intent delivered to
 * this instance is passed to the same fragment instead of rebuilding it. The fragment calls back
 * into openAdvertisement, which may hand a Facebook URL to FacebookUtils; otherwise it stacks a
 * NewsDetailFragment with its own DetailPresenterImpl over the list.
 */
package com.peldeza.kola.detail;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.bookmark.usecase.BookmarkSaveTask;
import com.peldeza.kola.datalayer.advertisement.AdvertisementDataSource;
import com.peldeza.kola.datalayer.advertisement.AdvertisementRepository;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.bookmark.BookmarkRepository;
import com.peldeza.kola.datalayer.notification.model.ItemNotification;
import com.peldeza.kola.lockscreen.HobbyNewsFragment;
import com.peldeza.kola.lockscreen.MainActivity;
import com.peldeza.kola.lockscreen.usecase.GetAdsDetailUseCase;
import com.peldeza.kola.lockscreen.usecase.LikeUseCase;
import com.peldeza.kola.lockscreen.usecase.UnlikeUseCase;
import com.peldeza.kola.lockscreen.usecase.ViewAdvertisementUseCase;
import com.peldeza.kola.lockscreen.notification.UnlockActivity;
import com.peldeza.kola.lockscreen.notification.bookmark.DeleteBookmarkTask;
import com.peldeza.kola.lockscreen.showdetails.DetailContract;
import com.peldeza.kola.lockscreen.showdetails.DetailPresenterImpl;
import com.peldeza.kola.lockscreen.showdetails.NewsDetailFragment;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.DeviceState;
import com.peldeza.kola.util.FacebookUtils;
import com.peldeza.kola.util.FragmentUtils;
import com.peldeza.kola.util.Logger;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AdvertisementDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The one list fragment, assigned in onCreate only when the launch intent has EXTRA_NOTIFY;
     * onNewIntent checks it for null before use.
     */
    private AdvertisementFragment fragment;
    /**
     * Repository shared by the four advertisement use cases built in onCreate.
     */
    private AdvertisementDataSource dataSource;
    private ProgressDialog progressDialog;
    private boolean firstLaunch = true;

    /**
     * Both factories store the notification under "EXTRA_NOTIFY", the key that onCreate and
     * onNewIntent read back with getSerializableExtra.
     */
    public static Intent createIntentForNotification(Context context, ItemNotification notify) {
        Intent intent = new Intent(context, AdvertisementDetailActivity.class);
        intent.putExtra("EXTRA_NOTIFY", notify);
        return intent;
    }


    /**
     * Wraps the id in an otherwise empty ItemNotification, so the fragment gets the same kind of
     * argument whichever factory was used; every other notification field keeps its default value.
     */
    public static Intent createIntentForAdId(Context context, long adId) {
        ItemNotification notify = new ItemNotification();
        notify.setAdId(adId);
        return createIntentForNotification(context, notify);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The existing fragment is reused: updateNotification reloads the ad for the new
        // notification. If the screen is locked, UnlockActivity is started on top. With no
        // fragment, the new intent is ignored.
        if (intent.hasExtra("EXTRA_NOTIFY")) {
            ItemNotification notify = (ItemNotification) intent.getSerializableExtra("EXTRA_NOTIFY");
            if (fragment != null) {
                fragment.updateNotification(notify);
                if (DeviceState.isScreenLocked(this)) {
                    Intent unlockIntent = new Intent(this, UnlockActivity.class);
                    startActivity(unlockIntent);
                }
            }
        }


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy's wrapper must be in place before any view is inflated, which is why it is
        // applied here and not in onCreate.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.logVerbose("__activity_life", "AdvertisementDetailActivity onCreate");
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading .....");
        setContentView(R.layout.advertisement_detail_activity);
        ButterKnife.bind(this);


        // Without this extra nothing goes into the frame, fragment stays null and the screen stays
        // empty.
        if (getIntent().hasExtra("EXTRA_NOTIFY")) {
            ItemNotification notify = (ItemNotification) getIntent().getSerializableExtra("EXTRA_NOTIFY");
            fragment = AdvertisementFragment.newInstance(notify);
            dataSource = new AdvertisementRepository();
            BookmarkRepository bookmarkRepository = new BookmarkRepository();
            // The presenter is not kept in a field here. It is constructed against the fragment,
            // and the fragment builds another one only if its own presenter field is still null.
            new AdvertisementPresenter(Dispatcher.getCachedInstance(), fragment,
                    new GetAdsDetailUseCase(dataSource),
                    new LikeUseCase(dataSource),
                    new UnlikeUseCase(dataSource),
                    new BookmarkSaveTask(bookmarkRepository, this),
                    new DeleteBookmarkTask(bookmarkRepository, this),

                    new ViewAdvertisementUseCase(dataSource));

            FragmentUtils.replaceFragment(getSupportFragmentManager(), fragment, R.id.frame_fragment);
            // Share requests from the ad card end here as a Facebook link share. The argument
            // order changes: share receives (title, description, url), and shareLink is called
            // with (title, url, description).
            fragment.setHobbyNewsListener(new HobbyNewsFragment.ShareListener() {
                @Override
                public void share(String title, String description, String url) {
                    FacebookUtils.shareLink(AdvertisementDetailActivity.this, title, url, description);

                }
            });

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 matches the startActivityForResult for UnlockActivity that the fragment makes
        // when the screen is locked. The result code is not checked, so any return from that
        // screen leads to a comment dialog attempt.
        if (requestCode == 100) {
            fragment.showCommentDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public void openAdvertisement(Advertisement advertisement, boolean lockScreen, AdvertisementContract.Presenter presenter) {

        // For Facebook URLs the click is reported to the presenter first, when one is given. If
        // openFacebookAd returns false, control falls through to the in-app detail view. getUrl
        // must not be null here.
        if (advertisement.getUrl().startsWith("https://www.facebook.com/")) {
            if (presenter != null) {
                presenter.clickAd(advertisement);
            }
            boolean opened = FacebookUtils.openFacebookAd(this, advertisement);
            if (opened) {
                return;
            }
        }

        NewsDetailFragment newsDetailFragment = NewsDetailFragment.newInstance(advertisement, lockScreen);
        final boolean isReward = (advertisement.getActionType() == 2 || advertisement.getActionType() == 6);
        if (isReward) {
            newsDetailFragment.setAdvertisementListener(new DetailContract.OnAdvertisementListener() {
                @Override
                public void onAdvertisementSelected(Advertisement advertisement) {

                }
            });
        }
        // The list fragment is hidden rather than removed, and the detail fragment is added into
        // the same container on the back stack. Back therefore pops the detail and shows the list
        // again in its kept state.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.addToBackStack(newsDetailFragment.getClass().getName());
        ft.hide(fm.findFragmentById(R.id.frame_fragment));
        ft.add(R.id.frame_fragment, newsDetailFragment);
        ft.commit();

        // A new repository pair and DetailPresenterImpl are built for each ad opened; the
        // presenter is linked to newsDetailFragment only through its constructor.
        AdvertisementRepository dataSource = new AdvertisementRepository();
        BookmarkRepository bookmarkRepository = new BookmarkRepository();
        new DetailPresenterImpl(
                Dispatcher.getCachedInstance(),
                new ViewAdvertisementUseCase(dataSource),
                newsDetailFragment,
                new LikeUseCase(dataSource),
                new UnlikeUseCase(dataSource),
                new BookmarkSaveTask(bookmarkRepository, this),
                new DeleteBookmarkTask(bookmarkRepository, this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onBackPressed() {
        // When EXTRA_FROM_NOTI is true, Back opens MainActivity and finishes this screen instead
        // of returning to the previous one. Neither factory above sets that extra, so intents
        // built by them always take the default path, which first pops any stacked detail
        // fragment.
        if (getIntent().getBooleanExtra("EXTRA_FROM_NOTI", false)) {
            startActivity(MainActivity.newIntent(this, false));
            finish();
        } else
            super.onBackPressed();
    }
}
