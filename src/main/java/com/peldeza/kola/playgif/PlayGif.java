/*
 * Shows a GIF that Glide loads from a URL, sizes itself through setSize and can stop the
 * animation. A tap calls markAsClicked on the holder set through setListener. Before setListener
 * is called, taps do nothing.
 */
package com.peldeza.kola.playgif;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.peldeza.kola.lockscreen.viewholder.PlayGifViewHolder;
import com.peldeza.kola.news.R;

/**
 * Plays an animated GIF loaded from a URL, at the size given by setSize. A tap marks the holder's
 * ad as clicked.
 */
public class PlayGif extends ImageView {
    private PlayGifViewHolder listener;

    public PlayGif(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.markAsClicked();
                }
            }
        });
    }

    /**
     * Height comes first: setSize(200, 300) makes the view 300 wide and 200 tall.
     */
    public void setSize(int height, int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // A view with no parent yet has no layout params, so new ones are made.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        setLayoutParams(params);
    }

    public void setUrl(String url) {
        // asGif makes Glide decode the image as an animated GIF; the placeholder shows until it
        // loads.
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .asGif()
                .placeholder(R.mipmap.ads_black_holder)
                .into(this);
    }

    public void setListener(PlayGifViewHolder listener) {
        this.listener = listener;
    }

    public void stop() {
        // Only an Animatable drawable can be stopped; with any other drawable this does nothing.
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            ((Animatable) drawable).stop();
        }
    }
}
