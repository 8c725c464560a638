/*
 * A RecyclerView that toggles a separate empty view. It keeps one data observer registered on
 * whichever adapter is current, and it re-checks the empty view's visibility when that adapter
 * reports a change or a new empty view is set.
 */
package com.peldeza.kola.util.materialfilepicker.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {

    public EmptyRecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }

    View emptyView;

    /**
     * The same observer moves from adapter to adapter. Only onChanged is overridden, so item-range
     * notifications on their own do not refresh the empty view.
     */
    final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyState();
        }
    };

    // Shows the empty view only while the adapter has no items.
    void updateEmptyState() {
        if (emptyView != null) emptyView.setVisibility(getAdapter().getItemCount() > 0 ? GONE : VISIBLE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(emptyObserver);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        // Visibility is applied at once because the observer only reacts to later changes.
        updateEmptyState();
    }

}
