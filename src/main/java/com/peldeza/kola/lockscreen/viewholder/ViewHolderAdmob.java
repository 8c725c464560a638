/*
 * Shows a banner ad in the lock screen list by loading a fresh AdRequest into the bound AdView on
 * every bind; the item's own data is not read.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.ListPreloader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.peldeza.kola.news.R;

public class ViewHolderAdmob extends BaseAdViewHolder {
    @BindView(R.id.adView)
    AdView adView;

    public ViewHolderAdmob(View view) {
        super(view);
    }

    @Override
    public void bind(AdItem adItem) {
        // The builder registers two test device ids before building, and each bind issues a new
        // load request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("879F367CAC50D414822428F52031FC6A").addTestDevice("BA7402BD2072545AEC654A988CEE6707").build();
        adView.loadAd(adRequest);
    }

    /**
     * Adds nothing to the base class result.
     */
    @Override
    public ListPreloader.PreloadSizeProvider getImageRequest() {
        return super.getImageRequest();
    }


}
