/*
 * Feeds a RecyclerView with lock-screen advertisement and content items, picking a layout per item
 * from its image extension, URL, action type and content flags. It also feeds Glide's list
 * preloader with items and image sizes. The advertisement list is shared with the caller and
 * changed in place, because AdMob placeholder items are spliced into each incoming batch before it
 * is shown. getItemViewType picks the view type, createAdViewHolder inflates the matching holder,
 * and bindItem binds it, wires video full-screen toggling and item clicks, and keeps the first
 * size providers that getPreloadSize uses later. Video and GIF holders receive shared sparse
 * arrays, which callers reach through getVideoViews and getGifViews.
 */
package com.peldeza.kola.lockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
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
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.datalayer.comments.CommentRepository;
import com.peldeza.kola.datalayer.notification.NotificationRepository;
import com.peldeza.kola.home.appsettings.AppSettingsCache;
import com.peldeza.kola.lockscreen.viewholder.AdItem;
import com.peldeza.kola.lockscreen.viewholder.BaseAdViewHolder;
import com.peldeza.kola.lockscreen.viewholder.PlaceholderAdViewHolder;
import com.peldeza.kola.lockscreen.viewholder.PlayGifViewHolder;
import com.peldeza.kola.lockscreen.viewholder.VideoViewHolder;
import com.peldeza.kola.lockscreen.viewholder.ViewHolderAdmob;
import com.peldeza.kola.lockscreen.viewholder.ViewHolderFullImage;
import com.peldeza.kola.lockscreen.viewholder.ViewHolderFullImageWithSocial;
import com.peldeza.kola.lockscreen.viewholder.ViewHolderHalfScreenImage;
import com.peldeza.kola.lockscreen.viewholder.ViewHolderNewsWithRelated;
import com.peldeza.kola.lockscreen.viewholder.ViewHolderThirdPartyAd;
import com.peldeza.kola.lockscreen.viewholder.ViewholderYoutubeContent;
import com.peldeza.kola.news.R;
import com.peldeza.kola.player.VideoView;
import com.peldeza.kola.player.vimeo.VimeoResponse;
import com.peldeza.kola.playgif.PlayGif;
import com.peldeza.kola.util.DeviceState;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdsAdapter extends RecyclerView.Adapter
        implements ListPreloader.PreloadModelProvider<Advertisement>, ListPreloader.PreloadSizeProvider<Advertisement> {

    /**
     * The same list object the caller passed in; insertAdmobAds and addAds change it in place, so
     * positions the caller sees shift when AdMob items are added.
     */
    private List<Advertisement> ads;
    private Context context;
    private android.support.v4.app.FragmentManager fragmentManager;
    private AdClickListener adClickListener;
    /**
     * Handed to every video holder and every GIF holder created here, so all of them share these
     * arrays.
     */
    private SparseArray<VideoView> videoViews = new SparseArray<>();
    private SparseArray<PlayGif> gifViews = new SparseArray<>();
    /**
     * Each is taken from the first bound holder of new or older content; it stays null until then,
     * which makes getPreloadSize return zero sizes.
     */
    private ListPreloader.PreloadSizeProvider newContentSizeProvider;
    private ListPreloader.PreloadSizeProvider oldContentSizeProvider;
    private FullScreenListener fullScreenListener;
    /**
     * One flag for the whole adapter, flipped by the full-screen callback of any video holder.
     */
    private boolean isFullScreen = false;
    /**
     * The holder whose video last raised a full-screen callback.
     */
    private VideoViewHolder videoHolder;
    /**
     * A prepared holder that the next createAdViewHolder call for the ADMOB type hands out.
     */
    ViewHolderAdmob admobHolder;
    /**
     * Template whose id marks load-more items in getItemViewType.
     */
    private Advertisement dummyAd = Advertisement.getDummy();
    private CommentRepository commentRepository = new CommentRepository();
    /**
     * Vimeo responses keyed by long ids, shared by every video holder.
     */
    private Map<Long, VimeoResponse> videoPlayers = new HashMap<>();

    public AdsAdapter(android.support.v4.app.FragmentManager fragmentManager, Context context, List<Advertisement> ads,
                      AdsAdapter.AdClickListener adClickListener) {
        // The list is kept by reference and then modified by insertAdmobAds, so the caller's list
        // gains the AdMob items too.
        this.ads = ads;
        this.fragmentManager = fragmentManager;
        this.context = context;
        insertAdmobAds(ads);

        // A null listener is replaced by a default in which only onAdComment acts, so holders and
        // click handlers never receive null.
        this.adClickListener = adClickListener != null? adClickListener : new AdClickListener() {
            @Override
            public void onAdItemClick(Advertisement advertisement, int position, BaseAdViewHolder holder) {

            }

            @Override
            public void onAdClick(Advertisement advertisement) {

            }

            @Override
            public void onAdAction(String title, String imageUrl, String url) {

            }

            @Override
            public void onAdShare(Advertisement advertisement, int position, BaseAdViewHolder holder) {

            }

            @Override
            public void onAdComment(Advertisement advertisement, int position, BaseAdViewHolder holder) {
                // The dialog's presenter gets fresh task objects that all share the adapter's
                // single comment repository, except the notification task, which gets its own
                // repository.
                CommentDialogFragment commentDialog = CommentDialogFragment.newInstance(advertisement);
                commentDialog.setPresenter(new InteractionPresenter(
                        commentDialog,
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
                commentDialog.show(fragmentManager, "commentDialogFragment");
            }
        };
    }

    /**
     * Only the first matching item changes. AdMob items are skipped because insertAdmobAds gives
     * each one the id of the item before it, so an id match on one of them is not the real
     * advertisement.
     */
    public void updateSavedState(long advertisementId, boolean saved) {
        for (int i = 0 ; i < ads.size() ; i++) {
            Advertisement advertisement = ads.get(i);
            if (advertisementId == advertisement.getId() && advertisement.getActionType() != Advertisement.ACTION_TYPE_ADMOB) {
                advertisement.setSaved(saved);
                notifyItemChanged(i);
                return;
            }
        }

    }

    /**
     * Returns the live list, AdMob items included.
     */
    public List<Advertisement> getAds() {
        return ads;
    }

    /**
     * AdMob items are spliced into the incoming batch first, so start position and spacing count
     * from that batch's own start, not from the whole list; no change notification is issued here.
     */
    public void addAds(List<Advertisement> ads) {
        insertAdmobAds(ads);
        this.ads.addAll(ads);
    }

    // Inserts an AdMob item every (100 / percentage) positions, starting at the configured position.
    private void insertAdmobAds(List<Advertisement> ads) {
        AppSettingsCache.AppSettings settings = AppSettingsCache.getCachedSettings();
        // A missing setting, a non-positive percentage or a non-positive start position leaves the
        // list unchanged.
        if (settings == null) return;
        int percent = settings.getAdmobPercentageQuicknews();
        if (percent <= 0) return;
        int startPos = settings.getAdmobQuicknewsStartPosition();
        if (startPos <= 0) return;

        // Integer division: 20 percent gives a step of 5. With 10 items, start 3 and step 5, an
        // AdMob item goes in at 3 (size 11), then at 8 (size 12), and i=13 ends the loop, since
        // the bound is checked against the growing list on each pass.
        int step = 100 / percent;

        for (int i = startPos ; i < ads.size() ;i = i + step) {
            if (i>0 && i < ads.size()) {
                Advertisement admob = new Advertisement(Advertisement.ACTION_TYPE_ADMOB);
                // The AdMob item borrows the id of the item just before it.
                admob.setId(ads.get(i - 1).getId());
                ads.add(i, admob);
                // Each insertion replaces the prepared holder, so only the last one inflated is
                // kept.
                initAdmobHolder();
            }
        }
    }

    /**
     * Inflated without a parent, so the root's layout params from the XML are not applied here; it
     * is bound to an empty AdItem at once so it is ready before RecyclerView asks for it.
     */
    private void initAdmobHolder() {
        View admobItem = LayoutInflater.from(context).inflate(R.layout.item_news_hobby_admob, null, false);
        admobHolder = new ViewHolderAdmob(admobItem);
        admobHolder.bind(new AdItem());
    }

    /**
     * The number of ViewType constants, matching the indices getItemViewType returns.
     */
    public int getViewTypeCount() {
        return ViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order and the first match wins: a .gif image beats a video URL, and a
        // third-party URL prefix beats the AdMob action type.
        Advertisement advertisement = ads.get(position);
        // An id of -1 or the dummy template's id means a load-more footer.
        if (advertisement.getId() == -1 || dummyAd.getId().equals(advertisement.getId())) {
            return ViewType.LOAD_MORE.getIndex();
        } else if (advertisement.getImg().toLowerCase().endsWith(".gif")) {
            return ViewType.PLAY_GIF.getIndex();
        } else if (HobbyNewsFragment.isVideoUrl(advertisement.getUrl())) {
            return ViewType.PLAY_VIDEO.getIndex();
        } else if (advertisement.getUrl().startsWith("http://facebookads")
                || advertisement.getUrl().startsWith("http://admob.app.example/")) {

            return ViewType.THIRD_PARTY_AD.getIndex();
        } else if (advertisement.getActionType() == Advertisement.ACTION_TYPE_ADMOB) {
            return ViewType.ADMOB.getIndex();
        } else if (advertisement.getActionType() == Advertisement.ACTION_TYPE_CONTENT) {
            // For new content, a youtube.com URL gives YOUTUBE_CONTENT; otherwise three or more
            // related items give NEWS_WITH_RELATED, and zero to two give HALF_SCREEN.
            if (advertisement.isNewContent()) {
                if (advertisement.getUrl().contains("youtube.com/")) {
                    return ViewType.YOUTUBE_CONTENT.getIndex();
                }
                else {
                    if (advertisement.getRelatedContent().size() > 2) {
                        return ViewType.NEWS_WITH_RELATED.getIndex();
                    }
                    return ViewType.HALF_SCREEN.getIndex();
                }
            } else if ((advertisement.getCreateDate() - 1491325327L) > 0) {
                // older content created after this timestamp uses the layout with social actions
                return ViewType.FULL_SCREEN_WITH_SOCIAL.getIndex();
            }
        }
        // Anything unmatched, including older content created at or before the cutoff, uses the
        // plain full-image layout.
        return ViewType.FULL_SCREEN.getIndex();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Assumes every holder from onCreateViewHolder is a BaseAdViewHolder.
        bindItem((BaseAdViewHolder) holder, position);
    }

    public void bindItem(BaseAdViewHolder holder, final int position) {
        AdItem item = null;
        final Advertisement advertisement = ads.get(position);
        // Switches on the holder's own view type, so the holder must have been created for the
        // type getItemViewType returned for this position.
        switch (ViewType.fromIndex(holder.getItemViewType())) {
            case ADMOB:
                holder.bind(new AdItem(advertisement, position));
                break;
            case PLAY_VIDEO:
                item = new AdItem(advertisement, position);
                holder.bind(item);
                final VideoViewHolder playVideoHolder = (VideoViewHolder) holder;
                playVideoHolder.videoView.setOnFullScreenListener(new VideoView.FullScreenListener() {
                    @Override
                            public void onFullScreenChanged(boolean isFullScreen) {
                        // The callback's argument is not read; the adapter-wide flag is inverted
                        // on each call.
                        AdsAdapter.this.isFullScreen = !AdsAdapter.this.isFullScreen;

                        videoHolder = playVideoHolder;
                        if (AdsAdapter.this.isFullScreen) {
                            // The cast requires the adapter to have been built with an Activity as
                            // its context.
                            enterFullScreen(videoHolder, (Activity) context);
                            if (fullScreenListener != null) {
                                fullScreenListener.onEnterFullScreen();
                            }
                        } else {
                            exitFullScreen(videoHolder, (Activity) context);
                            if (fullScreenListener != null) {
                                fullScreenListener.onExitFullScreen();
                            }
                        }
                    }
                });
                // Registers the holder under the position as it was at bind time.
                playVideoHolder.registerVideoView(position);
                break;
            default:
                if (!ads.isEmpty()) {
                    if (position >= ads.size()) {
                        break;
                    }
                    holder.bind(new AdItem(advertisement, position));
                }
                break;
        }

        // Each size provider comes from the first holder bound with content of its kind and is
        // kept for the adapter's lifetime.
        if (newContentSizeProvider == null && advertisement.isNewContent())
            newContentSizeProvider = holder.getImageRequest();

        if (oldContentSizeProvider == null && !advertisement.isNewContent())
            oldContentSizeProvider = holder.getImageRequest();

        // GIF holders get no item-level click listener here; every other type reports clicks
        // through onAdClick.
        if (holder.getItemViewType() != ViewType.PLAY_GIF.getIndex()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adClickListener != null) {
                        adClickListener.onAdClick(advertisement);
                    }
                }
            });
        }
    }



    public BaseAdViewHolder createAdViewHolder(ViewGroup parent, int viewType) {
        View itemView = null;
        ViewType type = ViewType.fromIndex(viewType);
        switch (type) {
            case ADMOB:
                // Hands out the holder prepared earlier; it is null if initAdmobHolder has never
                // run.
                BaseAdViewHolder holder = admobHolder;
                // a fresh AdMob holder is prepared for the next request
                initAdmobHolder();
                return holder;
            case PLAY_VIDEO:
                itemView = LayoutInflater.from(context).inflate(R.layout.lockscreen_ads_item_play_video, parent, false);
                // Video holders share the player map and the video view array with every other
                // video holder.
                return new VideoViewHolder(itemView, adClickListener, videoPlayers, videoViews);
            case PLAY_GIF:
                itemView = LayoutInflater.from(context).inflate(R.layout.lockscreen_ads_item_play_gif, parent, false);
                return new PlayGifViewHolder(itemView, gifViews, adClickListener);
            case YOUTUBE_CONTENT:
                itemView = LayoutInflater.from(context).inflate(R.layout.lockscreen_youtube_content_item, parent, false);
                return new ViewholderYoutubeContent(itemView, adClickListener);
            case HALF_SCREEN:
                itemView = LayoutInflater.from(context).inflate(R.layout.lockscreen_ads_item_half_image, parent, false);
                return new ViewHolderHalfScreenImage(itemView, adClickListener);
            case NEWS_WITH_RELATED:
                itemView = LayoutInflater.from(context).inflate(R.layout.lockscreen_ads_item_with_related, parent, false);
                return new ViewHolderNewsWithRelated(itemView, adClickListener);
            case FULL_SCREEN_WITH_SOCIAL:
                itemView = LayoutInflater.from(context).inflate(R.layout.lockscreen_ads_item_full_image_with_social, parent, false);
                return new ViewHolderFullImageWithSocial(itemView, adClickListener);
            case FULL_SCREEN:
                itemView = LayoutInflater.from(context).inflate(R.layout.lockscreen_ads_item_full_image, parent, false);
                // Full-image and third-party holders get no listener; clicks on them come only
                // from the listener bindItem sets on the item view.
                return new ViewHolderFullImage(itemView);
            case THIRD_PARTY_AD:
                itemView = LayoutInflater.from(context).inflate(R.layout.lockscreen_ads_item_third_party, parent, false);
                return new ViewHolderThirdPartyAd(itemView);

            case LOAD_MORE:
                // Inflated with the parent's context rather than the adapter's.
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.lockscreen_ads_item_load_more, parent, false);
                return new PlaceholderAdViewHolder(root);
            // No valid index reaches this, since every constant has a case; fromIndex throws for
            // indices out of range.
            default:
                return null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createAdViewHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    @Override
    public List<Advertisement> getPreloadItems(int start) {
        // Gives Glide's preloader at most one item per start position.
        return ads.subList(start, Math.min(ads.size(), start + 1));
    }

    public GenericRequestBuilder getPreloadRequestBuilder(Advertisement item) {
        // Uses the application context, so the request is not tied to an activity's lifecycle.
        // Uri.encode keeps URL separators and the listed symbols and percent-encodes the rest,
        // such as spaces. The image loads as a bitmap cached on disk in both source and
        // transformed form.
        return Glide.with(context.getApplicationContext())
                .load(Uri.encode(item.getImg(), "@#&=*+-_.,:!?()/~'%"))
                .asBitmap()
                .priority(com.bumptech.glide.Priority.NORMAL)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
    }

    public SparseArray<VideoView> getVideoViews() {
        return videoViews;
    }

    public SparseArray<PlayGif> getGifViews() {
        return gifViews;
    }

    @Override
    public int[] getPreloadSize(Advertisement advertisement, int adapterPosition, int position) {
        ListPreloader.PreloadSizeProvider sizeProvider;

        if (advertisement.isNewContent()) {
            sizeProvider = newContentSizeProvider;
        } else {
            sizeProvider = oldContentSizeProvider;
        }

        if (sizeProvider != null) {
            return sizeProvider.getPreloadSize(advertisement, adapterPosition, position);
        }
        // Before a holder of the matching content kind has been bound, a width and height of zero
        // are returned.
        return new int[2];
    }

    /**
     * Height takes the screen width and width takes the screen height, swapping the portrait sizes
     * for landscape, and the mask image is hidden.
     */
    public static void enterFullScreen(VideoViewHolder vh, Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        if (vh.videoView != null) {
            vh.videoView.getLayoutParams().height = DeviceState.getScreenWidth();
            vh.videoView.getLayoutParams().width = DeviceState.getScreenHeight();
            vh.maskImage.setVisibility(View.GONE);
        }
    }

    /**
     * Back in portrait, the width is the full screen width, the height is the fixed lock-screen
     * video height from resources, and the mask is shown again.
     */
    public static void exitFullScreen(VideoViewHolder vh, Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (vh.videoView != null) {
            vh.videoView.getLayoutParams().width = DeviceState.getScreenWidth();
            vh.videoView.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen.height_video_view_lockscreen);
            vh.maskImage.setVisibility(View.VISIBLE);
        }
    }

    public void setFullScreenListener(FullScreenListener listener) {
        this.fullScreenListener = listener;
    }

    public interface FullScreenListener {
        void onEnterFullScreen();
        void onExitFullScreen();
    }

    public interface AdClickListener {
        void onAdClick(Advertisement ads);
        void onAdItemClick(Advertisement ads, int position, BaseAdViewHolder holder);
        void onAdAction(String title, String imageUrl, String url);
        void onAdShare(Advertisement ads, int position, BaseAdViewHolder holder);
        void onAdComment(Advertisement ads, int position, BaseAdViewHolder holder);
    }

    /**
     * The order of the constants defines the integer view types, so reordering them changes the
     * numbers RecyclerView sees.
     */
    public enum ViewType {
        PLAY_GIF,
        PLAY_VIDEO,
        HALF_SCREEN,
        FULL_SCREEN,
        FULL_SCREEN_WITH_SOCIAL,
        THIRD_PARTY_AD,
        LOAD_MORE,
        YOUTUBE_CONTENT,
        NEWS_WITH_RELATED,
        ADMOB;

        /**
         * Filled in lazily on the first getIndex call.
         */
        private int cachedIndex = -1;

        public int getIndex() {
            if (cachedIndex == -1)
                cachedIndex = Arrays.binarySearch(ViewType.values(), this);
            return cachedIndex;
        }

        public static ViewType fromIndex(int index) {
            // The inverse of getIndex; it throws ArrayIndexOutOfBoundsException for indices
            // outside the constants.
            return ViewType.values()[index];
        }
    }
}
