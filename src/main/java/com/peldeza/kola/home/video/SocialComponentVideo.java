/*
 * Holds the social bar under a video advertisement: like, bookmark, share and comment controls,
 * the like and comment counts, and a relative update time. bind draws this state from the
 * Advertisement and attaches click handlers. The handlers forward the advertisement, its position
 * and this holder to a VideoAdapter.ActionListener set through setListener. Because the listener
 * receives the holder, it can redraw the row through the public update methods. A tap on the like
 * area calls onItemAction, on the bookmark area calls onItemLike, and on the comment area calls
 * onItemShare.
 */
package com.peldeza.kola.home.video;

import android.os.Handler;
import android.support.v4.widget.ImageViewCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.lockscreen.viewholder.AdItem;
import com.peldeza.kola.lockscreen.viewholder.BaseAdViewHolder;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.TimeAgo;

public class SocialComponentVideo extends BaseAdViewHolder {

  @BindView(R.id.imgLike) public ImageView imgLike;
  @BindView(R.id.imgBookmark) public ImageView imgBookmark;
  @BindView(R.id.layoutLike) public View layoutLike;
  @BindView(R.id.layoutBookmark) public View layoutBookmark;
  @BindView(R.id.layoutShare) public View layoutShare;
  @BindView(R.id.tvLikeCount) public TextView tvLikeCount;
  @BindView(R.id.tvCommentCount) public TextView tvCommentCount;
  @BindView(R.id.layoutComment) LinearLayout layoutComment;
  @BindView(R.id.tv_update_time) TextView tvUpdateTime;
  private VideoAdapter.ActionListener listener;

  public SocialComponentVideo(View itemView) {
    super(itemView);
  }

  @Override
  public void bind(AdItem item) {
    final Advertisement advertisement = item.getAdvertisement();
    final int position = item.getPosition();

    // Share passes only the advertisement's name, image and url, not the advertisement object,
    // position or holder.
    layoutShare.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onLinkAction(advertisement.getName(), advertisement.getImg(), advertisement.getUrl());
        }
      }
    });

    // One handler serves both the like and bookmark layouts and tells them apart by view id; a
    // view with any other id is ignored.
    View.OnClickListener onClick = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        switch (v.getId()) {
          case R.id.layoutLike:
            if (listener != null) {
              listener.onItemAction(advertisement, position, SocialComponentVideo.this);
            }
            break;

          case R.id.layoutBookmark:
            if (listener != null) {
              listener.onItemLike(advertisement, position, SocialComponentVideo.this);
            }
            break;

          default:
            break;
        }
      }
    };

    // updateLikeState also writes both counts, so the like and comment texts are set more than
    // once during bind; the last write wins, and all writes read the same advertisement.
    updateLikeState(advertisement);
    updateBookmarkState(advertisement);
    tvLikeCount.setText(advertisement.getNumberOfLikes() + "");


    layoutLike.setOnClickListener(onClick);
    layoutBookmark.setOnClickListener(onClick);

    updateCommentCount(advertisement);

    View.OnClickListener onCommentClick = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The comment area is disabled for 500 ms after each tap, so quick repeated taps during
        // that window produce no further callbacks.
        layoutComment.setEnabled(false);
        // A Handler built with no arguments posts to the current thread's Looper; click callbacks
        // run on the main thread, so re-enabling happens there too.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            //set enabled again
            layoutComment.setEnabled(true);
          }
        }, 500);

        if (listener != null) {
          listener.onItemShare(advertisement, position, SocialComponentVideo.this);
        }
      }
    };
    // The update time is formatted relative to now, so its text is only as current as the last
    // bind.
    tvUpdateTime.setText(TimeAgo.formatShortTimeAgo(tvUpdateTime.getContext(), advertisement.getUpdateDate()));
    layoutComment.setOnClickListener(onCommentClick);
  }

  public void updateCommentCount(Advertisement advertisement){
    tvCommentCount.setText(advertisement.getNumberOfComments() + "");
  }
  public void updateLikeState(Advertisement ad) {
    // When liked, the tint is removed so the filled icon shows its own colours. When not liked,
    // the outline icon is tinted with tvLikeCount's text colours so it matches the count beside
    // it.
    if (ad.isHasLiked()) {
      ImageViewCompat.setImageTintList(imgLike, null);
      imgLike.setImageResource(R.mipmap.like_lock_screen);
    } else {
      ImageViewCompat.setImageTintList(imgLike, tvLikeCount.getTextColors());
      imgLike.setImageResource(R.mipmap.unlike_lock_screen);
    }

    // Refreshes both counts along with the icon, so a listener that calls only this method after a
    // like still shows updated numbers.
    tvLikeCount.setText(ad.getNumberOfLikes() + "");
    tvCommentCount.setText(ad.getNumberOfComments() + "");
  }

  public void updateBookmarkState(Advertisement ad) {
    if (ad.isSaved()) {
      ImageViewCompat.setImageTintList(imgBookmark, null);
      imgBookmark.setImageResource(R.mipmap.bookmark_lock_screen);
    } else {
      // The bookmark icon also borrows tvLikeCount's colours when not saved, which keeps both
      // icons tinted alike.
      ImageViewCompat.setImageTintList(imgBookmark, tvLikeCount.getTextColors());
      imgBookmark.setImageResource(R.mipmap.unbookmark_lock_screen);
    }
  }

  /**
   * The listener may be set before or after bind, because every handler reads it at tap time and
   * does nothing while it is null.
   */
  public void setListener(VideoAdapter.ActionListener listener) {
    this.listener = listener;
  }
}
