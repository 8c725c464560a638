/*
 * Base holder for ad rows. The constructor lets ButterKnife fill annotated view fields, subclasses
 * show an AdItem in bind, and loadImage loads an ad image with Glide and retries itself on
 * failure.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.request.target.Target;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.news.R;

public abstract class BaseAdViewHolder extends RecyclerView.ViewHolder {

    public BaseAdViewHolder(View itemView) {
        super(itemView);
        // A required view missing from the layout makes the generated binding throw here, during
        // super(itemView).
        ButterKnife.bind(this, itemView);
    }

    public abstract void bind(AdItem element);

    /**
     * Loads the ad image with a placeholder and retries on failure. An empty image URL shows the
     * placeholder and leaves the progress bar and error text as they are.
     */
    protected void loadImage(final Context context, final Advertisement ad, final ImageView imageView, final ProgressBar progressBar, final TextView txtError, final boolean useNewPlaceholder, final int retryCount) {

        if (ad.getImg().isEmpty()) {
            // Cancels any pending Glide request on a recycled view, which would otherwise replace
            // the placeholder later.
            Glide.clear(imageView);
            imageView.setImageResource(useNewPlaceholder ? R.mipmap.ads_black_holder : R.mipmap.ads_black_holder_old);
            return;
        }
        int placeholderId = useNewPlaceholder ? R.mipmap.ads_black_holder : R.mipmap.ads_black_holder_old;
        // Uri.encode with this allowed set leaves URL separators and '%' untouched, so existing
        // escapes are not encoded twice.
        Glide.with(context.getApplicationContext())
                .load(Uri.encode(ad.getImg(), "@#&=*+-_.,:!?()/~'%"))
                .asBitmap()
                .placeholder(placeholderId)
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .listener(new com.bumptech.glide.request.RequestListener<String, Bitmap>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                        // Starting at retryCount 0, failures at counts 0 to 9 each start a new
                        // load, so an image gets at most 11 attempts.
                        if (retryCount < 10) {
                            loadImage(context, ad, imageView, progressBar, txtError, useNewPlaceholder, retryCount + 1);//retry
                        } else {
                            return false;
                        }
                        // True marks the failure as handled, so Glide shows no error drawable
                        // while the retry runs.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (txtError != null) {
                            txtError.setVisibility(View.GONE);
                        }
                        // Unlike txtError, progressBar must not be null.
                        progressBar.setVisibility(View.GONE);
                        // False lets Glide set the bitmap into the image view.
                        return false;
                    }
                })
                .into(imageView);
    }

    public ListPreloader.PreloadSizeProvider getImageRequest() {
        return null;
    }
}
