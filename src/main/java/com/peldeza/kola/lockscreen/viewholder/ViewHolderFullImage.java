/*
 * Shows a full-screen ad image. bind makes the progress bar visible and hands the ad, image view
 * and progress bar to the base class loadImage, along with the ad's new-content flag. It also
 * keeps one Glide size provider tied to the image view for list preloading.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.news.R;

public class ViewHolderFullImage extends BaseAdViewHolder {
    @BindView(R.id.imv_ads)
    public ImageView imvAd;

    @BindView(R.id.progress_loading)
    public ProgressBar progressBar;


    /**
     * Created on the first bind and kept for the holder's life, so getImageRequest returns null
     * until bind has run once.
     */
    private ListPreloader.PreloadSizeProvider imageRequest;

    public ViewHolderFullImage(View view) {
        super(view);
    }

    @Override
    public void bind(AdItem item) {

        Advertisement advertisement = item.getAdvertisement();
        // Made visible on every bind, so each load starts with the indicator showing.
        progressBar.setVisibility(View.VISIBLE);
        ImageView imageView = imvAd;
        if (imageRequest == null) {
            imageRequest = new ViewPreloadSizeProvider<ImageView>(imageView);
        }

        loadImage(itemView.getContext(), advertisement, imageView, progressBar, null, advertisement.isNewContent(), 0);
    }

    @Override
    public ListPreloader.PreloadSizeProvider getImageRequest() {
        return imageRequest;
    }
}
