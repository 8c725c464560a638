/*
 * Feeds a RecyclerView with video Advertisement rows, a trailing null entry drawn as a loading
 * spinner, and at most one rewarded-video row at a configured start index. The adapter edits the
 * caller's list in place and sends the matching notify calls. While attached to a RecyclerView it
 * listens on LocalBroadcastManager for reward-loaded and reward-limit actions, which insert or
 * drop the reward row. Each normal row loads its thumbnail with Glide and asks
 * ShouldShowRewardUseCase, on a single-thread dispatcher, whether its points label stays visible.
 */
package com.peldeza.kola.home.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.FacebookSdk;
import com.peldeza.kola.BasePresenter;
import com.peldeza.kola.Dispatcher;
import com.peldeza.kola.datalayer.advertisement.AdvertisementRepository;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.home.appsettings.AppSettingsCache;
import com.peldeza.kola.lockscreen.usecase.ShouldShowRewardUseCase;
import com.peldeza.kola.lockscreen.viewholder.AdItem;
import com.peldeza.kola.lockscreen.viewholder.BaseAdViewHolder;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.DeviceState;
import com.peldeza.kola.util.FormatUtils;
import com.peldeza.kola.util.PrefsHelper;
import com.peldeza.kola.util.YoutubeUtils;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.Date;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Shared with the caller and changed in place; a null entry marks the loading row.
     */
    private List<Advertisement> items;
    private Context context;
    private ActionListener listener;

    /**
     * Created on the first reward check and reused for every later one.
     */
    ShouldShowRewardUseCase adPresenter;
    /**
     * The rewarded video instance from MobileAds; clicking the reward row shows it once it has
     * loaded.
     */
    private RewardedVideoAd rewardAd;
    private BroadcastReceiver rewardReceiver;
    /**
     * Set on the first insertion attempt that passes the settings checks, so later load broadcasts
     * add no second row.
     */
    boolean rewardShown;

    public VideoAdapter(Context context, List<Advertisement> items, ActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

        // The receiver is only registered on attach, so an ad that is already loaded gets its row
        // inserted here.
        rewardAd = MobileAds.getRewardedVideoAdInstance(context);
        if (rewardAd.isLoaded()) {
            insertRewardAd(items);
        }
    }

    /**
     * Finds the first row with the given id, updates its saved flag and redraws only that row; an
     * unknown id changes nothing.
     */
    public void updateSaved(long id, boolean saved) {
        for(int i = 0; i < items.size(); ++i) {
            Advertisement ad = items.get(i);
            if (id == ad.getId()) {
                ad.setSaved(saved);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void addLoadingItem() {
        if(items == null) {
            return;
        }
        // Adds the null loading row only if the list is empty or its last entry isn't one already,
        // so repeated calls still show one spinner.
        if(items.isEmpty() || items.get(getItemCount() - 1) != null) {
            items.add(null);
            notifyItemInserted(getItemCount() - 1);
        }
    }

    /**
     * Removes the last entry only when it is the null loading row.
     */
    public void removeLoadingItem() {
        if(items == null) {
            return;
        }
        if(!items.isEmpty() && items.get(getItemCount() - 1) == null) {
            items.remove(getItemCount() - 1);
            // After removal the count equals the old last index: 11 rows become 10, and position
            // 10 is reported removed.
            notifyItemRemoved(getItemCount());
        }
    }

    /**
     * Null or empty input is ignored; otherwise the rows are appended and the whole list is
     * redrawn.
     */
    public void appendItems(List<Advertisement> ads) {
        if(ads == null) {
            return;
        }

        if(ads.isEmpty()) {
            return;
        }

        items.addAll(ads);
        notifyDataSetChanged();
    }


    /**
     * The receiver made here is unregistered in onDetachedFromRecyclerView, so each attach is
     * paired with a detach.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_VIDEO_REWARD_LOADED");
        intentFilter.addAction("ACTION_VIDEO_REWARD_LIMIT");

        rewardReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("ACTION_VIDEO_REWARD_LOADED")) {
                    {
                        insertRewardAd(items);
                    }
                } else if (intent.getAction().equals("ACTION_VIDEO_REWARD_LIMIT")) {
                    // The reward row was placed at the configured start position, so it is removed
                    // by that same index, in the lists that hold it.
                    int pos = AppSettingsCache.getCachedSettings().getAdmobVideoStartPosition();
                    // Guards against an index past the end, the loading row, and a normal video
                    // sitting at that index.
                    if (pos < items.size() && items.get(pos) != null && items.get(pos).getActionType() == Advertisement.ACTION_TYPE_ADMOB) {
                        items.remove(pos);
                        notifyItemRemoved(pos);
                    }
                }
            }
        };

        LocalBroadcastManager.getInstance(context).registerReceiver(rewardReceiver, intentFilter);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Stops reward broadcasts from reaching the list while it is detached.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(rewardReceiver);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    // Inserts the rewarded video item once, unless today's view limit is reached
    private void insertRewardAd(List<Advertisement> ads) {
        // After the first pass past the settings checks, later calls stop here, even if nothing
        // was inserted.
        if (rewardShown) {
            return;
        }
        // The counter key is per date, for example "admob_video_15/03/2024".
        String day = FormatUtils.dateFormat.format(new Date());
        AppSettingsCache.AppSettings settings = AppSettingsCache.getCachedSettings();
        if (settings == null) return;
        if(settings.getAdmobPercentageVideo() <= 0) {
            return;
        }

        // Today's counter defaults to 0; insertion stops once it reaches the daily reward limit.
        if (PrefsHelper.getInt("admob_video_" + day, 0) >= settings.getAdmobVideoLimitReward()) return;


        // Set before the range check, so a start index outside 1 to size-1 disables insertion for
        // the rest of this adapter's life.
        rewardShown = true;
        int startPos = settings.getAdmobVideoStartPosition();
        if (startPos > 0 && startPos < ads.size()) {
            Advertisement rewardItem = new Advertisement(Advertisement.ACTION_TYPE_ADMOB);
            // The reward row borrows the id of the row above it: with start 3 in a 10-row list it
            // takes the id at index 2, lands at index 3, and the old rows 3 to 9 move to 4 to 10.
            rewardItem.setId(ads.get(startPos - 1).getId());
            rewardItem.setLeftQty(settings.getAdmobVideoRewardAmount());
            ads.add(startPos, rewardItem);
            notifyItemInserted(startPos);
        }
    }

    /**
     * Maps null to 4 (loading spinner), ADMOB rows to 1 and all others to 2; onCreateViewHolder
     * and onBindViewHolder branch on these same numbers.
     */
    @Override
    public int getItemViewType(int position) {
        if(items.get(position) == null) {
            return 4;
        }
        else if (items.get(position).getActionType() == Advertisement.ACTION_TYPE_ADMOB) {
            return 1;
        }
        else {
            return 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_video_admob, parent, false);
            return new AdmobHolder(itemView);
        }

        if (4 == viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.load_more_progress, parent, false);
            return new LoadMoreHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
            return new NormalHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Null for the loading row, which returns before any field is read.
        final Advertisement advertisement = items.get(position);

        if(viewHolder.getItemViewType() == 1) {
            // The last row hides its divider so no line is drawn below the end of the list.
            if (position == getItemCount() - 1) {
                ((AdmobHolder) viewHolder).divider.setVisibility(View.GONE);
            } else {
                ((AdmobHolder) viewHolder).divider.setVisibility(View.VISIBLE);
            }

            ((AdmobHolder) viewHolder).tvPoint.setText(String.format(context.getString(R.string.poit_reward), advertisement.getLeftQty()));

            // Shows the rewarded video if it has loaded, otherwise a long toast.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(rewardAd.isLoaded()) {
                        rewardAd.show();
                    } else {
                        Toast.makeText(FacebookSdk.getApplicationContext(), "Video tặng thưởng không sẵn có!", Toast.LENGTH_LONG).show();
                    }
                }
            });
            return;
        } else if (viewHolder.getItemViewType() == 4) {
            return;
        }

        final NormalHolder holder = (NormalHolder) viewHolder;

        if (position == getItemCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // CPV rows carry their own image; other rows use a thumbnail derived from their video URL.
        String imgUrl = advertisement.getActionType() == Advertisement.ACTION_TYPE_CPV ? advertisement.getImg() : YoutubeUtils.getThumbnailUrl(advertisement.getUrl());
        // Uri.encode keeps the listed URL characters and escapes the rest, such as spaces, so a
        // full URL stays loadable; the placeholder shows until the image arrives.
        Glide.with(context.getApplicationContext())
                .load(Uri.encode(imgUrl, "@#&=*+-_.,:!?()/~'%"))
                .placeholder(R.mipmap.ads_black_holder)
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imgPhoto);

        holder.tvTitle.setText(advertisement.getName());
        // The row's SocialComponentVideo gets the item with its position and the same listener.
        holder.socialComponent.bind(new AdItem(advertisement, position));
        holder.socialComponent.setListener(listener);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener!= null) {
                    listener.onItemClick(advertisement, position);
                }
            }
        });


        // A zero reward hides the label but keeps its space; the asynchronous check below may
        // change the visibility afterwards.
        if (advertisement.getLeftQty() != 0) {
            holder.tvPoint.setVisibility(View.VISIBLE);
            holder.tvPoint.setText(String.format(context.getString(R.string.poit_reward), advertisement.getLeftQty()));
        } else {
            holder.tvPoint.setVisibility(View.INVISIBLE);
        }

        updateRewardVisibility(advertisement, holder.tvPoint);

        holder.tvViewsCount.setText(YoutubeUtils.formatCount(advertisement.getnumberOfClicks()) + " Lượt xem");
    }

    /**
     * Tags tv with this item, then asks the use case whether the reward label should show and
     * applies the answer.
     */
    private void updateRewardVisibility(Advertisement advertisement, final TextView tv) {
        // The label remembers the item it now shows; a late answer for an earlier item is dropped.
        tv.setTag(advertisement);
        if(adPresenter == null) {
            adPresenter = new ShouldShowRewardUseCase(new AdvertisementRepository());
        }
        // Runs on the single-thread dispatcher. Visibility changes only when the response carries
        // the advertisement the label shows now. Errors leave the visibility set in
        // onBindViewHolder.
        Dispatcher.getSingleThreadInstance().execute(adPresenter, new ShouldShowRewardUseCase.Request(advertisement), new BasePresenter.PresenterCallback<ShouldShowRewardUseCase.Response>() {
            @Override
            public void onSuccess(ShouldShowRewardUseCase.Response response) {
                if(response.getAdvertisement() == tv.getTag()) {
                    if(response.isShouldShowReward()) {
                        tv.setVisibility(View.VISIBLE);

                    } else {
                        tv.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Row for a normal video; its constructor sizes the image to a 16:9 box at full screen width.
     */
    class NormalHolder extends RecyclerView.ViewHolder {

        SocialComponentVideo socialComponent;

        @BindView(R.id.imgPhoto)
        ImageView imgPhoto;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvPoint)
        TextView tvPoint;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.tv_views_count)
        TextView tvViewsCount;

        public NormalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            socialComponent = new SocialComponentVideo(itemView);
            // For a width of 1080 pixels: 1080 * 9 / 16 = 607 after integer division.
            int height = DeviceState.getScreenWidth() * 9 / 16;
            ViewGroup.LayoutParams lp = imgPhoto.getLayoutParams();
            lp.height = height;
            imgPhoto.setLayoutParams(lp);
        }
    }

    /**
     * Holds the spinner layout and binds nothing, since nothing in it changes.
     */
    class LoadMoreHolder extends RecyclerView.ViewHolder {
        public LoadMoreHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row for the rewarded video offer, showing only its points label and divider.
     */
    class AdmobHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvPoint)
        TextView tvPoint;
        @BindView(R.id.divider)
        View divider;

        public AdmobHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row clicks call onItemClick; the same listener is also passed to each normal row's
     * SocialComponentVideo.
     */
    public interface ActionListener {
        void onItemClick(Advertisement advertisement, int position);
        void onItemLike(Advertisement advertisement, int position, BaseAdViewHolder holder);
        void onItemAction(Advertisement advertisement, int position, BaseAdViewHolder holder);
        void onLinkAction(String title, String imageUrl, String url);
        void onItemShare(Advertisement advertisement, int position, BaseAdViewHolder holder);
    }
}
