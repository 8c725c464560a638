/*
 * Shows a video ad. bind sets the title and an initial preview, then either plays a direct URL or,
 * for a Vimeo player URL, takes a progressive file from a shared response cache or a
 * VimeoFetchTask before enabling share. The cache and the videoView array belong to the caller and
 * are shared across holders. bind does not add this view to the array; registerVideoView does.
 * markAsClicked reports only the first click and needs bind to have run.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.lockscreen.AdsAdapter;
import com.peldeza.kola.news.R;
import com.peldeza.kola.player.VideoView;
import com.peldeza.kola.player.vimeo.VimeoFetchTask;
import com.peldeza.kola.player.vimeo.VimeoResponse;
import com.peldeza.kola.util.Logger;
import com.google.gson.Gson;

import java.util.Map;

public class VideoViewHolder extends BaseAdViewHolder {

    public TextView likeCount;
    public ImageView likeIcon;
    public VideoView videoView;
    public TextView titleView;
    public ImageView maskImage;
    public View shareLayout;
    AdItem item;
    Map<Long, VimeoResponse> vimeoCache;
    private SocialComponent socialComponent;
    private SparseArray<VideoView> videoViews = new SparseArray();
    private int position;
    private AdsAdapter.AdClickListener adListener;

    public VideoViewHolder(View view, AdsAdapter.AdClickListener listener, Map<Long, VimeoResponse> cache,
                           SparseArray<VideoView> videoViews) {
        super(view);

        adListener = listener;
        videoView = (VideoView) view.findViewById(R.id.video_view);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        likeIcon = (ImageView) view.findViewById(R.id.imgLike);
        likeCount = (TextView) view.findViewById(R.id.tvLikeCount);
        maskImage = (ImageView) view.findViewById(R.id.mask_image_top);
        shareLayout = view.findViewById(R.id.layoutShare);

        socialComponent = new SocialComponent(view, AdsAdapter.ViewType.PLAY_VIDEO);
        socialComponent.setListener(listener);
        vimeoCache = cache;
        this.videoViews = videoViews;
    }

    /**
     * Records the position and registers videoView under it in the shared array.
     */
    public void registerVideoView(int position) {
        this.position = position;
        videoViews.append(position, videoView);
    }

    @Override
    public void bind(AdItem adItem) {
        item = adItem;
        final Advertisement ad = adItem.getAdvertisement();
        titleView.setText(ad.getName());
        String url = ad.getUrl();

        // Gives the row a preview from the ad's own URL and image before any Vimeo lookup
        // finishes.
        playVideo(ad.getUrl(), ad.getImg());

        // For URLs containing player.vimeo.com/, the file played comes from a Vimeo response, and
        // share stays disabled until that response supplies the share URL.
        if (url.contains("player.vimeo.com/")) {
            shareLayout.setClickable(false);
            try {
                // The cache is looked up by ad id. A hit plays the first progressive file with its
                // 640 px thumbnail and returns without fetching.
                if (vimeoCache.containsKey(ad.getId())) {
                    final VimeoResponse data = vimeoCache.get(ad.getId());
                    String videoUrl = data.getRequest().getFiles().getProgressive().get(0).getUrl();
                    String previewImageUrl = data.getVideo().getThumbs().getThumb640Url();
                    playVideo(videoUrl, previewImageUrl);
                    shareLayout.setClickable(true);
                    shareLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            adListener.onAdAction(ad.getName(), ad.getImg(), data.getVideo().getShareUrl());
                        }
                    });
                    return;
                }
            } catch (Exception ex) {
                // A cached response with null parts or an empty progressive list lands here and
                // falls through to a fresh fetch.
                ex.printStackTrace();
                Logger.logDebug("vudv", ex.toString());
            }
            // On a cache miss, the response is fetched in the background. onSuccess stores it
            // under the requestId it reports, and onFailure leaves share disabled.
            VimeoFetchTask vimeoFetchTask = new VimeoFetchTask();
            vimeoFetchTask.execute(url);
            vimeoFetchTask.setCallback(new VimeoFetchTask.FetchCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(String result, long requestId) {
                    try {
                        // Gson returns null for empty input, so nothing is cached then. A parse
                        // error or missing field is caught below and only logged.
                        final VimeoResponse data = new Gson().fromJson(result, VimeoResponse.class);
                        if (data != null) {
                            vimeoCache.put(requestId, data);
                            String videoUrl = data.getRequest().getFiles().getProgressive().get(0).getUrl();
                            String previewImageUrl = data.getVideo().getThumbs().getThumb640Url();
                            playVideo(videoUrl, previewImageUrl);
                            shareLayout.setClickable(true);
                            shareLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    adListener.onAdAction(ad.getName(), ad.getImg(), data.getVideo().getShareUrl());
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Logger.logDebug("vudv", ex.toString());
                    }
                }
            });
        } else {
            playVideo(url, ad.getImg());
            // setOnClickListener also makes the layout clickable again, undoing the false set for
            // an earlier Vimeo item on a recycled holder.
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adListener.onAdAction(ad.getName(), ad.getImg(), url);
                }
            });
        }

        videoView.setListener(this);
        socialComponent.bind(adItem);
    }

    /**
     * Always shows the preview image. An empty video URL leaves only the preview; otherwise the
     * path is set and then paused, so the video is loaded without playing. Any exception,
     * including one from a null URL, is only logged.
     */
    public void playVideo(String videoUrl, String previewImageUrl) {
        try {
            videoView.setImageVideo(previewImageUrl);
            if (!videoUrl.isEmpty()) {
                videoView.setVideoPath(videoUrl);
                videoView.pause();
            }
        } catch (Exception ex) {
            Logger.logDebug("vudv", ex.toString());
        }
    }

    public void markAsClicked() {
        //mark click only once
        if (!item.getAdvertisement().isClicked()) {

            // Because the flag is set right after, the listener hears about each advertisement's
            // click only once.
            adListener.onAdClick(item.getAdvertisement());

            item.getAdvertisement().setClicked(true);
        }
    }
}
