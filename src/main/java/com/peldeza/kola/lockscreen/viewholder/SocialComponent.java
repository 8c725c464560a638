/*
 * Binds the social row under a lock screen ad (like and bookmark icons, like and comment counts,
 * source text and update time) and routes taps on the share, like, bookmark and comment areas to
 * an AdsAdapter.AdClickListener. The holders below each create one on their own item view with a
 * fixed ViewType, call setListener once, and then call bind for each item. The listener is read at
 * tap time, so it may be set or replaced after bind. While it is null, taps do nothing except the
 * comment area's brief disable. Each click callback receives this component, so the receiver can
 * reach the public bind methods to refresh one part of the row.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.os.Handler;
import android.support.v4.widget.ImageViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.lockscreen.AdsAdapter;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.TimeAgo;

public class SocialComponent extends BaseAdViewHolder {


    @BindView(R.id.layoutLike)
    public View layoutLike;
    @BindView(R.id.layoutBookmark)
    public View layoutBookmark;
    @BindView(R.id.tvCommentCount)
    public TextView tvCommentCount;
    @BindView(R.id.imgLike)
    public ImageView imgLike;
    @BindView(R.id.imgBookmark)
    public ImageView imgBookmark;
    @BindView(R.id.layoutShare)
    public View layoutShare;
    @BindView(R.id.tvLikeCount)
    public TextView tvLikeCount;
    @BindView(R.id.layoutComment)
    LinearLayout layoutComment;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    /**
     * Fixed at construction. PLAY_VIDEO leaves the share area without a click listener from this
     * class; any other type installs one.
     */
    private AdsAdapter.ViewType displayType;
    /**
     * Null until setListener runs. Read on every tap rather than captured at bind time.
     */
    private AdsAdapter.AdClickListener listener;

    public SocialComponent(View itemView, AdsAdapter.ViewType displayType) {
        super(itemView);
        this.displayType = displayType;
    }


    @Override
    public void bind(AdItem adItem) {
        final Advertisement advertisement = adItem.getAdvertisement();
        final int position = adItem.getPosition();

        if (displayType != AdsAdapter.ViewType.PLAY_VIDEO) {
            // A tap on share forwards the ad's name, image and URL to onAdAction.
            layoutShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null) return;

                    if (displayType == AdsAdapter.ViewType.PLAY_GIF) {
                        listener.onAdAction(advertisement.getName(), advertisement.getImg(), advertisement.getUrl());
                    } else {
                        if (advertisement.getUrl().contains("youtube.com/")) {
                            listener.onAdAction(advertisement.getName(), advertisement.getImg(), advertisement.getUrl());
                        } else {
                            listener.onAdAction(advertisement.getName(), advertisement.getImg(), advertisement.getUrl());
                        }
                    }
                }
            });
        }
        // One listener serves both the like and bookmark areas and picks the callback by the
        // tapped view's id. The ad and position it reports are the ones captured in this bind
        // call.
        View.OnClickListener actionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.layoutLike:
                        if (listener != null) {
                            listener.onAdItemClick(advertisement, position, SocialComponent.this);
                        }
                        break;
                    case R.id.layoutBookmark:
                        if (listener != null) {
                            listener.onAdShare(advertisement, position, SocialComponent.this);
                        }
                        break;
                }
            }
        };
        // Icons and counts are rewritten from the ad on every bind, since a reused holder still
        // shows the previous item's state.
        bindCommentCount(advertisement);
        bindBookmark(advertisement);
        bindLikes(advertisement);
        layoutLike.setOnClickListener(actionListener);
        layoutBookmark.setOnClickListener(actionListener);

        bindCommentCount(advertisement);
        // Disabling the comment area for 500 ms drops extra taps. With taps 200 ms apart, only the
        // first reaches onAdComment, and a tap at 600 ms gets through again. The Handler is
        // created inside onClick, so it posts to the looper of the thread that delivered the
        // click.
        View.OnClickListener commentListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutComment.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutComment.setEnabled(true);
                    }
                }, 500);
                if (listener != null) {
                    listener.onAdComment(advertisement, position, SocialComponent.this);
                }
            }
        };
        tvUpdateTime.setText(TimeAgo.formatShortTimeAgo(tvUpdateTime.getContext(), advertisement.getUpdateDate()));
        layoutComment.setOnClickListener(commentListener);
        tvSource.setText(advertisement.getSource());

    }

    /**
     * Writes the comment count as plain decimal text: 12 becomes "12" and zero shows "0".
     */
    public void bindCommentCount(Advertisement advertisement) {
        tvCommentCount.setText(advertisement.getNumberOfComments() + "");
        if (advertisement.getComment() != null && advertisement.getNumberOfComments() != 0) {
        } else {
        }
    }

    /**
     * A liked ad shows the like icon with its tint removed, which also clears a tint left by an
     * earlier unliked bind on this reused view. An unliked ad shows the unlike icon tinted with
     * the like counter's current text colors, so the two match. Both counters are rewritten as
     * well, so one call refreshes the counts after a like toggle.
     */
    public void bindLikes(Advertisement advertisement) {

        if (advertisement.isHasLiked()) {
            ImageViewCompat.setImageTintList(imgLike, null);
            imgLike.setImageResource(R.mipmap.like_lock_screen);
        } else {
            ImageViewCompat.setImageTintList(imgLike, tvLikeCount.getTextColors());
            imgLike.setImageResource(R.mipmap.unlike_lock_screen);
        }
        tvLikeCount.setText(advertisement.getNumberOfLikes() + "");
        tvCommentCount.setText(advertisement.getNumberOfComments() + "");
    }


    /**
     * Same tint rule as bindLikes: a saved ad clears the tint and shows the bookmark icon, and an
     * unsaved one shows the unbookmark icon.
     */
    public void bindBookmark(Advertisement advertisement) {
        if (advertisement.isSaved()) {
            ImageViewCompat.setImageTintList(imgBookmark, null);
            imgBookmark.setImageResource(R.mipmap.bookmark_lock_screen);
        } else {
            // Tint with the like counter's text color
            ImageViewCompat.setImageTintList(imgBookmark, tvLikeCount.getTextColors());
            imgBookmark.setImageResource(R.mipmap.unbookmark_lock_screen);
        }
    }

    /**
     * May be called before or after bind, since the click handlers read this field when tapped.
     */
    public void setListener(AdsAdapter.AdClickListener listener) {
        this.listener = listener;
    }
}
