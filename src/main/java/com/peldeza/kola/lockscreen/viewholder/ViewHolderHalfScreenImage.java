/*
 * Shows a half-screen ad with an image, a title and a justified short description above the social
 * row. bind first sets the content area's visibility from the ad id. It then fills the text, hands
 * the item to a SocialComponent on the same view, and loads the image through the base class.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.lockscreen.AdsAdapter;
import com.peldeza.kola.lockscreen.customview.JustifiedTextView;
import com.peldeza.kola.news.R;

public class ViewHolderHalfScreenImage extends BaseAdViewHolder {

    /**
     * Taken from the application, so it outlives any single screen.
     */
    private Context context;

    @BindView(R.id.layout_new_content)
    ViewGroup layoutNewContent;

    @BindView(R.id.progress_loading)
    ProgressBar progressBar;

    @BindView(R.id.imv_ads_new)
    ImageView imvAdNew;
    @BindView(R.id.tv_ads_title)
    TextView tvAdsTitle;

    @BindView(R.id.tv_ads_short_desc)
    JustifiedTextView tvAdsShortDesc;
    private AdsAdapter.AdClickListener listener;
    private ListPreloader.PreloadSizeProvider imageRequest;
    private SocialComponent socialComponent;

    public ViewHolderHalfScreenImage(View view, AdsAdapter.AdClickListener listener) {
        super(view);
        this.context = view.getContext().getApplicationContext();
        this.listener = listener;

        socialComponent = new SocialComponent(view, AdsAdapter.ViewType.HALF_SCREEN);
        socialComponent.setListener(listener);
    }


    @Override
    public void bind(AdItem item) {
        Advertisement advertisement = item.getAdvertisement();
        // Two ids count as empty: -1 and the dummy ad's id. Only the dummy id stops bind below. So
        // if the dummy id differs from -1, an ad with id -1 has its content hidden but still gets
        // its text, social row and image bound.
        boolean isEmptyData = advertisement.getId() == -1 || advertisement.getId() == Advertisement.getDummy().getId();
        // Shown before the early return, so the progress bar stays visible for the dummy ad.
        progressBar.setVisibility(View.VISIBLE);
        if (isEmptyData) {
            layoutNewContent.setVisibility(View.GONE);

        } else {
            layoutNewContent.setVisibility(View.VISIBLE);
        }
        if (advertisement.getId() == Advertisement.getDummy().getId()) {
            return;
        }

        ImageView imageView = imvAdNew;
        tvAdsTitle.setText(advertisement.getName());
        tvAdsShortDesc.setText(advertisement.getDescription());

        // Built once, on the first non-dummy bind. getImageRequest returns null before then.
        if (imageRequest == null) {
            imageRequest = new ViewPreloadSizeProvider<ImageView>(imageView);
        }
        socialComponent.bind(item);
        // Always passes true where the full-screen holder passes the ad's isNewContent value.
        loadImage(context, advertisement, imageView, progressBar, null, true, 0);
    }


    @Override
    public ListPreloader.PreloadSizeProvider getImageRequest() {
        return imageRequest;
    }
}
