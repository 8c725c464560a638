/*
 * Shows related advertisements in a RecyclerView, one title row per item, and reports a tapped row
 * through ItemClickListener. Each row is inflated from item_relatenews and filled from items at
 * its position.
 */
package com.peldeza.kola.lockscreen.showdetails;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.datalayer.advertisement.model.Advertisement;
import com.peldeza.kola.news.R;
import com.peldeza.kola.util.YoutubeUtils;

import java.util.List;

public class RelateNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ItemClickListener listener;
    private List<Advertisement> items;

    public interface ItemClickListener {
        void onItemClick(Advertisement advertisement);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_view)
        ViewGroup rootView;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from createItemViewHolder, whatever viewType
        // is.
        bindItemViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // but leaves attaching it to the RecyclerView.
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_relatenews, parent, false);
        return new ViewHolder(rootView);
    }

    public void bindItemViewHolder(ViewHolder holder, int position) {
        // The advertisement is captured as final, so a click reports the item bound at that time.
        // Rebinding the holder to another position installs a new listener.
        final Advertisement advertisement = items.get(position);
        YoutubeUtils.setHtmlText(holder.tvTitle, advertisement.getName());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(advertisement);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from items, so items must not be null when the RecyclerView
        // asks for it.
        return items.size();
    }
}
