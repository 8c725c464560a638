/*
 * Binds the topic video fragment's refresh layout, refresh button, video list and loading view by
 * id, each required to exist in the layout, and unbind clears them again; a second unbind throws
 * because the target is already null.
 */
package com.peldeza.kola.home.video;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class VideoTopicFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as released.
     */
    private VideoTopicFragment target;

    public VideoTopicFragment_ViewBinding(VideoTopicFragment target, View source) {
        this.target = target;

        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.fabRefresh = Utils.findRequiredView(source, R.id.fab_refresh, "field 'fabRefresh'");
        target.recyclerVideo = Utils.findRequiredViewAsType(source, R.id.recyclerVideo, "field 'recyclerVideo'", RecyclerView.class);
        target.progressLoading = Utils.findRequiredView(source, R.id.progress_loading, "field 'progressLoading'");
    }

    @Override
    public void unbind() {
        VideoTopicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefresh = null;
        target.fabRefresh = null;
        target.recyclerVideo = null;
        target.progressLoading = null;
    }
}
