/*
 * Feeds a list of vouchers into a RecyclerView, one card per voucher. Creating a holder inflates
 * the item layout, and ButterKnife fills the holder's fields. Binding copies the voucher's name, a
 * shortened HTML description, its first image, the sale percent and a stock badge into that
 * holder, and sends taps on the card to the listener given at construction. The list is held by
 * reference, so the owner changes it and then notifies the adapter.
 */
package com.peldeza.kola.voucherpanel.voucher;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.news.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MergeVoucherPanelAdapter extends RecyclerView.Adapter<MergeVoucherPanelAdapter.ViewHolder> {

    private Context context;
    private List<Voucher> vouchers;
    private OnVoucherClickListener listener;

    public MergeVoucherPanelAdapter(Context context, List<Voucher> vouchers, OnVoucherClickListener listener) {
        this.context = context;
        this.vouchers = vouchers;
        this.listener = listener;

    }

    @Override
    public MergeVoucherPanelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public MergeVoucherPanelAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.voucher_panel_item, parent, false);
        return new MergeVoucherPanelAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MergeVoucherPanelAdapter.ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(MergeVoucherPanelAdapter.ViewHolder holder, int position) {

        final Voucher voucher = vouchers.get(position);

        holder.tvTitle.setText(voucher.getVoucherData().getName());

        // Descriptions longer than 250 characters are cut to their first 249 characters. One of
        // exactly 250 is kept whole, and one of 300 becomes 249.
        String des = "";
        if (voucher.getVoucherData().getDescription().length() > 250)
            des = voucher.getVoucherData().getDescription().substring(0, 249);
        else des = voucher.getVoucherData().getDescription();

        // API 24 added the flag-taking fromHtml and deprecated the one-argument form, which older
        // versions still need.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.tvDes.setText(Html.fromHtml(des, Html.FROM_HTML_MODE_LEGACY));
        } else {
            holder.tvDes.setText(Html.fromHtml(des));
        }

        // Only the first image URL is loaded. A voucher with an empty URL list resets to the
        // placeholder.
        if (voucher.getVoucherData().getImagesUrl().size() > 0) {
            // Uri.encode leaves the listed characters unescaped, so slashes, query separators and
            // existing %-escapes survive, while spaces and other characters are percent-encoded.
            Picasso.with(context).load(Uri.encode(voucher.getVoucherData().getImagesUrl().get(0), "@#&=*+-_.,:!?()/~'%"))
                    .placeholder(R.mipmap.placeholder_small)
                    .into(holder.imgIcon, new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError() {

                        }
                    });
        } else {
            // Rows are recycled, so a Picasso load started for an earlier voucher in this holder
            // is cancelled; otherwise it could finish later and cover the placeholder.
            Picasso.with(context).cancelRequest(holder.imgIcon);
            holder.imgIcon.setImageResource(R.mipmap.placeholder_small);
        }

        // A sale of 20 shows as -20%.
        holder.tvSale.setText("-" + voucher.getVoucherData().getSale() + "%");

        // The listener is replaced on every bind and captures this position's voucher, so a
        // recycled row reports the voucher it now shows.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onVoucherClick(voucher);
            }
        });

        // Status 2 sets the hot icon and zero stock sets the no-quantity icon. The stock check
        // runs last, so a voucher that is both shows the no-quantity icon.
        if (voucher.getQuantityLeft() == 0 || voucher.getVoucherData().getStatus() == 2) {

            if (voucher.getVoucherData().getStatus() == 2) {
                holder.imgNoQuantity.setImageResource(R.mipmap.ic_voucher_hot);
            }
            holder.imgNoQuantity.setVisibility(View.VISIBLE);

            if (voucher.getQuantityLeft() == 0) {
                holder.imgNoQuantity.setImageResource(R.mipmap.ic_no_quantity);
            }

        } else {
            // The reset is needed because a recycled holder may still show a badge; INVISIBLE
            // keeps the badge's space in the layout.
            holder.imgNoQuantity.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return vouchers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_view)
        ViewGroup rootView;
        @BindView(R.id.imgIcon)
        ImageView imgIcon;
        @BindView(R.id.imgType)
        ImageView imgType;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDes)
        TextView tvDes;
        @BindView(R.id.tvSale)
        TextView tvSale;
        @BindView(R.id.imgNoQuantity)
        ImageView imgNoQuantity;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnVoucherClickListener {
        void onVoucherClick(Voucher voucher);
    }

}
