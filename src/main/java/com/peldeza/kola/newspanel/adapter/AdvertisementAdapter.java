/*
 * Binds news rows and an optional loading row onto a list that the caller owns; every method here
 * changes that list in place and sends the matching notify call. A null entry is allowed only as
 * the last item, where addLoadingFooter puts it and removeLoadingFooter or appendAdvertisements
 * takes it out. getItemViewType reads the null to pick the progress layout, and onBindViewHolder
 * skips binding it. Clicks on a row and on its bookmark icon go to the listener.
 */
package com.peldeza.kola.newspanel.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.news.R;

import java.util.List;

/**
 * Rows of news over the caller's list, which it changes in place. A null entry is the trailing
 * loading row.
 */
public class AdvertisementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_NEWS = 0;
    private static final int TYPE_LOADING = 1;

    private final Activity activity;
    /**
     * Shared with the caller, so changes made outside this adapter must also be followed by a
     * notify call.
     */
    private final List<Advertisement> items;
    private final AdvertisementClickListener listener;

    public interface AdvertisementClickListener {
        void onItemClick(Advertisement advertisement);

        void onBookmarkClick(Advertisement advertisement);
    }

    public AdvertisementAdapter(Activity activity, List<Advertisement> items, AdvertisementClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Only the first item with a matching id is changed.
     */
    public void updateSavedState(long adId, boolean saved) {
        for (int i = 0; i < items.size(); i++) {
            Advertisement item = items.get(i);
            // Null is skipped because the loading row has no ad.
            if (item != null && item.getId() == adId) {
                item.setSaved(saved);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public void addLoadingFooter() {
        // Adds a footer only when the last entry is not already one, so repeated calls do not
        // stack footers. For [a, b] the list becomes [a, b, null] and index 2 is reported
        // inserted; a second call changes nothing.
        if (items.isEmpty() || items.get(items.size() - 1) != null) {
            items.add(null);
            notifyItemInserted(items.size() - 1);
        }
    }

    public void removeLoadingFooter() {
        if (!items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
            // After the removal the size equals the removed index. For [a, b, null], index 2 is
            // removed, the size is 2, and position 2 is reported removed.
            notifyItemRemoved(items.size());
        }
    }

    public void appendAdvertisements(List<Advertisement> advertisements) {
        // The footer comes out first so the new items follow the last news row and not the loading
        // row.
        removeLoadingFooter();
        items.addAll(advertisements);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? TYPE_LOADING : TYPE_NEWS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOADING) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the progress view.
            return new RecyclerView.ViewHolder(activity.getLayoutInflater()
                    .inflate(R.layout.load_more_comment_progress, parent, false)) {
            };
        }
        return new NewsHolder(activity.getLayoutInflater().inflate(R.layout.item_news_advertisement, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final Advertisement advertisement = items.get(position);
        // The loading row has nothing to bind.
        if (advertisement == null) {
            return;
        }
        final NewsHolder holder = (NewsHolder) viewHolder;
        holder.tvTitle.setText(advertisement.getName());
        // The application context keeps the load from being tied to a single activity's lifecycle.
        Glide.with(activity.getApplicationContext())
                .load(advertisement.getImg())
                .placeholder(R.mipmap.placeholder_small)
                .centerCrop()
                .into(holder.imvThumb);
        holder.imvBookmark.setSelected(advertisement.isSaved());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(advertisement);
            }
        });
        holder.imvBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onBookmarkClick(advertisement);
                // The icon is read back from the ad after the listener runs, so it shows whatever
                // saved state the listener left. If the listener does not change isSaved, the icon
                // stays as it was.
                holder.imvBookmark.setSelected(advertisement.isSaved());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class NewsHolder extends RecyclerView.ViewHolder {
        final ImageView imvThumb;
        final TextView tvTitle;
        final ImageView imvBookmark;

        NewsHolder(View itemView) {
            super(itemView);
            imvThumb = (ImageView) itemView.findViewById(R.id.imv_thumb);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            imvBookmark = (ImageView) itemView.findViewById(R.id.imv_bookmark);
        }
    }
}
