/*
 * Shows a YouTube ad as a thumbnail with a title and like and share controls. bind derives a
 * high-quality thumbnail URL from the ad URL and loads it with Glide, without the progress, retry
 * or empty-URL handling of loadImage.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.facebook.FacebookSdk;
import com.peldeza.kola.lockscreen.AdsAdapter;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.YoutubeUtils;

public class ViewholderYoutubeContent extends BaseAdViewHolder {

    @BindView(R.id.imv_ads)
    ImageView imvAd;
    @BindView(R.id.tv_title)
    TextView tvAdsTitle;
    private SocialComponent socialComponent;

    public ViewholderYoutubeContent(View itemView, AdsAdapter.AdClickListener listener) {
        super(itemView);

        socialComponent = new SocialComponent(itemView, AdsAdapter.ViewType.FULL_SCREEN_WITH_SOCIAL);
        socialComponent.setListener(listener);
    }

    @Override
    public void bind(AdItem adItem) {
        // The social controls are bound first, before the thumbnail request starts.
        socialComponent.bind(adItem);

        String imageUrl = YoutubeUtils.getHqThumbnailUrl(adItem.getAdvertisement().getUrl());
        // Glide gets the Facebook SDK's application context, so the request is not tied to this
        // holder's activity lifecycle.
        Glide.with(FacebookSdk.getApplicationContext())
                .load(Uri.encode(imageUrl, "@#&=*+-_.,:!?()/~'%"))
                .asBitmap()
                .placeholder(R.mipmap.ads_black_holder)
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .into(imvAd);

        tvAdsTitle.setText(adItem.getAdvertisement().getName());
    }
}
