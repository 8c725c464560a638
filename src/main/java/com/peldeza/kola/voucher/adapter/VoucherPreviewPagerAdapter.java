/*
 * Feeds a ViewPager with a voucher's preview images, one item_voucher_preview page per URL, each
 * loaded by Picasso into imgPhoto. The constructor builds the page list once: it drops the
 * voucher's first image URL and repeats the rest 50 times. instantiateItem adds each page to the
 * container and returns the page itself as its key, which isViewFromObject and destroyItem rely
 * on.
 */
package com.peldeza.kola.voucher.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.news.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class VoucherPreviewPagerAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    Voucher voucher;
    ArrayList<String> images = new ArrayList<>();

  public VoucherPreviewPagerAdapter(Context context, Voucher voucher) {

    this.context = context;

    inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

      this.voucher = voucher;
        // Copying keeps the voucher's own list untouched by remove(0). The voucher needs at least
        // one image URL, because remove(0) throws on an empty list.
        List<String> remainingImages = new ArrayList<>(voucher.getVoucherData().getImagesUrl());
        remainingImages.remove(0);
        // With 4 URLs, 3 remain after the removal and the pager gets 150 pages. With a single URL
        // it gets none.
        for(int i = 0; i<50; i++){
            images.addAll(remainingImages);
        }
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity works because instantiateItem returns the inflated page as its own key.
        return (view == object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item_voucher_preview, container, false);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.imgPhoto);
        String photoPath = images.get(position);
        // The same Uri.encode rule as in VoucherAdapter applies: listed separators and %-escapes
        // stay, other characters such as spaces are escaped.
        Picasso.with(context)
                .load(Uri.encode(photoPath, "@#&=*+-_.,:!?()/~'%"))
                .placeholder(R.mipmap.placeholder_large)
                .into(imageView, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {

                    }
                });
        // Add item_voucher_preview.xml to ViewPager
        container.addView(itemView);
        return itemView;
    }

    /**
     * The cast requires item_voucher_preview's root to be a LinearLayout. Otherwise this line
     * throws ClassCastException.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Remove item_voucher_preview.xml from ViewPager
        container.removeView((LinearLayout) object);
    }
}
