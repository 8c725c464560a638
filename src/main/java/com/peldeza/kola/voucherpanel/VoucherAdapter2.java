/*
 * Feeds a RecyclerView with one row per voucher from a list it keeps by reference, so the caller
 * changes that list and then notifies the adapter. Each row gets the title, a shortened HTML
 * description and the first image, or a placeholder when there is none. Row taps are passed to an
 * optional OnVoucherClickListener with the bound voucher. Only one row type exists, so every
 * holder is a ViewHolder from createItemViewHolder.
 */
package com.peldeza.kola.voucherpanel;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.DeviceState;
import com.peldeza.kola.util.YoutubeUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class VoucherAdapter2 extends RecyclerView.Adapter {
    private final String tag = VoucherAdapter2.class.getSimpleName();
    private OnVoucherClickListener listener;
    private Activity activity;
    private List<Voucher> vouchers;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only source of holders and always
        // returns a ViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    public VoucherAdapter2(Activity activity, List<Voucher> vouchers) {
        this.activity = activity;
        this.vouchers = vouchers;
    }

    @Override
    public int getItemCount() {
        return vouchers.size();
    }

    public void bindItem(ViewHolder viewHolder, int position) {
        final Voucher voucher = vouchers.get(position);
        DeviceState.getScreenWidth();
        viewHolder.title.setText(voucher.getTitle());
        // Descriptions longer than 250 characters are cut to their first 249; for example, a
        // 300-character text shows 249 characters and a 250-character one shows in full.
        String description = voucher.getVoucherData().getDescription().length() > 250 ? voucher.getVoucherData().getDescription().substring(0, 249) : voucher.getVoucherData().getDescription();
        YoutubeUtils.setHtmlText(viewHolder.description, description);
        if (voucher.getImageUrls() != null && voucher.getImageUrls().size() > 0) {
            Picasso.with(activity).load(voucher.getImageUrls().get(0)).placeholder(R.mipmap.placeholder_small).into(viewHolder.avatar);
        } else {
            // A recycled row may still have a load pending from an earlier voucher, so it is
            // cancelled before the placeholder is set; otherwise that image could land on this
            // row.
            Picasso.with(activity).cancelRequest(viewHolder.avatar);
            viewHolder.avatar.setImageResource(R.mipmap.placeholder_small);
        }
        viewHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so one set after binding still applies, and
                // with none set the tap is ignored.
                if (listener != null)
                    listener.onVoucherClick(voucher);
            }
        });
    }

    public ViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(activity).inflate(R.layout.gift_code_panel_item, viewGroup, false);

        return new ViewHolder(inflate);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView description;
        private TextView title;
        private LinearLayout root;

        public ViewHolder(View view) {
            super(view);
            this.avatar = (ImageView) view.findViewById(R.id.img_avatar);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.description = (TextView) view.findViewById(R.id.tv_description);
            this.root = (LinearLayout) view.findViewById(R.id.lnlRoot);
        }
    }

    public interface OnVoucherClickListener {
        void onVoucherClick(Voucher voucher);
    }

    public void setListener(OnVoucherClickListener listener) {
        this.listener = listener;
    }
}
