/*
 * Shows a news ad with its main image and title plus three related items, each with a title and a
 * thumbnail. bind hides the content area for placeholder ids, fills the four titles and binds the
 * SocialComponent on the same view. It then loads four images with Glide and installs tap handlers
 * that pass the main ad or a related item to onAdClick. The ad must carry at least three related
 * entries, since indexes 0 to 2 are read without a size check.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.lockscreen.AdsAdapter;
import com.peldeza.kola.news.R;

public class ViewHolderNewsWithRelated extends BaseAdViewHolder {
    /**
     * Application context, used for every Glide request here.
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

    @BindView(R.id.tv_title_related1)
    TextView tvTitle1;

    @BindView(R.id.tv_title_related2)
    TextView tvTitle2;

    @BindView(R.id.tv_title_related3)
    TextView tvTitle3;

    @BindView(R.id.imv_related1)
    ImageView imvRelated1;

    @BindView(R.id.imv_related2)
    ImageView imvRelated2;

    @BindView(R.id.imv_related3)
    ImageView imvRelated3;
    /**
     * Captured at construction and checked for null at tap time; the same listener is given to the
     * SocialComponent.
     */
    private AdsAdapter.AdClickListener listener;
    private ListPreloader.PreloadSizeProvider imageRequest;
    private SocialComponent socialComponent;

    public ViewHolderNewsWithRelated(View view, AdsAdapter.AdClickListener listener) {
        super(view);
        this.context = view.getContext().getApplicationContext();

        this.listener = listener;

        socialComponent = new SocialComponent(view, AdsAdapter.ViewType.HALF_SCREEN);
        socialComponent.setListener(listener);

    }

    @Override
    public void bind(AdItem item) {
        final Advertisement advertisement = item.getAdvertisement();
        // Same id test as the half-screen holder: -1 or the dummy id hides the content area, but
        // only the dummy id ends bind early.
        boolean isEmptyData = advertisement.getId() == -1 || advertisement.getId() == Advertisement.getDummy().getId();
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

        // Related titles are set before the image check, so they stay shown even when the main
        // image is empty. An ad with fewer than three related entries fails here.
        tvTitle1.setText(advertisement.getRelatedContent().get(0).getName());
        tvTitle2.setText(advertisement.getRelatedContent().get(1).getName());
        tvTitle3.setText(advertisement.getRelatedContent().get(2).getName());


        // Created once from imvAdNew, even when the image check below returns early; null before
        // the first non-dummy bind.
        if (imageRequest == null) {
            imageRequest = new ViewPreloadSizeProvider<ImageView>(imageView);
        }
        socialComponent.bind(item);

        // An empty main image skips all four loads and all click listeners. Images and listeners
        // from an earlier bind of this view are cleared.
        if (advertisement.getImg().isEmpty()) {
            for (ImageView view : new ImageView[]{imvAdNew, imvRelated1, imvRelated2, imvRelated3}) {
                Glide.clear(view);
                view.setImageResource(R.mipmap.ads_black_holder);
                view.setOnClickListener(null);
            }
            tvTitle1.setOnClickListener(null);
            tvTitle2.setOnClickListener(null);
            tvTitle3.setOnClickListener(null);
            return;
        }

        Glide.with(context.getApplicationContext()).load(Uri.encode(advertisement.getImg(), "@#&=*+-_.,:!?()/~\'%"))
                .dontAnimate()
                .placeholder(R.mipmap.ads_black_holder)
                .into(imvAdNew);

        // The thumbnails use the same encoding and placeholder; each call reads one related
        // entry's image.
        Glide.with(context.getApplicationContext()).load(Uri.encode(advertisement.getRelatedContent().get(0).getImg(), "@#&=*+-_.,:!?()/~\'%"))
                .dontAnimate()
                .placeholder(R.mipmap.ads_black_holder)
                .into(imvRelated1);

        Glide.with(context.getApplicationContext()).load(Uri.encode(advertisement.getRelatedContent().get(1).getImg(), "@#&=*+-_.,:!?()/~\'%"))
                .dontAnimate()
                .placeholder(R.mipmap.ads_black_holder)
                .into(imvRelated2);

        Glide.with(context.getApplicationContext()).load(Uri.encode(advertisement.getRelatedContent().get(2).getImg(), "@#&=*+-_.,:!?()/~\'%"))
                .dontAnimate()
                .placeholder(R.mipmap.ads_black_holder)
                .into(imvRelated3);

        // The main image reports the ad captured in this bind. The related handlers instead look
        // up their entry through getRelatedContent when tapped.
        imvAdNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClick(advertisement);
                }
            }
        });

        imvRelated1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClick(advertisement.getRelatedContent().get(0));
                }
            }
        });

        imvRelated2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClick(advertisement.getRelatedContent().get(1));
                }
            }
        });

        imvRelated3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClick(advertisement.getRelatedContent().get(2));
                }
            }
        });

        // Title handlers mirror the thumbnail handlers, so a tap on thumbnail 1 or title 1 both
        // deliver related entry 0, and likewise for 2 and 3.
        tvTitle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClick(advertisement.getRelatedContent().get(0));
                }
            }
        });

        tvTitle2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClick(advertisement.getRelatedContent().get(1));
                }
            }
        });

        tvTitle3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAdClick(advertisement.getRelatedContent().get(2));
                }
            }
        });

    }


    /**
     * Returns the size provider tied to the main image, or null if no non-dummy item has been
     * bound yet.
     */
    @Override
    public ListPreloader.PreloadSizeProvider getImageRequest() {
        return imageRequest;
    }
}
