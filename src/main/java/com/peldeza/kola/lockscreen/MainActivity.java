/*
 * Hosts the main five-tab screen: a custom tab bar drives a ViewPager with swiping disabled, and
 * the pager's page changes are mirrored back to the tabs. The inner MainPagerAdapter remembers
 * each page's fragment once it becomes the current page, and this is how the activity reaches the
 * hobby news and news topics fragments for like updates and touch forwarding. The activity also
 * opens ads and vouchers on request and shows an unread-conversation badge read once from
 * Firebase. It registers a ScreenReceiver unless it was launched with the lock-screen extra set.
 */
package com.peldeza.kola.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.base.BaseActivity;
import com.peldeza.kola.bookmark.usecase.BookmarkSaveTask;
import com.peldeza.kola.customview.ItemTabbar;
import com.peldeza.kola.customview.SwipeableViewpager;
import com.peldeza.kola.datalayer.advertisement.AdvertisementRepository;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.bookmark.BookmarkRepository;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.giftcode.GiftCodeFragment;
import com.peldeza.kola.giftcode.detail.GiftCodeDetailActivity;
import com.peldeza.kola.home.video.VideoFragment;
import com.peldeza.kola.lockscreen.usecase.LikeUseCase;
import com.peldeza.kola.lockscreen.usecase.UnlikeUseCase;
import com.peldeza.kola.lockscreen.usecase.ViewAdvertisementUseCase;
import com.peldeza.kola.lockscreen.notification.bookmark.DeleteBookmarkTask;
import com.peldeza.kola.lockscreen.personal.PersonalFragment;
import com.peldeza.kola.lockscreen.showdetails.DetailContract;
import com.peldeza.kola.lockscreen.showdetails.DetailPresenterImpl;
import com.peldeza.kola.lockscreen.showdetails.NewsDetailFragment;
import com.peldeza.kola.lockscreen.showdetails.showdetailcuongcoc.ActivityDetails;
import com.peldeza.kola.news.R;
import com.peldeza.kola.newspanel.right.NewsTopicsFragment;
import com.peldeza.kola.util.FacebookUtils;
import com.peldeza.kola.util.FragmentUtils;
import com.peldeza.kola.voucher.detail.VoucherDetailActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class MainActivity extends BaseActivity {

  @BindView(R.id.pager)
  SwipeableViewpager viewPager;
  @BindView(R.id.tab_layout)
  public TabLayout tabLayout;

  private MainPagerAdapter pagerAdapter;
  /**
   * setupTabs walks both arrays with the same index, so they must keep the same length and order
   * and match the five pager pages.
   */
  private int[] tabIconResIds = new int[]{
          R.drawable.news_tab_selector,
          R.drawable.fast_news_tab_selector,
          R.drawable.video_tab_selector,
          R.drawable.chat_tab_selector,
          R.drawable.personal_tab_selector
  };
  private int[] tabTitleResIds = new int[]{
          R.string.tab_title_news,
          R.string.tab_title_fast_news,
          R.string.tab_title_video,
          R.string.tab_title_chat,
          R.string.tab_title_personal,
  };
  /**
   * Stays null when the activity was started for the lock screen, so onDestroy only unregisters
   * what onCreate registered.
   */
  BroadcastReceiver screenReceiver;

  private void setupTabs() {
    int index = 0;
    for (int tabIconResId : tabIconResIds) {
      ItemTabbar item = new ItemTabbar(this);
      item.setBadge(0);
      item.setTitle(tabTitleResIds[index]);
      item.setImage(tabIconResId);
      tabLayout.addTab(tabLayout.newTab().setCustomView(item));
      // The fourth tab's view (index 3) gets a click listener that launches a separate messenger
      // app, or opens its store page when the app is not installed.
      if (index == 3) {
        item.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.goldsunmobile.kola.messenger");
            if (launchIntent != null) {
              launchIntent.putExtra("delay", false);
              startActivity(launchIntent);
            } else {
              FragmentUtils.openInStore(MainActivity.this, "com.goldsunmobile.kola.messenger");
            }
          }
        });
      }
      index++;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    updateUnreadBadge();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
  }

  public void updateUnreadBadge() {
    if (RemoteProfileManager.getInstance().getCachedProfile() == null) {
      return;
    }
    final com.google.firebase.database.DatabaseReference ref = FirebaseDatabase.getInstance()
            .getReference("production_conversations")
            .child("" + RemoteProfileManager.getInstance().getCachedProfile().getId());
    // The listener removes itself on its first callback, so each onStart performs one read of the
    // conversation list.
    ref.addValueEventListener(new ValueEventListener() {
      @Override
      public void onDataChange(DataSnapshot snapshot) {
        ref.removeEventListener(this);
        int count = 0;
        if (snapshot != null && snapshot.exists()) {
          for (DataSnapshot child : snapshot.getChildren()) {
            // Conversations marked deleted are skipped, and only those whose read child is
            // explicitly false are counted, so a missing read child counts as read. Example: one
            // deleted unread, one unread and one read conversation give a badge of 1.
            if (child.hasChild("deleted") && child.child("deleted").getValue(Boolean.class)) {
              continue;
            }
            if (child.hasChild("read") && !child.child("read").getValue(Boolean.class)) {
              count++;
            }
          }
        }
        ((ItemTabbar) tabLayout.getTabAt(3).getCustomView()).setBadge(count);
      }

      @Override
      public void onCancelled(DatabaseError databaseError) {
        ref.removeEventListener(this);
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.lockscreen_activity);
    MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    ButterKnife.bind(this);
    // Tabs are added before the pager is attached, and page 1 and tab 1 are selected before the
    // tab listener is registered, so the screen opens on the second tab without going through the
    // listener.
    setupTabs();
    pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    viewPager.setPagingEnabled(false);
    // With five pages, a limit of 5 keeps every page's fragment alive once it has been created.
    viewPager.setOffscreenPageLimit(5);
    viewPager.setCurrentItem(1);
    tabLayout.getTabAt(1).select();
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        viewPager.setCurrentItem(position);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {

      }
    });
    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    // MainActivity.newIntent sets this extra; when it is true, no ScreenReceiver is registered.
    if (!getIntent().getBooleanExtra("EXTRA_IS_SHOWING_ON_USER_LOCK_SCREEN", false)) {
      screenReceiver = new ScreenReceiver();
      registerReceiver(screenReceiver, ScreenReceiver.filter());
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the pair of request code 1 and result code 2 is handled; the returned advertisement
    // goes to the hobby news fragment if that page has been shown.
    if (requestCode == 1 && resultCode == 2) {
      if (pagerAdapter.getHobbyNewsFragment() != null) {
        Advertisement advertisement = data.getParcelableExtra("ADVERTISEMENT_KEY");
        pagerAdapter.getHobbyNewsFragment().updateLikes(advertisement);
      }
    }
  }

  public void openAdvertisement(Advertisement advertisement, boolean showMyAds, final AdsContract.AdsPresenter presenter) {
    // Facebook ad URLs are first reported as clicked and handed to FacebookUtils; if it reports
    // that it opened the ad the method stops, otherwise it falls through to the in-app detail
    // view.
    if (advertisement.getUrl().startsWith("https://www.facebook.com/")) {
      if (presenter != null) {
        presenter.onAdClicked(advertisement);
      }
      if (FacebookUtils.openFacebookAd(MainActivity.this, advertisement)) {
        return;
      }
    }
    final NewsDetailFragment detailFragment = NewsDetailFragment.newInstance(advertisement, showMyAds);
    // Only CPC and content ads get a listener that tells the presenter to hide the ad when the
    // detail view selects it.
    if (advertisement.getActionType() == Advertisement.ACTION_TYPE_CPC || advertisement.getActionType() == Advertisement.ACTION_TYPE_CONTENT) {
      detailFragment.setAdvertisementListener(new DetailContract.OnAdvertisementListener() {
        @Override
        public void onAdvertisementSelected(Advertisement advertisement) {
          if (presenter != null) {
            presenter.onAdHidden(advertisement);
          }
        }
      });
    }

    // On API level 21 devices whose model contains the checked name, details open in
    // ActivityDetails instead, and the fragment built above is left unused with no presenter.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP && Build.MODEL.contains("Redmi")) {
      ActivityDetails.start(this, advertisement, true);
    } else {
      // commitAllowingStateLoss lets the transaction go through even after the activity state has
      // been saved, and the back stack entry lets Back remove the detail fragment.
      getSupportFragmentManager().beginTransaction()
              .add(R.id.frame_fragment, detailFragment)
              .addToBackStack(detailFragment.getClass().getName())
              .commitAllowingStateLoss();
      BookmarkRepository bookmarkRepository = new BookmarkRepository();
      AdvertisementRepository repository = new AdvertisementRepository();
      Dispatcher dispatcher = Dispatcher.getCachedInstance();
      // The presenter is not stored here; its constructor receives the detail fragment along with
      // the use cases and bookmark tasks.
      new DetailPresenterImpl(dispatcher,
              new ViewAdvertisementUseCase(repository),
              detailFragment,
              new LikeUseCase(repository),
              new UnlikeUseCase(repository),
              new BookmarkSaveTask(bookmarkRepository, this),
              new DeleteBookmarkTask(bookmarkRepository, this));
    }
  }


  public void openVoucher(Voucher item) {
    // Voucher types 1 and 2 need a cached profile and return silently without one; type 3 opens
    // the gift code detail with an empty list; any other type does nothing.
    if (item.getVoucherData().getType() == 1 || item.getVoucherData().getType() == 2) {
      if (RemoteProfileManager.getInstance().getCachedProfile() == null) {
        return;
      }
      item.setUserProfile(RemoteProfileManager.getInstance().getCachedProfile());
      Intent intent = new Intent(this, VoucherDetailActivity.class);
      intent.putExtra("EXTRA_VOUCHER", item);
      startActivity(intent);
    } else if (item.getVoucherData().getType() == 3) {
      Intent intent = new Intent(this, GiftCodeDetailActivity.class);
      ArrayList giftCodeList = new ArrayList<>();
      intent.putExtra(GiftCodeFragment.DETAIL_KEY, item);
      intent.putExtra(GiftCodeFragment.LIST_KEY, giftCodeList);
      startActivity(intent);
    }
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // Wraps the base context with Calligraphy so the activity's views use its font handling.
    super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
  }

  public HobbyNewsFragment getHobbyNewsFragment() {
    return pagerAdapter.getHobbyNewsFragment();
  }

  public class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    /**
     * Filled only through setPrimaryItem, so a slot stays null until its page has been the current
     * page at least once.
     */
    Fragment[] fragments = new Fragment[5];

    public MainPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // FragmentPagerAdapter calls this only when no fragment exists yet for the position; page 3
      // is a plain empty Fragment.
      switch (position) {
        case 0:
          return HobbyNewsFragment.newInstance();
        case 1:
          return NewsTopicsFragment.newInstance();
        case 2:
          return new VideoFragment();
        case 3:
          return new Fragment();
        case 4:
          return PersonalFragment.newInstance();
        default:
          return null;
      }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
      // Records the current page's fragment so the getters below can return it.
      if (fragments[position] == null || fragments[position] != object) {
        fragments[position] = (Fragment) object;
      }
      super.setPrimaryItem(container, position, object);
    }

    public HobbyNewsFragment getHobbyNewsFragment() {
      // instanceof also covers an empty slot, so this returns null until tab 0 has been shown.
      return fragments[0] instanceof HobbyNewsFragment ? (HobbyNewsFragment) fragments[0] : null;
    }

    public NewsTopicsFragment getNewsTopicsFragment() {
      return fragments[1] instanceof NewsTopicsFragment ? (NewsTopicsFragment) fragments[1] : null;
    }

    @Override
    public int getCount() {
      return 5;
    }
  }

  public static Intent newIntent(Context context, boolean isShowingOnLockscreen) {
    Intent intent = new Intent(context, MainActivity.class);
    // CLEAR_TOP brings an existing MainActivity to the front and closes the activities above it;
    // the boolean decides in onCreate whether the ScreenReceiver is registered.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("EXTRA_IS_SHOWING_ON_USER_LOCK_SCREEN", isShowingOnLockscreen);
    return intent;
  }

  /**
   * The personal tab is index 4, matching the fifth entry of the tab arrays.
   */
  public void setPersonalBadge(int newUnreadCount) {
    ((ItemTabbar) tabLayout.getTabAt(4).getCustomView()).setBadge(newUnreadCount);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    try {
      // Any exception from unregistering is swallowed, so it does not propagate out of onDestroy.
      if (screenReceiver != null) {
        unregisterReceiver(screenReceiver);
      }
    } catch (Exception e) {
      // ignore
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Each touch is offered to the news topics fragment before normal dispatch, once that page has
    // been the current page.
    if (pagerAdapter.getNewsTopicsFragment() != null) {
      pagerAdapter.getNewsTopicsFragment().handleOutsideTouch(ev);
    }
    return super.dispatchTouchEvent(ev);
  }
}
