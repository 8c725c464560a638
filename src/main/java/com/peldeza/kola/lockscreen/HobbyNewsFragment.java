/*
 * Drives a lock-screen feed of advertisements shown one per page in a folding list, acting as the
 * view for a presenter that loads ads, tracks rewards and reports clicks. Stored ads are shown
 * first while the presenter fetches fresh ones. Each time the list settles on a new page, it
 * records a view, refreshes the reward text and may load more ads, open a gift box or count an
 * achievement. Taps are routed by URL prefix or action type to voucher, gift-code, lottery, offer,
 * video or advertisement screens. Daily reward, achievement reward and app-update prompts appear
 * as dialogs or an overlay, and the reward ones close themselves after ten seconds.
 */
package com.peldeza.kola.lockscreen;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alexvasilkov.foldablelayout.FoldableListLayout;
import com.bumptech.glide.ListPreloader;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.base.AlertDialogFragment;
import com.peldeza.kola.bookmark.usecase.BookmarkSaveTask;
import com.peldeza.kola.commentdialog.CommentDialogFragment;
import com.peldeza.kola.commentdialog.InteractionPresenter;
import com.peldeza.kola.comment.task.DeleteCommentTask;
import com.peldeza.kola.comment.task.DeleteReplyTask;
import com.peldeza.kola.comment.task.GetNotificationDetailTask;
import com.peldeza.kola.comment.task.GetUserCommentsTask;
import com.peldeza.kola.comment.task.GetUserRepliesTask;
import com.peldeza.kola.comment.task.HideCommentTask;
import com.peldeza.kola.comment.task.HideReplyTask;
import com.peldeza.kola.comment.task.LikeCommentTask;
import com.peldeza.kola.comment.task.LikeReplyTask;
import com.peldeza.kola.comment.task.PostCommentTask;
import com.peldeza.kola.comment.task.ReplyToCommentTask;
import com.peldeza.kola.comment.task.ReportCommentTask;
import com.peldeza.kola.comment.task.ReportReplyTask;
import com.peldeza.kola.advertisement.state.AdvertisementSlot;
import com.peldeza.kola.datalayer.advertisement.AdvertisementRepository;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.advertisement.model.CheckUpdateRes;
import com.peldeza.kola.datalayer.bookmark.BookmarkRepository;
import com.peldeza.kola.datalayer.cashout.RemoteCashOutRepository;
import com.peldeza.kola.datalayer.comments.CommentRepository;
import com.peldeza.kola.datalayer.giftbox.UserEvent;
import com.peldeza.kola.datalayer.lotteries.UserLotteries;
import com.peldeza.kola.datalayer.notification.NotificationRepository;
import com.peldeza.kola.datalayer.offerwall.RemoteOfferWallRepository;
import com.peldeza.kola.datalayer.offerwall.model.Offer;
import com.peldeza.kola.datalayer.profile.RemoteProfileManager;
import com.peldeza.kola.datalayer.profile.model.UserProfile;
import com.peldeza.kola.giftcode.GiftCodeActivity;
import com.peldeza.kola.giftcode.detail.GiftCodeDetailActivity;
import com.peldeza.kola.home.invitefriends.InviteFriendsActivity;
import com.peldeza.kola.home.offerwall.OfferWallService;
import com.peldeza.kola.home.offerwall.ShowVideoActivity;
import com.peldeza.kola.home.offerwall.usecase.OfferClickUseCase;
import com.peldeza.kola.home.offerwall.usecase.OfferwallListener;
import com.peldeza.kola.lockscreen.usecase.AchievementUseCase;
import com.peldeza.kola.lockscreen.usecase.CheckUpdateUseCase;
import com.peldeza.kola.lockscreen.usecase.DailyRewardUseCase;
import com.peldeza.kola.lockscreen.usecase.GetAdsUseCase;
import com.peldeza.kola.lockscreen.usecase.LikeUseCase;
import com.peldeza.kola.lockscreen.usecase.QuestCompleteUseCase;
import com.peldeza.kola.lockscreen.usecase.ShouldShowRewardUseCase;
import com.peldeza.kola.lockscreen.usecase.UnlikeUseCase;
import com.peldeza.kola.lockscreen.usecase.UnlockUseCase;
import com.peldeza.kola.lockscreen.usecase.ViewAdvertisementUseCase;
import com.peldeza.kola.lockscreen.giftbox.GiftBoxDialog;
import com.peldeza.kola.lockscreen.notification.UnlockActivity;
import com.peldeza.kola.lockscreen.notification.bookmark.DeleteBookmarkTask;
import com.peldeza.kola.lockscreen.viewholder.BaseAdViewHolder;
import com.peldeza.kola.lockscreen.viewholder.SocialComponent;
import com.peldeza.kola.lote.RegisterLoteActivity;
import com.peldeza.kola.lote.StatusLotteActivity;
import com.peldeza.kola.lote.usecase.LotteCountUseCase;
import com.peldeza.kola.news.R;
import com.peldeza.kola.player.VideoView;
import com.peldeza.kola.playgif.PlayGif;
import com.peldeza.kola.util.AnalyticsUtils;
import com.peldeza.kola.util.DeviceState;
import com.peldeza.kola.util.Dialogs;
import com.peldeza.kola.util.FacebookUtils;
import com.peldeza.kola.util.FormatUtils;
import com.peldeza.kola.util.FragmentUtils;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.voucher.VoucherActivity;
import com.peldeza.kola.voucher.detail.VoucherDetailActivity;
import com.google.firebase.iid.FirebaseInstanceId;

import org.greenrobot.eventbus.EventBus;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class HobbyNewsFragment extends Fragment implements View.OnClickListener, AdsContract.AdsView {

    /**
     * Lower-cased substrings; isVideoUrl reports a URL as video if it contains any of them.
     */
    private static final String[] videoMarkers = new String[]{".mp3", ".mp4", "player.vimeo.com/", ".m3u8"};
    /**
     * Replaced by a fresh instance on each setupAdapter call and null until the first one.
     */
    public AdsAdapter adapter;
    @BindView(R.id.list_ads)
    FoldableListLayout listAds;
    @BindView(R.id.tv_profile_point)
    TextView tvProfilePoint;
    @BindView(R.id.tv_view_ad_reward)
    TextView tvViewAdReward;
    @BindView(R.id.content_view)
    RelativeLayout contentView;
    @BindView(R.id.view_top_lockscreen)
    public View viewTopScreen;
    @BindView(R.id.progress_loading)
    ProgressBar progressLoading;
    private final String tag = HobbyNewsFragment.class.getSimpleName();
    /**
     * Holds ads whose views were recorded, plus the stored rows loaded in loadAds. It is handed to
     * the presenter on every load request and cleared when a fresh non-append feed arrives.
     */
    private List<Advertisement> ads;
    private AdsContract.AdsPresenter presenter;
    /**
     * True until onResume and again after onPause; gates the reward text refresh in setupAdapter
     * and the daily-reward auto-dismiss.
     */
    private boolean paused = true;
    /**
     * Loading placeholder appended by showRefreshing and removed in appendAds; likes and clicks on
     * an ad with its id are ignored.
     */
    private Advertisement dummyAd = Advertisement.getDummy();
    private Context context;
    private AlertDialogFragment dailyRewardDialog, rewardDialog;
    private CommentRepository commentRepository;
    public boolean fullScreen = false;
    private Handler handler = new Handler();
    /**
     * Page index at which the gift box dialog appears, picked once per instance from 3 to 32
     * inclusive, because nextInt(30) yields 0 to 29.
     */
    int giftBoxPosition = new Random().nextInt(30) + 3;
    UserEvent giftBoxEvent;
    private ListPreloader<Advertisement> scrollListener;
    private Activity activity;
    /**
     * Holds the open count as read before this instance incremented the stored counter.
     */
    private long lockScreenOpenCount;
    /**
     * Set on the first loadAds call so the setup body runs at most once per fragment instance.
     */
    boolean adsLoaded;
    GestureDetector gestureDetector;
    /**
     * Offer opened in onResume once accessibility is enabled; only type 5 is opened there, and
     * showOfferDialog clears it.
     */
    Offer pendingOffer;

    /**
     * Handles the local broadcasts registered in onCreate. A bookmark change updates the saved
     * flag of the ad with that id (-1 when the extra is absent), and a hobby submission reloads
     * the feed from scratch. Broadcasts arriving while detached from an activity are dropped.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getActivity() == null) {
                return;
            }

            if (intent.getAction() != null && intent.getAction().equals("modify_bookmarks")) {
                long id = intent.getLongExtra("EXTRA_AD_ID", -1L);
                boolean saved = intent.getBooleanExtra("EXTRA_BOOKMARK", false);
                adapter.updateSavedState(id, saved);
            } else if (intent.getAction() != null && intent.getAction().equals("ACTION_HOBBY_SUBMITED")) {
                resetAds();
            }
        }
    };

    public HobbyNewsFragment() {
    }

    /**
     * Empties the adapter's list and asks for a non-append load, so onAdsLoaded later rebuilds the
     * adapter through setupAdapter. The adapter must already exist.
     */
    public void resetAds() {
        adapter.getAds().clear();
        adapter.notifyDataSetChanged();
        presenter.loadAds(false, ads);
    }

    public static HobbyNewsFragment newInstance() {
        return new HobbyNewsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ads = new ArrayList<>();

        // Example: a stored count of 4 leaves lockScreenOpenCount at 4 and stores 5 for the next
        // open; the very first open reads the default 0.
        long lastCount = com.peldeza.kola.util.PrefsHelper.getLong("LOCK_SCREEN_OPEN_COUNT", 0);
        lockScreenOpenCount = lastCount;
        com.peldeza.kola.util.PrefsHelper.putLong("LOCK_SCREEN_OPEN_COUNT", lockScreenOpenCount + 1);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("modify_bookmarks");
        intentFilter.addAction("ACTION_HOBBY_SUBMITED");

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment itself, across view recreation.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.lockscreen_ads_fragment_cashslide, container, false);
        // Context and activity are captured here as well as in onAttach; later callbacks use these
        // fields rather than getContext().
        context = getContext();
        gestureDetector = new GestureDetector(context, new SingleTapListener());
        activity = getActivity();
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views must be bound before loadAds, which uses listAds and may build the adapter at once
        // from stored ads.
        ButterKnife.bind(this, view);
        loadAds();
    }

    /**
     * Builds the presenter and its use cases on first use, cancels any running work, then requests
     * a fresh feed while showing stored ads in the meantime. It also installs the fold listener
     * that drives view recording, paging, video pausing and the gift box.
     */
    public void loadAds() {
        if (adsLoaded) {
            return;
        }

        adsLoaded = true;
        commentRepository = new CommentRepository();

        if (presenter == null) {
            AdvertisementRepository advertisementRepository = new AdvertisementRepository();
            BookmarkRepository bookmarkRepository = new BookmarkRepository();
            RemoteOfferWallRepository offerWallRepository = new RemoteOfferWallRepository();
            Dispatcher dispatcher = Dispatcher.getSingleThreadInstance();
            GetAdsUseCase getAdsUseCase = new GetAdsUseCase(advertisementRepository);
            UnlockUseCase unlockUseCase = new UnlockUseCase(advertisementRepository);
            ViewAdvertisementUseCase viewAdvertisementUseCase = new ViewAdvertisementUseCase(advertisementRepository);
            OfferClickUseCase offerClickUseCase = new OfferClickUseCase(offerWallRepository);
            ShouldShowRewardUseCase shouldShowRewardUseCase = new ShouldShowRewardUseCase(advertisementRepository);
            AchievementUseCase achievementUseCase = new AchievementUseCase();
            QuestCompleteUseCase questCompleteUseCase = new QuestCompleteUseCase(advertisementRepository);
            DailyRewardUseCase dailyRewardUseCase = new DailyRewardUseCase(advertisementRepository);
            OfferwallListener offerwallListener = new OfferwallListener(offerWallRepository);
            LikeUseCase likeUseCase = new LikeUseCase(advertisementRepository);
            UnlikeUseCase unlikeUseCase = new UnlikeUseCase(advertisementRepository);
            BookmarkSaveTask bookmarkSaveTask = new BookmarkSaveTask(bookmarkRepository, getContext());
            DeleteBookmarkTask deleteBookmarkTask = new DeleteBookmarkTask(bookmarkRepository, getContext());
            CheckUpdateUseCase checkUpdateUseCase = new CheckUpdateUseCase(advertisementRepository);

            // the presenter hands itself back to this view through setPresenter()
            new LockScreenPresenter(dispatcher, getAdsUseCase, unlockUseCase, viewAdvertisementUseCase, offerClickUseCase, shouldShowRewardUseCase, achievementUseCase, questCompleteUseCase, dailyRewardUseCase, offerwallListener, this, likeUseCase, unlikeUseCase, bookmarkSaveTask, deleteBookmarkTask, checkUpdateUseCase);

        }

        // Stops earlier presenter work before the new non-append load is requested.
        presenter.cancel();

        // Every stored ad row is passed to the presenter along with the request.
        ads = Advertisement.listAll(Advertisement.class);
        presenter.loadAds(false, ads);

        // load ads from db
        List<Advertisement> savedAds = loadSavedAds();
        // Stored ads with status 2 are shown right away only when there are at least four; with
        // three or fewer the list waits for the presenter.
        if (savedAds != null && savedAds.size() > 3)
            setupAdapter(savedAds, false, 0);

        listAds.setOnFoldRotationListener(new FoldableListLayout.OnFoldRotationListener() {
            // Page index of the last settled fold, so a later settle event on the same page
            // records no extra view.
            private int lastFoldIndex = 0;

            @Override
            public void onFoldRotation(float rotation, boolean goingFoward) {
                Logger.logDebug(tag, "rotation: " + rotation % 180);

                // Each page spans 180 degrees of rotation. A rotation of 540 gives page 3 and,
                // being a multiple of 180, counts as settled; 600 also gives page 3 but is
                // mid-fold toward page 4.
                int currentIndex = (int) rotation / 180;
                if (scrollListener != null && adapter != null && adapter.getAds() != null) {
                    // Feeds the image preloader with this page as the first visible item and two
                    // visible items, so it can fetch ahead.
                    scrollListener.onScroll(null, currentIndex, 2, adapter.getAds().size());
                }

                if ((int) rotation % 180 == 0 && currentIndex != lastFoldIndex) {
                    lastFoldIndex = currentIndex;

                    // First-use scroll tracking sends at most four events, numbered 1 to 4, and
                    // only while the tracking flag equals 1.
                    if (com.peldeza.kola.util.PrefsHelper.getLong("TrackingUsed", 0) == 1 && com.peldeza.kola.util.PrefsHelper.getInt("TrackingScroll", 0) < 4) {
                        int count = com.peldeza.kola.util.PrefsHelper.getInt("TrackingScroll", 0) + 1;
                        com.peldeza.kola.util.PrefsHelper.putInt("TrackingScroll", count);

                        AnalyticsUtils.sendFirstUseEvent(HobbyNewsFragment.this.context, "Tracking_First_Used", "5_ScrollUp_" + count);
                    }
                    // The settled ad has its clicked flag reset, its reward text refreshed through
                    // the presenter, its view recorded and an impression counted toward
                    // achievements.
                    Advertisement ad = adAt(currentIndex);
                    if (ad != null) {
                        ad.setClicked(false);
                        showTextAd(ad);
                        recordView(ad);
                        presenter.countEvent(AchievementUseCase.maxActionType);
                        presenter.sendAchievementProgress(AchievementUseCase.maxActionType);
                    }

                    // Reaching the last page requests more ads in append mode, which
                    // showRefreshing and appendAds then handle.
                    if (currentIndex == adapter.getAds().size() - 1) {
                        presenter.loadAds(true, ads);
                    }

                    // Shown at most once: the event is marked as got right after the dialog opens,
                    // and only when the settled page equals giftBoxPosition.
                    if (giftBoxEvent != null && !giftBoxEvent.isGot() && lastFoldIndex == giftBoxPosition) {
                        GiftBoxDialog giftBoxDialog = new GiftBoxDialog(activity, giftBoxEvent, R.style.full_screen_dialog1);
                        giftBoxDialog.show();
                        giftBoxEvent.setGot(true);
                    }
                } else if (rotation % 180 > 1 && rotation % 180 < 179) {
                    VideoView videoView = adapter.getVideoViews().get(currentIndex);
                    VideoView nextVideoView = adapter.getVideoViews().get(currentIndex + 1);

                    if (videoView != null) {
                        videoView.hideVideo();
                        videoView.pause();
                    }

                    if (nextVideoView != null) {
                        nextVideoView.hideVideo();
                        nextVideoView.pause();
                    }

                    PlayGif playGif = adapter.getGifViews().get(currentIndex);

                    if (playGif != null) {
                        playGif.stop();
                    }

                }

            }
        });

        // Tracks the first news view whenever the tracking flag is set, once per loadAds run.
        if (com.peldeza.kola.util.PrefsHelper.getLong("TrackingUsed", 0) == 1) {
            AnalyticsUtils.sendFirstUseEvent(context, "Tracking_First_Used", "5_ViewFirstNews");
        }

        // Sends the current Firebase instance token to the presenter for notification reporting.
        presenter.reportNotification(FirebaseInstanceId.getInstance().getToken());
    }

    /**
     * Reads stored ads whose status column equals 2.
     */
    private List<Advertisement> loadSavedAds() {
        return Advertisement.find(Advertisement.class, "status = ?", new String[]{"2"});
    }


    @Override
    public void showRewardDialog(int actionType, int achievementId, long actionCount, int reward) {
        rewardDialog = new AlertDialogFragment();
        if (actionType == AchievementUseCase.defaultActionType) {

            rewardDialog.setMessage(String.format(getString(R.string.receive_click_reward_msg), actionCount));
        } else if (actionType == AchievementUseCase.maxActionType) {
            rewardDialog.setMessage(String.format(getString(R.string.receive_impression_reward_msg), actionCount));

        }
        rewardDialog.setPositiveButton(String.format(getString(R.string.btn_receive_reward), reward), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rewardDialog.dismiss();
                rewardDialog = null;
            }
        });

        presenter.submitCounts(achievementId, actionCount);


        rewardDialog.show(getFragmentManager(), "rewardDialog");

        scheduleDialogDismiss(rewardDialog);
    }

    /**
     * Counts calendar-day boundaries between two instants by moving both to local midnight and
     * subtracting their whole-day values. Example: created at 23:00 one day and now 01:00 the next
     * gives 1 although only two hours passed, while two times on the same day give 0.
     */
    private long daysBetween(long createdTimeMillis, long nowMillis) {
        Calendar createdCal = Calendar.getInstance();
        createdCal.setTimeInMillis(createdTimeMillis);
        createdCal.set(Calendar.HOUR_OF_DAY, 0);
        createdCal.set(Calendar.MINUTE, 0);
        createdCal.set(Calendar.SECOND, 0);
        long startTime = createdCal.getTimeInMillis();

        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(nowMillis);
        nowCal.set(Calendar.HOUR_OF_DAY, 0);
        nowCal.set(Calendar.MINUTE, 0);
        nowCal.set(Calendar.SECOND, 0);
        long endTime = nowCal.getTimeInMillis();

        return TimeUnit.MILLISECONDS.toDays(endTime) - TimeUnit.MILLISECONDS.toDays(startTime);
    }

    /**
     * Shows the daily reward as an inline overlay in contentView when the account was created on
     * an earlier calendar day, and as a dialog on the sign-up day. Both dismissal paths call
     * presenter.getActionType(). The ten-second auto-dismiss is scheduled only while resumed;
     * otherwise onStart schedules it later.
     */
    public void showDailyReward(int lotusQuantity) {
        if (!isAdded()) {
            return;
        }

        UserProfile userProfile = RemoteProfileManager.getInstance().getCachedProfile();
        // The profile stores its creation time in seconds; it is scaled to milliseconds for
        // daysBetween.
        long createAt = userProfile.getCreatedAt() * 1000L;
        long diff = daysBetween(createAt, System.currentTimeMillis());
        Logger.logVerbose("dailyReward", "reward day:" + diff);

        if (diff > 0) {
            float yOffset;
            ViewGroup dailyRewardView = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.daily_reward, null);
            // The tag lets the button, the auto-dismiss runnable and onStart find and remove this
            // overlay.
            dailyRewardView.setTag("DAILY_REWARD_VIEW_TAG");

            View containerView = dailyRewardView.findViewById(R.id.ln_content);
            yOffset = containerView.getY();
            // Moves the content container up by the configured offset from its current Y position.
            yOffset -= getResources().getDimensionPixelSize(R.dimen.daily_reward_y_offset);
            containerView.setY(yOffset);

            Button rewardButton = (Button) dailyRewardView.findViewById(R.id.btn_positive);
            rewardButton.setText(String.format(getString(R.string.btn_receive_reward), lotusQuantity));

            rewardButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The overlay is looked up by tag rather than captured, the same way the
                    // auto-dismiss finds it.
                    contentView.removeView(contentView.findViewWithTag("DAILY_REWARD_VIEW_TAG"));
                    presenter.getActionType();
                }
            });

            FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            contentView.addView(dailyRewardView, layoutParam);
        } else {
            dailyRewardDialog = new AlertDialogFragment();
            dailyRewardDialog.setMessageRes(R.string.dialog_daily_reward_msg);
            dailyRewardDialog.setPositiveButton(String.format(getString(R.string.btn_receive_reward), lotusQuantity), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dailyRewardDialog.dismiss();
                    presenter.getActionType();
                    dailyRewardDialog = null;
                }
            });

            dailyRewardDialog.show(getFragmentManager(), "dailyRewardDialog");
        }

        if (!paused) {
            scheduleDailyRewardDismiss();
        }
    }

    /**
     * After ten seconds, closes whichever daily reward form is still present: the dialog if it is
     * showing, otherwise the tagged overlay. Either way the presenter is asked for the action
     * type, just as when the user taps. If neither form is present, nothing happens.
     */
    private void scheduleDailyRewardDismiss() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dailyRewardDialog != null && dailyRewardDialog.getDialog() != null && dailyRewardDialog.getDialog().isShowing()) {
                    dailyRewardDialog.dismiss();
                    dailyRewardDialog = null;

                    presenter.getActionType();
                } else {
                    View dailyReward = contentView.findViewWithTag("DAILY_REWARD_VIEW_TAG");
                    if (dailyReward != null) {
                        contentView.removeView(dailyReward);

                        presenter.getActionType();
                    }
                }
            }
        }, 10000L);
    }


    /**
     * After ten seconds, closes the given reward dialog if it is still showing and clears
     * rewardDialog. Nothing happens once the fragment has lost its activity or the dialog has no
     * window.
     */
    private void scheduleDialogDismiss(final AlertDialogFragment dialog) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || dialog == null || dialog.getDialog() == null) {
                    return;
                }

                if (dialog != null && dialog.getDialog().isShowing()) {
                    dialog.dismiss();
                    rewardDialog = null;
                }
            }
        }, 10000L);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A daily reward left open while stopped gets a fresh ten-second auto-dismiss when the
        // fragment starts again.
        if (dailyRewardDialog != null || contentView.findViewWithTag("DAILY_REWARD_VIEW_TAG") != null) {
            scheduleDailyRewardDismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver added in onCreate; any exception is swallowed so destruction
        // continues.
        try {
            if (receiver != null) {
                LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
            }
        } catch (Exception ex) {
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();


        updateProfilePoint();
        // Deferred 300 ms on the reward TextView's queue, then refreshes the reward text for the
        // page currently shown, if there is one.
        tvViewAdReward.postDelayed(new Runnable() {
            @Override
            public void run() {
                Advertisement advertisement = currentAd();
                if (advertisement != null && activity != null) {
                    showTextAd(advertisement);
                }
            }
        }, 300);


        paused = false;

        // On API 23 and later, a pending type 5 offer opens its URL in a viewer once accessibility
        // is enabled, then is cleared so it opens only once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (DeviceState.isAccessibilityEnabled(activity)) {
                if (pendingOffer != null && pendingOffer.getType() == 5) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pendingOffer.getUrl()));
                    startActivity(intent);

                    pendingOffer = null;
                }
            }
        }


    }


    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    /**
     * On tablets only, redraws the content view 50 ms later.
     */
    private void invalidateContentIfTablet() {
        if (!getResources().getBoolean(R.bool.isTablet))
            return;

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                contentView.invalidate();
            }
        }, 50);
    }


    /**
     * Rebinds the page last stored by currentAd, lets the window show over the keyguard and keep
     * the screen on, refreshes points, and counts a click toward achievements.
     */
    public void refreshAfterUnlock() {
        adapter.notifyItemChanged(com.peldeza.kola.util.PrefsHelper.getInt("POSITION_LIST", 0));

        getActivity().getWindow().addFlags((WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD) | (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) | (WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON));

        updateProfilePoint();
        presenter.countEvent(AchievementUseCase.defaultActionType);
        presenter.sendAchievementProgress(AchievementUseCase.defaultActionType);

        invalidateContentIfTablet();
        listAds.invalidate();
    }

    @Override
    public void onStop() {
        // The presenter is null until loadAds has run.
        if (presenter != null)
            presenter.getProgressCount();
        // The user stops counting as new once this fragment stops.
        com.peldeza.kola.util.PrefsHelper.putBoolean("PREF_IS_NEW_USER", false);
        super.onStop();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Updates the like optimistically. The presenter is told first, then the local count moves by
     * one and the flag flips, e.g. 10 likes and not liked becomes 11 and liked. The placeholder ad
     * is ignored. Holders implementing SocialComponent rebind only their like views; any other
     * holder gets a full item rebind.
     */
    void onLikeClicked(Advertisement ad, int position, BaseAdViewHolder holder) {
        if (ad == null) {
            return;
        }
        if (ad.getId() == dummyAd.getId()) {
            return;
        }
        presenter.onAdLikeToggled(ad, position);
        if (ad.isHasLiked()) {
            ad.addNumberOfLikes(-1);
        } else {
            ad.addNumberOfLikes(1);
        }
        ad.setHasLiked(!ad.isHasLiked());
        if (holder instanceof SocialComponent) {
            ((SocialComponent) holder).bindLikes(ad);
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Toggles the bookmark the same optimistic way, without the placeholder check.
     */
    void onSaveClicked(Advertisement ad, int position, BaseAdViewHolder holder) {
        if (ad == null) {
            return;
        }
        presenter.onAdSaveToggled(ad);
        ad.setSaved(!ad.isSaved());
        if (holder instanceof SocialComponent) {
            ((SocialComponent) holder).bindBookmark(ad);
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Called after a page settles, on resume, after setupAdapter and when unhidden; each path goes
     * through the presenter's completion check.
     */
    private void showTextAd(Advertisement advertisement) {
        Logger.logVerbose("set text ads", advertisement.getName());
        presenter.checkAdCompletion(advertisement);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again refreshes the current ad's reward text, printing rather than
        // throwing any exception, and locks the activity to portrait.
        if (!hidden) {
            Advertisement advertisement = currentAd();
            if (advertisement != null) {
                try {
                    showTextAd(advertisement);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            activity.setRequestedOrientation(ActivityInfo
                    .SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Returns the ad on the page the folding list shows, or null when there is no adapter or the
     * position is out of range. It also stores the position under POSITION_LIST, which
     * refreshAfterUnlock and updateLikes read back to rebind that item.
     */
    private Advertisement currentAd() {
        Advertisement advertisement = null;
        if (adapter != null) {
            int pos = listAds.getPosition();
            com.peldeza.kola.util.PrefsHelper.putInt("POSITION_LIST", pos);
            if (pos >= 0 && adapter.getAds().size() > pos) {
                advertisement = adapter.getAds().get(pos);
            }
        }

        return advertisement;
    }

    /**
     * Uses the same bounds check as currentAd, but for a given index and without storing it.
     */
    private Advertisement adAt(int position) {
        Advertisement advertisement = null;
        if (adapter != null) {
            if (position >= 0 && adapter.getAds().size() > position) {
                advertisement = adapter.getAds().get(position);
            }
        }

        return advertisement;
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            progressLoading.setVisibility(View.VISIBLE);
        } else {
            progressLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Bumps the view and temporary view counts, saves the row, and appends the ad to the list
     * handed to the presenter; an ad recorded twice appears there twice.
     */
    private void recordView(Advertisement ad) {
        if (ad == null) {
            return;
        }
        // update statistic
        ad.setViewCount(ad.getViewCount() + 1);
        ad.setTempViewCount(ad.getTempViewCount() + 1);
        ad.save();
        ads.add(ad);
    }

    /**
     * Shows the cached profile's total points with German grouping, so 1234567 becomes 1.234.567,
     * and shows the loading text for a total of 0. Does nothing without a profile or when
     * detached.
     */
    @Override
    public void updateProfilePoint() {
        UserProfile profile = RemoteProfileManager.getInstance().getCachedProfile();
        if (activity == null || !isAdded() || profile == null)
            return;
        int totalMark = profile.getTotalMark();
        if (totalMark == 0) {
            tvProfilePoint.setText(R.string.home_loading);
        } else {
            String formatStr = NumberFormat.getNumberInstance(Locale.GERMAN).format(totalMark);
            tvProfilePoint.setText(String.format(getString(R.string.lockscreen_formatted_point), formatStr));
        }
    }

    /**
     * In append mode, the placeholder is removed and the new ads are added to the existing
     * adapter; otherwise a new adapter is built.
     */
    private void appendAds(final List<Advertisement> newAds, final boolean dailyRewardAvailble,
                           final int lotusQuantity, final boolean append) {
        if (append) {
            int prevSize = adapter.getAds().size();
            adapter.getAds().remove(dummyAd);
            adapter.addAds(newAds);
            adapter.notifyItemRangeInserted(prevSize, newAds.size());

            // If the user is on the last slot, where showRefreshing put the placeholder, the first
            // new ad now takes that slot without any fold event, so its view is recorded here.
            if (listAds.getPosition() == prevSize - 1 && newAds != null && newAds.size() > 0) {
                recordView(newAds.get(0));
            }
        } else {
            setupAdapter(newAds, dailyRewardAvailble, lotusQuantity);
        }
    }

    @Override
    public void onAdsLoaded(final List<Advertisement> newAds, boolean isNewUser, final boolean dailyRewardAvailble,
                            final int lotusQuantity, final boolean append) {
        // A null or empty result changes nothing, so the current feed and the stored rows stay as
        // they are.
        if (newAds == null || newAds.isEmpty()) {
            return;
        }

        // A fresh feed replaces everything: the recorded list and every stored Advertisement row
        // are dropped before the new ads are shown.
        if (!append) {
            ads.clear();
            Advertisement.deleteAll(Advertisement.class);
        }

        updateProfilePoint();

        appendAds(newAds, dailyRewardAvailble, lotusQuantity, append);
    }


    /**
     * Builds a new adapter over the given list, wires its callbacks to like, bookmark, comment,
     * click and share handling, adds full-screen handling, and installs it in the folding list.
     * The page shown afterwards has its view recorded at once, since no fold event fires for it,
     * and the daily reward appears if offered. Does nothing when there is no activity.
     */
    private void setupAdapter(List<Advertisement> ads, final boolean dailyRewardAvailble,
                              final int lotusQuantity) {
        if (activity == null) {
            return;
        }
        adapter = new AdsAdapter(getFragmentManager(), context, ads, new AdsAdapter.AdClickListener() {
            @Override
            public void onAdItemClick(Advertisement ad, int position, BaseAdViewHolder holder) {
                // onAdItemClick drives the like toggle and onAdShare drives the bookmark toggle.
                onLikeClicked(ad, position, holder);
            }

            @Override
            public void onAdShare(Advertisement ad, int position, BaseAdViewHolder baseAdViewHolder) {
                onSaveClicked(ad, position, baseAdViewHolder);
            }

            @Override
            public void onAdComment(Advertisement ad, int position, BaseAdViewHolder holder) {
                // When the device is locked, an unlock screen is started before the comment dialog
                // is shown.
                if (DeviceState.isScreenLocked(activity)) {
                    Intent intent = new Intent(activity, UnlockActivity.class);
                    activity.startActivity(intent);
                }
                try {
                    CommentDialogFragment dialogFragment = CommentDialogFragment.newInstance(ad);
                    // Each comment dialog gets its own presenter, whose tasks share the comment
                    // repository created in loadAds.
                    dialogFragment.setPresenter(new InteractionPresenter(dialogFragment,
                            new GetUserCommentsTask(commentRepository),
                            new PostCommentTask(commentRepository),
                            new GetUserRepliesTask(commentRepository),
                            new ReplyToCommentTask(commentRepository),
                            new LikeCommentTask(commentRepository),
                            new LikeReplyTask(commentRepository),
                            new ReportCommentTask(commentRepository),
                            new ReportReplyTask(commentRepository),
                            new GetNotificationDetailTask(new NotificationRepository()),
                            new DeleteReplyTask(commentRepository),
                            new HideReplyTask(commentRepository),
                            new DeleteCommentTask(commentRepository),
                            new HideCommentTask(commentRepository)
                    ));
                    dialogFragment.show(getChildFragmentManager(), "commentDialogFragment");
                    // Comment count changes made in the dialog reach the row only when its holder
                    // implements SocialComponent.
                    dialogFragment.setListener(new CommentDialogFragment.AdvertisementListener() {
                        @Override
                        public void onAdvertisementChanged(Advertisement ad) {
                            if (holder instanceof SocialComponent) {

                                ((SocialComponent) holder).bindCommentCount(ad);

                            }

                        }

                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Logger.logDebug("devlog", "onCommentClicked");
                }

            }

            @Override
            public void onAdClick(Advertisement ad) {
                onAdClicked(ad);
            }

            @Override
            public void onAdAction(String title, String imageUrl, String url) {
                FacebookUtils.shareLink(getContext(), title, url, imageUrl);
            }
        });

        // Preloads up to five items ahead, driven by the fold listener's onScroll calls.
        scrollListener = new ListPreloader<>(adapter, adapter, 5);
        adapter.setFullScreenListener(new AdsAdapter.FullScreenListener() {


            // Going full screen sets the window flag, disables fold gestures so swipes do not flip
            // pages, hides the top bar and posts an AdvertisementSlot event; onExitFullScreen
            // reverses each step.
            @Override
            public void onEnterFullScreen() {
                Logger.logDebug(tag, "landscape");

                getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                );
                listAds.setGesturesEnabled(false);
                viewTopScreen.setVisibility(View.INVISIBLE);
                EventBus.getDefault().post(new AdvertisementSlot(2));
                fullScreen = true;


            }

            @Override
            public void onExitFullScreen() {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                listAds.setGesturesEnabled(true);
                viewTopScreen.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new AdvertisementSlot(3));
                fullScreen = false;
            }
        });

        // The folding list receives a wrapper around the adapter rather than the adapter itself.
        listAds.setAdapter(new AdapterWrapper(adapter));

        Advertisement ad = currentAd();
        if (ad != null && activity != null) {
            recordView(ad);
            // Reward text is shown here only while resumed; otherwise onResume refreshes it later.
            if (!paused) {
                showTextAd(ad);
            }
        }

        if (dailyRewardAvailble) {
            showDailyReward(lotusQuantity);
        }

    }

    public interface ShareListener {
        void share(String title, String content, String link);
    }


    /**
     * Routes a tap on an ad. Known URL prefixes open voucher, gift-code or lottery screens, and
     * any other URL is handled by action type. For the voucher and gift-code routes, the presenter
     * hears about the click 100 ms after the new activity starts. The placeholder ad is ignored.
     */
    public void onAdClicked(final Advertisement ad) {
        if (ad.getId() == dummyAd.getId()) {
            return;
        }
        Bundle eventAction = new Bundle();
        eventAction.putString("ad_name", ad.getName());
        eventAction.putString("ad_url", ad.getUrl());
        eventAction.putInt("ad_action_type", ad.getActionType());
        // First-use read tracking sends at most four events, numbered 1 to 4, while the tracking
        // flag equals 1.
        if (com.peldeza.kola.util.PrefsHelper.getLong("TrackingUsed", 0) == 1 && com.peldeza.kola.util.PrefsHelper.getInt("TrackingRead", 0) < 4) {
            int count = com.peldeza.kola.util.PrefsHelper.getInt("TrackingRead", 0) + 1;
            com.peldeza.kola.util.PrefsHelper.putInt("TrackingRead", count);

            AnalyticsUtils.sendFirstUseEvent(HobbyNewsFragment.this.context, "Tracking_First_Used", "5_ReadNews_" + count);
        }

        // A Facebook content-view event is logged only when the preference allows it (default
        // true) and a Facebook profile is signed in.
        if (com.peldeza.kola.util.PrefsHelper.getBoolean("PREF_FB_EVENT", true) && Profile.getCurrentProfile() != null) {
            AppEventsLogger logger = AppEventsLogger.newLogger(activity);
            Bundle params = new Bundle();
            params.putString("fb_content_type", String.valueOf(ad.getActionType()));
            params.putString("fb_content_id", String.valueOf(ad.getId()));
            params.putString("fb_currency", "VND");
            logger.logEvent("fb_mobile_content_view", params);
        }

        if (ad.getUrl().startsWith("http://voucherdetaillink.nova.example?voucherId=")) {
            Intent intent = new Intent(activity, VoucherDetailActivity.class);
            // The id is the text after the voucherId= marker, parsed as an int. Without that text
            // the activity starts with no extra, and non-numeric text throws
            // NumberFormatException.
            if (ad.getUrl().split("voucherId=").length > 1) {
                intent.putExtra("EXTRA_VOUCHER_ID", Integer.parseInt(ad.getUrl().split("voucherId=")[1]));
            }
            startActivity(intent);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.onAdClicked(ad);

                }
            }, 100);


        } else if (ad.getUrl().startsWith("http://gifcodedetaillink.nova.example?gifCodeId=")) {
            Intent intent = new Intent(activity, GiftCodeDetailActivity.class);
            // The gift-code id is parsed the same way and stored under the same extra key as the
            // voucher id.
            if (ad.getUrl().split("gifCodeId=").length > 1) {
                intent.putExtra("EXTRA_VOUCHER_ID", Integer.parseInt(ad.getUrl().split("gifCodeId=")[1]));
            }
            startActivity(intent);
            new Handler().postDelayed(new Runnable() {
                @Override

                public void run() {
                    presenter.onAdClicked(ad);

                }
            }, 100);
        } else if (ad.getUrl().startsWith("http://voucherlink.nova.example")) {
            // start Voucher activity
            Intent intent = new Intent(activity, VoucherActivity.class);
            intent.putExtra("extra_voucher_type", 1);
            startActivity(intent);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.onAdClicked(ad);

                }
            }, 100);

        } else if (ad.getUrl().startsWith("http://giftcodelink.nova.example")) {
            Intent intent = new Intent(getActivity(), GiftCodeActivity.class);
            startActivity(intent);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.onAdClicked(ad);

                }
            }, 100);

        } else if (ad.getUrl().equalsIgnoreCase("http://lotte/register")) {

            openLotteRegister();

        } else {
            // Action types not listed below are ignored.
            switch (ad.getActionType()) {

                case Advertisement.ACTION_TYPE_CPM:
                case Advertisement.ACTION_TYPE_CPC:
                    // An invite link opens the invite screen and returns without notifying the
                    // presenter.
                    if (ad.getUrl() != null && ad.getUrl().toLowerCase().equals("http://invitemgm")) {
                        FragmentUtils.startActivity(activity, InviteFriendsActivity.class);

                        return;
                    }

                    ((MainActivity) activity).openAdvertisement(ad, false, presenter);
                    break;
                case Advertisement.ACTION_TYPE_CPV:
                case Advertisement.ACTION_TYPE_CPI:
                case Advertisement.ACTION_TYPE_CPE:
                    // Offer-type ads report the click first, then ask for confirmation in
                    // showOfferDialog.
                    presenter.onAdClicked(ad);
                    showOfferDialog(ad);
                    break;
                case Advertisement.ACTION_TYPE_CONTENT:
                    // YouTube content plays in the video activity; any other URL opens through the
                    // host activity, which the cast requires to be a MainActivity.
                    if (ad.getUrl().contains("youtube.com/")) {
                        Offer offer = new Offer(ad.getId(),ad.getImg(),ad.getName(),ad.getActionType(),ad.getLeftQty(),ad.getUrl(), ad.getPackageName());
                        offer.setActionType(ad.getActionType());
                        offer.setDescription(ad.getDescription());
                        Intent intent = ShowVideoActivity.newIntent(activity, offer, true, true);
                        startActivity(intent);
                    } else {
                        ((MainActivity) activity).openAdvertisement(ad, false, presenter);

                    }
                    break;

            }
        }
    }

    /**
     * Shows a progress dialog while lottery counts are fetched on the cached dispatcher. On
     * success, members with status 1 or 2 go to the status screen. Otherwise, for result code 0, a
     * nonzero membership count opens registration and zero shows an info dialog whose callbacks do
     * nothing. Other result codes and errors only close the progress dialog, and errors are also
     * logged.
     */
    public void openLotteRegister() {

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading ... ");
        progressDialog.show();

        LotteCountUseCase lotteCountUseCase = new LotteCountUseCase(
                new RemoteCashOutRepository());

        Dispatcher.getCachedInstance().execute(lotteCountUseCase, new LotteCountUseCase.Params(), new BasePresenter.PresenterCallback<LotteCountUseCase.Result>() {
            @Override
            public void onSuccess(LotteCountUseCase.Result result) {
                progressDialog.dismiss();
                // The progress dialog is closed before this check, so it goes away even if the
                // fragment detached in the meantime.
                if (!isAdded()) return;
                if (RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getMembershipStatus() == 2 ||
                        RemoteProfileManager.getInstance().getCachedProfile().getUserInfo().getMembershipStatus() == 1) {
                    Intent intent = new Intent(getActivity(), StatusLotteActivity.class);
                    startActivity(intent);
                } else if (result.getCode() == 0) {
                    if (result.getLotteCount().getMembership() != 0) {
                        Intent intent = new Intent(getActivity(), RegisterLoteActivity.class);
                        startActivity(intent);
                    } else {
                        Dialogs.showConfirmDialog(getFragmentManager(), "\u0110\u00e3 h\u1ebft th\u1ebb li\u00ean k\u1ebft!", "Nova s\u1ebd c\u1eadp nh\u1eadt th\u00eam trong th\u1eddi gian s\u1edbm nh\u1ea5t!!!", "Quay l\u1ea1i", null, new Dialogs.DialogCallback() {
                            @Override
                            public void onPositiveClick(Object extraData) {

                            }

                            @Override
                            public void onNegativeClick(Object extraData) {

                            }
                        });
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
                Logger.logDebug("devlog", "LotteCountUseCase: " + e.getMessage());
            }

        });

    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onAdsRefresh(boolean isNewUser, boolean append) {
        // Load-more results are ignored. Otherwise, at least three stored ads are shuffled into a fresh
        // feed, and fewer show the loading text. The threshold here is 3, while loadAds needs more
        // than 3.
        if (!append) {
            List<Advertisement> ads = Advertisement.listAll(Advertisement.class);
            if (ads.size() >= 3) {
                Collections.shuffle(ads);
                appendAds(ads, false, 0, false);

            } else {
                showLoadingPoint();
            }
        }


    }

    /**
     * The arguments are unused; the loading text is set only before any adapter exists.
     */
    public void showLoadingPoint(Integer... currentLotusQuantity) {
        if (adapter == null) {
            tvProfilePoint.setText(R.string.home_loading);
        }
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onError2(Throwable error) {
    }

    @Override
    public void setFullScreen(boolean fullscreen) {
        this.fullScreen = fullscreen;
    }

    /**
     * Removes the first equal ad from the adapter and notifies its position. An ad that is not in
     * the list, or a missing adapter, leaves everything unchanged.
     */
    @Override
    public void removeAdvertisement(Advertisement advertisement) {
        if (adapter == null) {
            return;
        }
        int position = adapter.getAds().indexOf(advertisement);
        if (position >= 0) {
            adapter.getAds().remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    /**
     * Builds an Offer from the ad and shows a confirm dialog. On confirm, the presenter is told
     * the offer was chosen. Types 4 and 5 open the offer URL in a viewer, start OfferWallService
     * and register the offer with it. Type 3 plays video, Vimeo links through the host activity
     * and others in ShowVideoActivity. Any other type only closes the dialog and notifies the
     * presenter.
     */
    private void showOfferDialog(Advertisement ad) {
        // Any offer waiting for onResume is dropped when a new offer dialog is built.
        pendingOffer = null;
        Offer offer = new Offer(ad.getId(), ad.getImg(), ad.getName(), ad.getActionType(), ad.getLeftQty(), ad.getUrl(), ad.getPackageName());
        offer.setActionType(ad.getActionType());
        offer.setDescription(ad.getDescription());
        AlertDialogFragment dialog = new AlertDialogFragment();
        dialog.setIconRes(R.mipmap.icon_gift);
        String title = offer.getName();
        String description = offer.getDescription();
        dialog.setTitle(title);
        dialog.setMessage(description);
        dialog.setNegativeButton(R.string.dialog_close);
        dialog.setPositiveButton(R.string.offerwall_dialog_button, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.onOfferSelected(offer);
                if (offer.getActionType() == 4 || offer.getActionType() == 5) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(offer.getUrl()));
                    startActivity(intent);
                    Intent serviceIntent = new Intent(getContext(),OfferWallService.class);
                    getContext().startService(serviceIntent);
                    OfferWallService.addOffer(offer);
                } else if (offer.getActionType() == 3) {
                    if (ad.getUrl().contains("vimeo.com")) {
                        ((MainActivity) activity).openAdvertisement(ad, false, presenter);
                    } else {
                        Intent intent = ShowVideoActivity.newIntent(activity, offer, true, false);
                        startActivity(intent);
                    }
                }
            }
        });

        dialog.show(getChildFragmentManager(), dialog.getClass().getName());
    }

    @Override
    public void showReward(Advertisement ad, boolean shouldShowReward) {
        tvViewAdReward.setVisibility(View.VISIBLE);
        // When shouldShowReward is false, the text is cleared but the view stays visible. Action type 7 hides
        // the top bar.
        tvViewAdReward.setText(String.format(getString(R.string.poit_reward), ad.getLeftQty()));
        if (!shouldShowReward) tvViewAdReward.setText("");
        if (ad.getActionType() == Advertisement.ACTION_TYPE_ADMOB) {
            viewTopScreen.setVisibility(View.GONE);
        } else {
            viewTopScreen.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void showEarnToast(Advertisement ad) {
        // No toast for ads that give nothing.
        if (ad.getLeftQty() == 0) {
            return;
        }
        // The toast uses the application context from FacebookSdk rather than the fragment's
        // context.
        Toast toast = Toast.makeText(FacebookSdk.getApplicationContext(), getString(R.string.toast_earn_point, ad.getLeftQty()), Toast.LENGTH_LONG);
        // New-user styling follows the fragment argument, not the stored new-user preference.
        boolean isNewUser = getArguments() != null && getArguments().getBoolean("PREF_VIEW_ADS_NEW_USER", false);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Restyles the default toast view with an orange background, padding, and bold black text
        // at the normal text size.
        if (isNewUser) {
            View view = toast.getView();
            view.setBackgroundResource(R.drawable.toast_bg_orange_nomal);
            TextView tvMessage = (TextView) view.findViewById(android.R.id.message);
            int padding = getResources().getDimensionPixelSize(R.dimen.component_margin);
            tvMessage.setPadding(padding, padding, padding, padding);
            tvMessage.setTextColor(Color.BLACK);
            tvMessage.setTypeface(null, Typeface.BOLD);
            tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_normal));
        }
        toast.show();


        updateProfilePoint();
    }

    @Override
    public void showOverPointDialog(Advertisement ad) {
        // Shown only when the flag is stored as false and the fragment is attached. Storing true
        // right afterwards means it appears once until the flag is set to false again.
        if (!com.peldeza.kola.util.PrefsHelper.getBoolean("PREF_OVERPOINT", true) && isAdded()) {
            Dialogs.showOverPointDialog(activity);
            com.peldeza.kola.util.PrefsHelper.putBoolean("PREF_OVERPOINT", true);
        }
    }

    /**
     * Appends the placeholder at the end while more ads load; the contains check keeps at most
     * one, and non-append refreshes add nothing.
     */
    @Override
    public void showRefreshing(boolean append) {
        if (adapter != null && append) {
            if (adapter.getAds().contains(dummyAd)) {
                return;
            }
            adapter.getAds().add(dummyAd);
            int position = adapter.getAds().size() - 1;
            adapter.notifyItemInserted(position);
        }
    }


    @Override
    public void setPresenter(AdsContract.AdsPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Case-insensitive substring test against videoMarkers, so a URL ending in clip.MP4 matches. A
     * null URL throws.
     */
    public static boolean isVideoUrl(String url) {
        boolean result = false;
        for (int i = 0; i < videoMarkers.length; i++) {
            if (url.toLowerCase().contains(videoMarkers[i].toLowerCase())) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                break;
            case Configuration.ORIENTATION_SQUARE:
                break;
            case Configuration.ORIENTATION_UNDEFINED:
                break;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Caches the host activity; onCreateView sets the same field again.
            activity = (Activity) context;
        }
    }

    /**
     * Copies like state from the given ad onto whichever ad is on screen now, matched by position
     * rather than id, then rebinds the stored POSITION_LIST item.
     */
    public void updateLikes(Advertisement advertisement) {
        Logger.logDebug(tag, " so like: " + advertisement.getNumberOfLikes());
        Advertisement ad = currentAd();
        if (ad == null) {
            return;
        }
        ad.setHasLiked(advertisement.isHasLiked());
        ad.setNumberOfLikes(advertisement.getNumberOfLikes() - 300);
        adapter.notifyItemChanged(com.peldeza.kola.util.PrefsHelper.getInt("POSITION_LIST", -1));
    }

    @Override
    public void showLotteryResult(final List<UserLotteries> userLotteries, long lotteryRewardDay) {
        String luckyNumber = "";
        String otherNumbers = "";
        for (int i = 0; i < userLotteries.size(); i++) {
            UserLotteries lottery = userLotteries.get(i);
            if (i == 0) {
                luckyNumber = String.valueOf(lottery.getNumber());
            } else {
                otherNumbers += ", " + lottery.getNumber();
            }
        }
        // Drops the leading comma and space added before the first other number.
        otherNumbers = !otherNumbers.isEmpty() ? otherNumbers.substring(2) : otherNumbers;
        // The reward day value is in seconds.
        String expiredDate = FormatUtils.formatDate(lotteryRewardDay, TimeUnit.SECONDS);

        Dialogs.showLotteryActiveDialog(activity,
                luckyNumber,
                otherNumbers,
                expiredDate,
                new Dialogs.DialogCallback() {
            @Override
            public void onPositiveClick(Object extraData) {
                presenter.checkLotteryActive(userLotteries.get(0).getId());
            }

            @Override
            public void onNegativeClick(Object extraData) {
            }
        });
    }

    @Override
    public void setGiftBoxEvent(UserEvent event) {
        this.giftBoxEvent = event;
    }

    /**
     * Claims every single tap-up; the detector using it is created in onCreateView.
     */
    class SingleTapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

    }

    @Override
    public void onVersionsChecked(int status, List<CheckUpdateRes.Version> versions) {
        // Status 0 with at least one version shows the update dialog; anything else is ignored.
        if (status == 0) {
            if (versions != null && !versions.isEmpty()) {
                showUpdateDialog(versions);
            }
        }
    }


    /**
     * Keeps versions with a code above 5005, reverses their order and shows them in a
     * non-cancelable dialog. Nothing is shown if no version qualifies.
     */
    private void showUpdateDialog(List<CheckUpdateRes.Version> versions) {
        List<CheckUpdateRes.Version> newVersions = new ArrayList<>();
        for (CheckUpdateRes.Version version : versions) {
            if (version.getVersionCode()>5005) {
                newVersions.add(version);
            }
        }
        Collections.reverse(newVersions);
        if (!newVersions.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setView(R.layout.dialog_update_require);
            AlertDialog alert = builder.create();
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);
            alert.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // Caps the dialog at three quarters of the screen height, e.g. 1440 px on a
                    // 1920 px display; shorter dialogs keep their own size.
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int height = displayMetrics.heightPixels;
                    int maxHeight = (int) (height * 0.75f);
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(alert.getWindow().getAttributes());
                    float dialogHeight = alert.getWindow().getDecorView().getHeight();
                    if (dialogHeight > maxHeight) {
                        layoutParams.height = maxHeight;
                        alert.getWindow().setAttributes(layoutParams);
                    }
                }
            });
            // Shown before the lookups below, because the dialog's views only exist once it has
            // been created.
            alert.show();
            alert.findViewById(R.id.btn_skip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                }
            });
            alert.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                }
            });

            RecyclerView recyclerView = (RecyclerView) alert.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(new UpdateAdapter(newVersions));

            // Replaces the update listener set above, so the update button both closes the dialog
            // and opens the store page.
            alert.findViewById(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alert.dismiss();
                    FragmentUtils.openAppStore(getContext());
                }
            });
        }
    }

    /**
     * Lists the filtered versions, one row per version showing its name and description.
     */
    public class UpdateAdapter extends RecyclerView.Adapter {
        private List<CheckUpdateRes.Version> versions;

        public UpdateAdapter(List<CheckUpdateRes.Version> versions) {
            this.versions = versions;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createVersionHolder(parent, viewType);
        }

        public ViewHolder createVersionHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_version_update, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindVersion((ViewHolder) holder, position);

        }

        public void bindVersion(ViewHolder holder, int position) {
            CheckUpdateRes.Version version = versions.get(position);
            holder.tvVersionName.setText(version.getVersionName());
            holder.tvVersionDes.setText(version.getDescription());
        }

        @Override
        public int getItemCount() {
            return versions.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_version_name)
            TextView tvVersionName;
            @BindView(R.id.tv_version_des)
            TextView tvVersionDes;

            /**
             * ButterKnife fills both text views from the row view when the holder is created.
             */
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
