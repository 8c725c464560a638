/*
 * Displays a single advertisement in a FoldableListLayout and routes the user's actions on it.
 * onViewCreated reads the ad id and notification from the arguments, builds a presenter if none is
 * set, and calls loadAd. The presenter responds through showLoading, showAdvertisement or
 * showErrorCode. showAdvertisement puts the ad into a one-item list behind an AdsAdapter and wires
 * the like, bookmark, comment, click and share callbacks. It then either asks for an unlock or
 * opens a comment dialog tied to the notification. handleAdClick logs analytics and dispatches on
 * URL and action type, often back to AdvertisementDetailActivity.openAdvertisement, so that
 * activity must be the host. While started, the fragment receives comment and like counts for the
 * shown ad from the EventBus.
 */
package com.peldeza.kola.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alexvasilkov.foldablelayout.FoldableListLayout;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.advertisement.state.AdvertisementSlot;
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
import com.peldeza.kola.datalayer.advertisement.AdvertisementRepository;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.bookmark.BookmarkRepository;
import com.peldeza.kola.datalayer.comments.CommentRepository;
import com.peldeza.kola.datalayer.notification.NotificationRepository;
import com.peldeza.kola.datalayer.notification.model.ItemNotification;
import com.peldeza.kola.datalayer.offerwall.model.Offer;
import com.peldeza.kola.home.invitefriends.InviteFriendsActivity;
import com.peldeza.kola.home.offerwall.ShowVideoActivity;
import com.peldeza.kola.lockscreen.AdapterWrapper;
import com.peldeza.kola.lockscreen.AdsAdapter;
import com.peldeza.kola.lockscreen.HobbyNewsFragment;
import com.peldeza.kola.lockscreen.usecase.GetAdsDetailUseCase;
import com.peldeza.kola.lockscreen.usecase.LikeUseCase;
import com.peldeza.kola.lockscreen.usecase.UnlikeUseCase;
import com.peldeza.kola.lockscreen.usecase.ViewAdvertisementUseCase;
import com.peldeza.kola.lockscreen.notification.UnlockActivity;
import com.peldeza.kola.lockscreen.notification.bookmark.DeleteBookmarkTask;
import com.peldeza.kola.lockscreen.viewholder.BaseAdViewHolder;
import com.peldeza.kola.lockscreen.viewholder.SocialComponent;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.AnalyticsUtils;
import com.peldeza.kola.util.DeviceState;
import com.peldeza.kola.util.FragmentUtils;
import com.peldeza.kola.util.Logger;
import com.peldeza.kola.util.PrefsHelper;
import com.peldeza.kola.voucher.VoucherActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Main UI for the ads detail screen.
 */
public class AdvertisementFragment extends Fragment implements View.OnClickListener, AdvertisementContract.View2 {
    private final String TAG = AdvertisementFragment.class.getSimpleName();
    /**
     * Assigned through setPresenter. onViewCreated and updateNotification build an
     * AdvertisementPresenter when this is null and then call loadAd on it. Every like, bookmark
     * and click path also goes through this field.
     */
    private AdvertisementContract.Presenter presenter;

    @BindView(R.id.list_ads)
    FoldableListLayout foldableView;
    @BindView(R.id.imv_back)
    ImageView imgBack;
    @BindView(R.id.progress_loading)
    ProgressBar progressLoading;
    @BindView(R.id.tvNoAds)
    TextView tvNoAds;

    private View rootView;
    /**
     * Replaced on every showAdvertisement call and null before the first one, which is why
     * onMessageEvent checks it.
     */
    public AdsAdapter adapter;
    /**
     * Zero until onViewCreated reads "adsId" from the arguments, which also default to 0;
     * updateNotification overwrites it.
     */
    long adId = 0;
    /**
     * Holds at most one ad, because showAdvertisement clears it before adding. It is the same list
     * handed to the adapter, so index 0 is the ad on screen for showCommentDialog and
     * getFirstAdvertisement.
     */
    List<Advertisement> advertisements = new ArrayList<>();
    private CommentRepository commentRepository;
    GestureDetector gestureDetector;
    /**
     * Captured in onCreateView. It feeds the gesture detector, the adapter and the analytics call.
     */
    private Context context;
    /**
     * Set in onAttach only when the context is an Activity. It is used for lock checks, for
     * starting activities and for the cast to AdvertisementDetailActivity.
     */
    private Activity activity;
    private HobbyNewsFragment.ShareListener hobbyNewsListener;

    public void setHobbyNewsListener(HobbyNewsFragment.ShareListener hobbyNewsListener) {
        this.hobbyNewsListener = hobbyNewsListener;
    }

    /**
     * X position of contentView after its first layout pass, restored just before a YouTube video
     * is started.
     */
    private float initialX;
    View contentView;
    /**
     * The dialog opened for a notification. updateNotification dismisses it so that a new
     * notification does not stack a second dialog on top.
     */
    CommentDialogFragment commentDialog;
    ItemNotification notification;
    /**
     * The id is stored on its own under "adsId" as well as inside the serialized notification, and
     * onViewCreated reads it from there. The notification must not be null.
     */
    public static AdvertisementFragment newInstance(ItemNotification notification) {
        Bundle args = new Bundle();
        args.putLong("adsId", notification.getAdId());
        args.putSerializable("EXTRA_NOTIFY", notification);
        AdvertisementFragment fragment = new AdvertisementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(AdvertisementContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity.
        return isAdded();
    }

    /**
     * Reached from the host's onActivityResult after the unlock screen. It does nothing when no ad
     * has loaded yet or when isLocked is false. isLocked holds the lock state from when the view
     * was created, not the current state. Any exception, for instance from showing the dialog, is
     * only logged.
     */
    public void showCommentDialog() {
        try {
            if (advertisements.isEmpty()) {
                return;
            }
            if (isLocked) {
                commentDialog = CommentDialogFragment.newInstanceWithNotification(advertisements.get(0), notification);
                CommentRepository dataSource = new CommentRepository();
                InteractionPresenter presenter = new InteractionPresenter(
                        commentDialog,
                        new GetUserCommentsTask(dataSource),
                        new PostCommentTask(dataSource),
                        new GetUserRepliesTask(dataSource),
                        new ReplyToCommentTask(dataSource),
                        new LikeCommentTask(dataSource),
                        new LikeReplyTask(dataSource),
                        new ReportCommentTask(dataSource),
                        new ReportReplyTask(dataSource),
                        new GetNotificationDetailTask(new NotificationRepository()),
                        new DeleteReplyTask(dataSource),
                        new HideReplyTask(dataSource),
                        new DeleteCommentTask(dataSource),
                        new HideCommentTask(dataSource));
                commentDialog.setPresenter(presenter);
                // Shown through getFragmentManager, the host's manager, whereas the comment button
                // path uses the child fragment manager.
                commentDialog.show(getFragmentManager(), "commentDialogFragment");
            }
        } catch (Exception e) {
            Logger.logDebug("devtag", "userPresenter DetailAds" + e.toString());
        }

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }
    @Override
    public void showAdvertisement(Advertisement ad) {
        // Called by the presenter when the load finishes. It is skipped after detach, when views
        // and the activity may no longer be usable.
        if (isAdded() && getChildFragmentManager() != null) {
            advertisements.clear();
            advertisements.add(ad);
            // One CommentRepository is shared by every comment dialog opened from this adapter's
            // comment button.
            commentRepository = new CommentRepository();
            gestureDetector = new GestureDetector(context, new TapGestureListener());
            // The mapping follows the adapter's callback names as they stand. onAdItemClick
            // toggles the like, onAdShare toggles the bookmark, and onAdAction is the path that
            // reaches the share listener.
            adapter = new AdsAdapter(getFragmentManager(), context, advertisements, new AdsAdapter.AdClickListener() {
                @Override
                public void onAdItemClick(Advertisement item, int position, BaseAdViewHolder holder) {
                    onLikeClicked(item, position, holder);
                }

                @Override
                public void onAdShare(Advertisement item, int position, BaseAdViewHolder holder) {
                    onSaveClicked(item, position, holder);
                }

                @Override
                public void onAdComment(Advertisement item, int position, BaseAdViewHolder holder) {
                    CommentDialogFragment commentDialogFragment = CommentDialogFragment.newInstance(item);
                    InteractionPresenter presenter = new InteractionPresenter(
                            commentDialogFragment,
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
                            new HideCommentTask(commentRepository));
                    commentDialogFragment.setPresenter(presenter);
                    commentDialogFragment.show(getChildFragmentManager(), "commentDialogFragment");

                }

                @Override
                public void onAdClick(Advertisement item) {
                    handleAdClick(item);
                }


                @Override
                public void onAdAction(String title, String description, String url) {
                    if (hobbyNewsListener != null) {
                        hobbyNewsListener.share(title, description, url);
                    }
                }
            });
            // Fold gestures are turned off, so touches go through the listener below instead.
            foldableView.setGesturesEnabled(false);
            foldableView.setAdapter(new AdapterWrapper(adapter));
            foldableView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // With TapGestureListener, the detector reports true for the up event of a
                    // single tap, so a tap opens the first ad. Returning false leaves the event
                    // unconsumed, so the layout's own handling still runs.
                    boolean eventConsumed = gestureDetector.onTouchEvent(event);
                    if (eventConsumed) {

                        Advertisement advertisement = getFirstAdvertisement();
                        if (advertisement != null) {
                            handleAdClick(advertisement);

                        }

                    }
                    return false;
                }
            });
            // The request goes through the activity with code 100, so the result arrives in
            // AdvertisementDetailActivity.onActivityResult, which then calls showCommentDialog.
            if (DeviceState.isScreenLocked(activity)) {
                Intent intent = new Intent(activity, UnlockActivity.class);
                activity.startActivityForResult(intent, 100);

            } else {

                // Notification target types other than DEFAULT and HOT_NEWS open the comment
                // dialog for this ad straight away. notification must already be set, which
                // onViewCreated and updateNotification both do before calling loadAd.
                if (notification.getTargetType() != ItemNotification.NotifyTargetType.DEFAULT.getValues()
                        && notification.getTargetType() != ItemNotification.NotifyTargetType.HOT_NEWS.getValues()) {
                    this.commentDialog = CommentDialogFragment.newInstanceWithNotification(ad, notification);
                    CommentRepository dataSource = new CommentRepository();
                    InteractionPresenter presenter = new InteractionPresenter(
                            commentDialog,
                            new GetUserCommentsTask(dataSource),
                            new PostCommentTask(dataSource),
                            new GetUserRepliesTask(dataSource),
                            new ReplyToCommentTask(dataSource),
                            new LikeCommentTask(dataSource),
                            new LikeReplyTask(dataSource),
                            new ReportCommentTask(dataSource),
                            new ReportReplyTask(dataSource),
                            new GetNotificationDetailTask(new NotificationRepository()),
                            new DeleteReplyTask(dataSource),
                            new HideReplyTask(dataSource),
                            new DeleteCommentTask(dataSource),
                            new HideCommentTask(dataSource));
                    this.commentDialog.setPresenter(presenter);
                    this.commentDialog.show(getFragmentManager(), "commentDialogFragment");

                }
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Called by the host when a new intent arrives. It builds a presenter if none exists, swaps in
     * the new notification, closes any open notification dialog and reloads. showAdvertisement
     * then runs again with the new notification.
     */
    public void updateNotification(ItemNotification notification) {
        this.adId = notification.getAdId();
        if (presenter == null) {
            AdvertisementRepository dataSource = new AdvertisementRepository();
            BookmarkRepository bookmarkRepository = new BookmarkRepository();

            new AdvertisementPresenter(Dispatcher.getCachedInstance(), this,
                    new GetAdsDetailUseCase(dataSource),
                    new LikeUseCase(dataSource),
                    new UnlikeUseCase(dataSource),
                    new BookmarkSaveTask(bookmarkRepository, getContext()),
                    new DeleteBookmarkTask(bookmarkRepository, getContext()),
                    new ViewAdvertisementUseCase(dataSource));

        }
        this.notification = notification;
        if (commentDialog != null) {
            commentDialog.dismiss();
        }
        this.presenter.loadAd(adId);
    }

    /**
     * Returns null for an empty list, so callers can skip clicks before an ad has loaded.
     */
    private Advertisement getFirstAdvertisement() {
        if (advertisements != null && advertisements.size() > 0) {
            return advertisements.get(0);
        }
        return null;
    }

    public class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }
    }

    private void handleAdClick(final Advertisement advertisement) {
        // Clicks on the placeholder ad, matched by its id, are ignored.
        if (advertisement.getId() == Advertisement.getDummy().getId()) {
            return;
        }
        String TRACKUSED = "TrackingUsed";
        String TRACKREAD = "TrackingRead";

        Bundle bundle = new Bundle();
        bundle.putString("ad_name", advertisement.getName());
        bundle.putString("ad_url", advertisement.getUrl());
        bundle.putInt("ad_action_type", advertisement.getActionType());
        // First-use tracking runs only when the long "TrackingUsed" equals 1 and fewer than 4
        // reads are counted. Stored counts 0 to 3 send the suffixes "_1" to "_4" and raise the
        // count; at 4 nothing more is sent.
        if (PrefsHelper.getLong(TRACKUSED, 0) == 1 && PrefsHelper.getInt(TRACKREAD, 0) < 4) {
            int countRead = PrefsHelper.getInt(TRACKREAD, 0) + 1;
            PrefsHelper.putInt(TRACKREAD, countRead);
            AnalyticsUtils.sendFirstUseEvent(context, "Tracking_First_Used", "5_ReadNews_" + countRead);
        }
        // Facebook event logging defaults to on when the preference is missing. It is skipped when
        // Profile.getCurrentProfile() returns null. The currency is always "VND".
        if (PrefsHelper.getBoolean("PREF_FB_EVENT", true)) {
            if (Profile.getCurrentProfile() != null) {
                AppEventsLogger logger = AppEventsLogger.newLogger(activity);
                Bundle params = new Bundle();
                params.putString("fb_content_type", String.valueOf(advertisement.getActionType()));
                params.putString("fb_content_id", String.valueOf(advertisement.getId()));
                params.putString("fb_currency", "VND");
                logger.logEvent("fb_mobile_content_view", params);
            }
        }

        // Voucher-prefixed URLs open VoucherActivity with type 1 before action types are looked
        // at. getUrl must not be null here.
        if (advertisement.getUrl().startsWith("http://voucherlink.example")) {
            Intent intent = new Intent(activity, VoucherActivity.class);
            intent.putExtra("extra_voucher_type", 1);
            startActivity(intent);
            return;
        }
        // Types 1 and 2 check for the invite link and then open the ad. Types 3 to 5 only report
        // the click to the presenter. Type 6 plays YouTube links or opens the ad. Any other type
        // does nothing.
        switch (advertisement.getActionType()) {
            case 1:
            case 2:
                if (advertisement.getUrl() != null && advertisement.getUrl().toLowerCase().equals("http://invitemgm")) {
                    FragmentUtils.startActivity(activity, InviteFriendsActivity.class);
                    return;
                }
                ((AdvertisementDetailActivity) activity).openAdvertisement(advertisement, false, presenter);
                break;
            case 3:
            case 4:
            case 5:
                presenter.clickAd(advertisement);
                onAdShown(advertisement);
                break;
            case 6:
                if (advertisement.getUrl().contains("youtube.com/")) {
                    Logger.logVerbose("youtube", "is content");
                    contentView.setX(initialX);
                    // The constructor has no description argument, so the description is set
                    // afterwards; the action type is set again through its setter.
                    Offer offer = new Offer(
                            advertisement.getId(),
                            advertisement.getImg(),
                            advertisement.getName(),
                            advertisement.getActionType(),
                            advertisement.getLeftQty(),
                            advertisement.getUrl(),
                            advertisement.getPackageName());
                    offer.setActionType(advertisement.getActionType());
                    offer.setDescription(advertisement.getDescription());
                    Intent intent = ShowVideoActivity.newIntent(activity, offer, true, true);
                    startActivity(intent);
                } else {
                    ((AdvertisementDetailActivity) activity).openAdvertisement(advertisement, false, presenter);
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void showErrorCode(int code) {
        // The label is made visible for any code. Code 1901 gets one fixed message and every other
        // code a second one.
        tvNoAds.setVisibility(View.VISIBLE);
        if (code == 1901) {
            tvNoAds.setText("Rất tiếc!\n Nội dung này không khả dụng.");
        } else {
            tvNoAds.setText("Lỗi kết nối! \nKiểm tra các kết nối mạng hiện tại trên thiết bị của bạn!");
        }
    }

    private static final String[] MEDIA_EXTENSIONS = {
            ".mp3", ".mp4",
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.ads_detail_fragment, container, false);
        this.context = getContext();

        // A one-time snapshot of the lock state that showCommentDialog relies on later. It uses
        // activity from onAttach, which runs before onCreateView.
        isLocked = DeviceState.isScreenLocked(activity);
        return rootView;
    }
    private boolean isLocked = false;

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // ButterKnife must bind first, or foldableView would still be null here.
        contentView = foldableView;
        ViewTreeObserver vto = view.getViewTreeObserver();
        // The listener removes itself after the first global layout, so initialX keeps the
        // position from that first pass and not from later moves.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initialX = contentView.getX();
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        adId = getArguments().getLong("adsId", 0);
        if (presenter == null) {
            AdvertisementRepository dataSource = new AdvertisementRepository();
            BookmarkRepository bookmarkRepository = new BookmarkRepository();

            new AdvertisementPresenter(Dispatcher.getCachedInstance(), this,
                    new GetAdsDetailUseCase(dataSource),
                    new LikeUseCase(dataSource),
                    new UnlikeUseCase(dataSource),
                    new BookmarkSaveTask(bookmarkRepository, getContext()),
                    new DeleteBookmarkTask(bookmarkRepository, getContext()),
                    new ViewAdvertisementUseCase(dataSource));

        }
        // The notification is set before loadAd because showAdvertisement reads its target type
        // when the presenter answers.
        this.notification = (ItemNotification) getArguments().getSerializable("EXTRA_NOTIFY");
        this.presenter.loadAd(adId);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the activity so its EXTRA_FROM_NOTI handling also applies to this
                // back arrow.
                activity.onBackPressed();
            }
        });
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            progressLoading.setVisibility(View.VISIBLE);
        } else {
            progressLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError2(Throwable throwable) {

    }


    @Override
    public void onClick(View view) {

    }

    void onLikeClicked(Advertisement advertisement, int position, BaseAdViewHolder holder) {
        // The presenter is told first, while the ad still has its old state. The count is then
        // adjusted from that old state and the flag flipped: 10 likes and not liked becomes 11 and
        // liked. SocialComponent holders rebind only their likes; others refresh the whole item.
        if (advertisement == null) return;
        presenter.toggleLike(advertisement, position);
        if (advertisement.isHasLiked()) {
            advertisement.addNumberOfLikes(-1);
        } else {
            advertisement.addNumberOfLikes(1);
        }
        advertisement.setHasLiked(!advertisement.isHasLiked());

        if (holder instanceof SocialComponent) {
            ((SocialComponent) holder).bindLikes(advertisement);
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    void onSaveClicked(Advertisement advertisement, int position, BaseAdViewHolder holder) {
        // Same optimistic pattern as likes: the presenter gets the ad before the saved flag flips,
        // then only the bookmark view is rebound when the holder allows it.
        if (advertisement == null) return;
        presenter.toggleBookmark(advertisement, position);

        advertisement.setSaved(!advertisement.isSaved());

        if (holder instanceof SocialComponent) {
            ((SocialComponent) holder).bindBookmark(advertisement);
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so events are delivered only while the
        // fragment is started, and each register is paired with one unregister.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AdvertisementSlot event) {
        // Only events for slot position 5 are used. Their comment and like counts are copied into
        // the ad on screen, and the whole adapter is refreshed on the main thread.
        if (event.getPosition() == 5) {
            if (adapter != null && !adapter.getAds().isEmpty()) {
                adapter.getAds().get(0).setNumberOfComments(event.getAdvertisement().getNumberOfComments());
                adapter.getAds().get(0).setNumberOfLikes(event.getAdvertisement().getNumberOfLikes(0));
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void onAdShown(Advertisement advertisement) {
    }

}
