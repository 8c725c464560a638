/*
 * Shows a GIF ad. bind sizes the GIF view from the screen, sets the title and image URL, records
 * the GIF view by item position in a shared sparse array, and binds the like and share controls
 * through SocialComponent. markAsClicked reads the item stored by bind, so it must follow a bind.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.lockscreen.AdsAdapter;
import com.peldeza.kola.news.R;
import com.peldeza.kola.playgif.PlayGif;
import com.peldeza.kola.util.DeviceState;

public class PlayGifViewHolder extends BaseAdViewHolder {

    public TextView likeCount;
    public ImageView likeIcon;
    public PlayGif gifView;
    public TextView titleView;
    AdItem item;
    private SocialComponent socialComponent;
    private SparseArray<PlayGif> gifViews;
    AdsAdapter.AdClickListener adListener;

    public PlayGifViewHolder(View itemView, SparseArray<PlayGif> gifViews, AdsAdapter.AdClickListener listener) {
        super(itemView);

        gifView = (PlayGif) itemView.findViewById(R.id.gif_view);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
        // Selecting the title is what lets a TextView marquee scroll, if the layout sets one.
        this.titleView.setSelected(true);
        likeIcon = (ImageView) itemView.findViewById(R.id.imgLike);
        likeCount = (TextView) itemView.findViewById(R.id.tvLikeCount);
        socialComponent = new SocialComponent(itemView, AdsAdapter.ViewType.PLAY_GIF);
        socialComponent.setListener(listener);
        this.gifViews = gifViews;
        adListener = listener;
    }

    @Override
    public void bind(AdItem adItem) {
        item = adItem;
        Advertisement ad = adItem.getAdvertisement();
        int pos = adItem.getPosition();

        int height = DeviceState.getScreenHeight();
        int width = DeviceState.getScreenWidth();

        // The GIF takes 64% of screen height. For example, 1920 px gives (int) 1228.8 = 1228.
        height = (int) (0.64f * height);

        gifView.setSize(height, width);

        titleView.setText(ad.getName());
        setGifUrl(ad.getImg());
        // Entries are keyed by adapter position, so a recycled holder adds its same GIF view under
        // each new position it binds.
        gifViews.append(pos, gifView);

        socialComponent.bind(adItem);
        gifView.setListener(this);
    }

    public void setGifUrl(String url) {

        gifView.setUrl(url);
    }

    public void markAsClicked() {
        //mark click only once
        if (!item.getAdvertisement().isClicked()) {
            item.getAdvertisement().setClicked(true);
        }
    }
}
