/*
 * A video tab view inflated from tab_item_video, with a title text and an icon image that Glide
 * loads from a URL at a square size.
 */
package com.peldeza.kola.customview;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.peldeza.kola.news.R;

public class ItemVideoTab extends FrameLayout {
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.imv_icon) ImageView imvIcon;

    public ItemVideoTab(Context context) {
        super(context);
        initView();
    }

    void initView() {
        inflate(getContext(), R.layout.tab_item_video, this);
        ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        if (title == null) {
            tvTitle.setVisibility(View.GONE);
            return;
        }
        tvTitle.setText(title);
    }

    public void setIcon(String icon) {
        // Characters in the allowed list, including URL separators and '%', stay as they are, so a
        // full URL and any existing escapes survive. All other characters are percent-encoded, so
        // "a b.png" becomes "a%20b.png".
        icon = Uri.encode(icon, "@#&=*+-_.,:!?()/~'%");
        // Loads go through the application context, and the image is resized to video_tab_height
        // on both sides.
        Glide.with(getContext().getApplicationContext())
                .load(icon)
                .override(getContext().getResources().getDimensionPixelSize(R.dimen.video_tab_height),
                        getContext().getResources().getDimensionPixelSize(R.dimen.video_tab_height))
                .dontAnimate()
                .into(imvIcon);
    }

    public void setTitle(int titleRes) {
        tvTitle.setText(titleRes);
    }
}
