/*
 * View holder for a third-party ad whose views ButterKnife fills through the generated binding.
 * bind does nothing, so the views are set up through these public fields rather than from an
 * AdItem.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peldeza.kola.news.R;

public class ViewHolderThirdPartyAd extends BaseAdViewHolder{

    /**
     * Each field is assigned by id in the binding class, so a renamed field or id must change
     * there too.
     */
    @BindView(R.id.rnlAudience)
    public RelativeLayout rnlAudience;
    @BindView(R.id.imgCover)
    public ImageView imgCover;
    @BindView(R.id.imgIcon)
    public ImageView imgIcon;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvBody)
    public TextView tvBody;
    @BindView(R.id.lnlProgress)
    public LinearLayout lnlProgress;
    @BindView(R.id.adsOther)
    public RelativeLayout rnlAdsOtherView;

    public ViewHolderThirdPartyAd(View view) {
        super(view);
    }

    @Override
    public void bind(AdItem item) {
    }
}
