/*
 * Adds the social row to the full-screen image holder. The parent's bind loads the image first,
 * then a SocialComponent built on the same item view binds the likes, bookmark, counts and taps
 * for the same item.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.peldeza.kola.lockscreen.AdsAdapter;
import com.peldeza.kola.news.R;

public class ViewHolderFullImageWithSocial extends ViewHolderFullImage {


    @BindView(R.id.fmLikeAds)
    FrameLayout fmLikeAds;

    /**
     * These fields hide the parent's fields of the same name. Both sets are bound to the same ids,
     * and the parent's bind uses its own copies.
     */
    @BindView(R.id.imv_ads)
    ImageView imvAd;

    @BindView(R.id.progress_loading)
    ProgressBar progressBar;


    private SocialComponent socialComponent;


    public ViewHolderFullImageWithSocial(View view, AdsAdapter.AdClickListener listener) {
        super(view);
        // The listener is given once here and kept for every later bind.
        socialComponent = new SocialComponent(view, AdsAdapter.ViewType.FULL_SCREEN_WITH_SOCIAL);
        socialComponent.setListener(listener);
    }

    @Override
    public void bind(AdItem item) {
        super.bind(item);

        socialComponent.bind(item);
    }

}
