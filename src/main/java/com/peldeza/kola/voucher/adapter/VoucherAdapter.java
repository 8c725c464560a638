/*
 * Renders Voucher objects as voucher_item rows in a RecyclerView and reports a tapped voucher to
 * an OnVoucherSelectedListener. onBindViewHolder fills each row from the voucher data: the title,
 * a shortened HTML description, the first image via Picasso, a sale label and a badge for sold-out
 * or status-2 vouchers. Holders are recycled, so the icon, click handler and badge visibility are
 * set again on every bind.
 */
package com.peldeza.kola.voucher.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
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
import com.squareup.picasso.Picasso;

import java.util.List;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.ViewHolder> {
    private List<Voucher> vouchers;
    private Context context;
    private VoucherAdapter.OnVoucherSelectedListener listener;

    public VoucherAdapter(Context context, List<Voucher> vouchers, OnVoucherSelectedListener listener) {
        this.context = context;
        this.vouchers = vouchers;
        this.listener = listener;
    }

    @NonNull
    @Override
    public VoucherAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.voucher_item, viewGroup, false);
        return new VoucherAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherAdapter.ViewHolder viewHolder, int position) {
        Voucher voucher = vouchers.get(position);
        viewHolder.tvTitle.setText(voucher.getVoucherData().getName());
        String description;
        // Descriptions over 250 characters are cut to their first 249. A 300-character text keeps
        // indices 0–248, while one of exactly 250 stays whole. The cut happens before HTML
        // parsing, so markup characters count toward the limit.
        if (voucher.getVoucherData().getDescription().length() > 250) {
            description = voucher.getVoucherData().getDescription().substring(0, 249);
        } else {
            description = voucher.getVoucherData().getDescription();
        }
        // FROM_HTML_MODE_LEGACY needs API 24 (N). Older releases only offer the one-argument
        // fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.tvDes.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
        } else {
            viewHolder.tvDes.setText(Html.fromHtml(description));
        }


        // Only the first image URL is loaded here. With no URLs any pending load is cancelled and
        // the placeholder is shown.
        if (voucher.getVoucherData().getImagesUrl().size() > 0) {
            // Uri.encode escapes all but letters, digits and the listed characters. Slashes,
            // colons, query separators and existing %-escapes survive, while a space becomes %20.
            String photoPath = voucher.getVoucherData().getImagesUrl().get(0);
            Picasso.with(context)
                    .load(Uri.encode(photoPath, "@#&=*+-_.,:!?()/~'%"))
                    .placeholder(R.mipmap.placeholder_small)
                    .into(viewHolder.imgIcon, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {

                        }
                    });
        } else {
            // A recycled holder may still have a load running for an earlier voucher. Without the
            // cancel, it could finish later and overwrite the placeholder.
            Picasso.with(context).cancelRequest(viewHolder.imgIcon);
            viewHolder.imgIcon.setImageResource(R.mipmap.placeholder_small);
        }
        // A sale of 30 displays as "-30%".
        viewHolder.tvSale.setText("-"+voucher.getVoucherData().getSale() + "%");

        // The lambda captures this position's voucher, replacing the handler from the holder's
        // previous use.
        viewHolder.rootView.setOnClickListener(v -> listener.onVoucherSelected(voucher));
        // A status-2 voucher with stock shows ic_voucher_hot, and zero quantity shows
        // ic_no_quantity. When both hold, the later call makes ic_no_quantity win. Otherwise the
        // badge is INVISIBLE, which keeps its layout space.
        if (voucher.getQuantityLeft() == 0 || voucher.getVoucherData().getStatus() == 2) {
            if (voucher.getVoucherData().getStatus() == 2) {
                viewHolder.imgNoQuantity.setImageResource(R.mipmap.ic_voucher_hot);
            }
            viewHolder.imgNoQuantity.setVisibility(View.VISIBLE);
            if (voucher.getQuantityLeft() == 0) {
                viewHolder.imgNoQuantity.setImageResource(R.mipmap.ic_no_quantity);
            }
        } else {
            viewHolder.imgNoQuantity.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return this.vouchers.size();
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnVoucherSelectedListener {
        void onVoucherSelected(Voucher voucher);
    }
}
