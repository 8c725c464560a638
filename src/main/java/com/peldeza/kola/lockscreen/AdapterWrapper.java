/*
 * Lets a RecyclerView-style AdsAdapter feed a ListView-style widget by presenting it as a
 * BaseAdapter. Counts, view types, ids and items are read straight from the wrapped adapter, and
 * each change notification it emits becomes a full notifyDataSetChanged. getView reuses the view
 * holder kept in a recycled view's tag when its type still fits; otherwise it has the wrapped
 * adapter create one.
 */
package com.peldeza.kola.lockscreen;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldeza.kola.lockscreen.viewholder.BaseAdViewHolder;

public class AdapterWrapper extends BaseAdapter {

  private final AdsAdapter adapter;

  public AdapterWrapper(AdsAdapter adapter) {
    this.adapter = adapter;
    // However narrow the wrapped adapter's change event is, the list side only learns that the
    // whole data set changed, because BaseAdapter has no ranged notifications.
    adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        super.onChanged();
        notifyDataSetChanged();
      }

      @Override
      public void onItemRangeChanged(int positionStart, int itemCount) {
        super.onItemRangeChanged(positionStart, itemCount);
        notifyDataSetChanged();
      }

      @Override
      public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        super.onItemRangeChanged(positionStart, itemCount, payload);
        notifyDataSetChanged();
      }

      @Override
      public void onItemRangeInserted(int positionStart, int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        notifyDataSetChanged();
      }

      @Override
      public void onItemRangeRemoved(int positionStart, int itemCount) {
        super.onItemRangeRemoved(positionStart, itemCount);
        notifyDataSetChanged();
      }

      @Override
      public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        notifyDataSetChanged();
      }
    });
  }

  @Override
  public int getViewTypeCount() {
    return adapter.getViewTypeCount();
  }

  @Override
  public int getItemViewType(int position) {
    return adapter.getItemViewType(position);
  }

  @Override
  public int getCount() {
    return adapter.getItemCount();
  }

  @Override
  public Object getItem(int position) {
    // Reads from the wrapped adapter's ads list, so that list and getItemCount must agree in size
    // for every position the list asks for.
    return adapter.getAds().get(position);
  }

  @Override
  public long getItemId(int position) {
    return adapter.getItemId(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final BaseAdViewHolder holder;
    if (convertView != null) {
      holder = (BaseAdViewHolder) convertView.getTag();
    } else {
      holder = null;
    }
    // A recycled view is reused only if its tag holds a holder of the same view type; otherwise a
    // new holder is created and stored in its itemView's tag so later calls can recover it.
    if (holder == null || holder.getItemViewType() != getItemViewType(position)) {
      BaseAdViewHolder viewHolder = (BaseAdViewHolder) adapter.createViewHolder(parent, getItemViewType(position));
      viewHolder.itemView.setTag(viewHolder);
      adapter.bindViewHolder(viewHolder, position);
      return viewHolder.itemView;
    }
    adapter.bindViewHolder(holder, position);
    return holder.itemView;
  }
}
