/*
 * Turns a list of Voucher objects into card rows for a RecyclerView. The adapter keeps the very
 * list reference it is given, so a caller that changes that list and then calls
 * notifyDataSetChanged sees the rows follow. bindItem fills each recycled ViewHolder with the
 * title, a shortened description and up to two images. A tap on a card is forwarded to whatever
 * OnItemClickListener was set through setOnItemClickListener.
 */
package com.peldeza.kola.giftcode;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldeza.kola.datalayer.voucher.Voucher;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.DeviceState;
import com.peldeza.kola.util.YoutubeUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GiftCodeAdapter extends RecyclerView.Adapter<GiftCodeAdapter.ViewHolder> {
    private Activity activity;
    private OnItemClickListener listener;
    private final String tag = GiftCodeAdapter.class.getSimpleName();
    private List<Voucher> vouchers;

    /**
     * Caches the five child views of gift_code_item, found once at creation, so binding does no
     * lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarImage;
        private TextView descriptionText;
        private CardView itemCard;
        private ImageView titleImage;
        private TextView titleText;

        public ViewHolder(View itemView) {
            super(itemView);
            this.avatarImage = (ImageView) itemView.findViewById(R.id.img_avatar);
            this.titleImage = (ImageView) itemView.findViewById(R.id.img_title_image);
            this.titleText = (TextView) itemView.findViewById(R.id.tv_title);
            this.descriptionText = (TextView) itemView.findViewById(R.id.tv_description);
            this.itemCard = (CardView) itemView.findViewById(R.id.item);
        }
    }

    /**
     * Receives the Voucher of the tapped card.
     */
    public interface OnItemClickListener {
        void onItemClick(Voucher voucher);
    }

    public GiftCodeAdapter(Activity activity, List<Voucher> vouchers) {
        this.activity = activity;
        this.vouchers = vouchers;
    }

    @Override
    public int getItemCount() {
        return this.vouchers.size();
    }

    /**
     * Runs for every bind, including recycled holders, so each view is reset here rather than
     * filled only when data exists.
     */
    public void bindItem(ViewHolder holder, int position) {
        Voucher voucher = this.vouchers.get(position);
        // Title image is shown at 16:9 over the full screen width
        holder.titleImage.getLayoutParams().height = (int) (((float) DeviceState.getScreenWidth()) / 1.7777778f);
        holder.titleText.setText(voucher.getTitle());
        String desc = voucher.getVoucherData().getDescription();
        // Descriptions over 250 characters are cut to their first 249. A 300-character text shows
        // characters 0 to 248, while one of exactly 250 stays whole.
        if (voucher.getVoucherData().getDescription().length() > 250) {
            desc = voucher.getVoucherData().getDescription().substring(0, 249);
        }
        YoutubeUtils.setHtmlText(holder.descriptionText, desc);
        // The URL at index 1 goes to the title image and the one at index 0 to the avatar. With a
        // single URL only the avatar is loaded, and the title image shows its placeholder.
        Picasso.with(this.activity).cancelRequest(holder.titleImage);
        // Once the holder's previous request is cancelled, no image from an earlier voucher can
        // land after this bind, and the placeholder covers a voucher with no URLs.
        holder.titleImage.setImageResource(R.mipmap.ads_black_holder);
        Picasso.with(this.activity).cancelRequest(holder.avatarImage);
        holder.avatarImage.setImageResource(R.mipmap.placeholder_small);
        if (voucher.getImageUrls() != null) {
            if (voucher.getImageUrls().size() > 1) {
                Picasso.with(this.activity).load(voucher.getImageUrls().get(1)).placeholder(R.mipmap.ads_black_holder).into(holder.titleImage);
            }
            if (voucher.getImageUrls().size() > 0) {
                Picasso.with(this.activity).load(voucher.getImageUrls().get(0)).placeholder(R.mipmap.placeholder_small).into(holder.avatarImage);
            }
        }
        // A final local lets the anonymous listener keep this position's voucher. The listener
        // field is read at tap time, so one set after binding still receives taps.
        final Voucher clickedVoucher = voucher;
        holder.itemCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GiftCodeAdapter.this.listener != null) {
                    GiftCodeAdapter.this.listener.onItemClick(clickedVoucher);
                }
            }
        });
    }

    public ViewHolder createItem(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself. The parent is
        // still passed so the row's layout params apply.
        return new ViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.gift_code_item, parent, false));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItem(viewGroup, viewType);
    }
}
