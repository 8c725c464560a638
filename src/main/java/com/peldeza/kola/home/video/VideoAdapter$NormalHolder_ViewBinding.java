/*
 * Fills a NormalHolder's image, title, points, divider and view-count fields from its row view.
 * Unbind nulls every field and drops the holder. A second unbind throws IllegalStateException
 * because the target is already cleared.
 */
package com.peldeza.kola.home.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class VideoAdapter$NormalHolder_ViewBinding implements Unbinder {
  private VideoAdapter.NormalHolder target;

  public VideoAdapter$NormalHolder_ViewBinding(VideoAdapter.NormalHolder holder, View view) {
    this.target = holder;
    holder.imgPhoto = Utils.findRequiredViewAsType(view, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    holder.tvPoint = Utils.findRequiredViewAsType(view, R.id.tvPoint, "field 'tvPoint'", TextView.class);
    // Only the divider skips the required check, so it stays null when the layout lacks it; the
    // other four fields fail at bind time if their view is missing.
    holder.divider = view.findViewById(R.id.divider);
    holder.tvViewsCount = Utils.findRequiredViewAsType(view, R.id.tv_views_count, "field 'tvViewsCount'", TextView.class);
  }

  public void unbind() {
    VideoAdapter.NormalHolder holder = this.target;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    holder.imgPhoto = null;
    holder.tvTitle = null;
    holder.tvPoint = null;
    holder.divider = null;
    holder.tvViewsCount = null;
  }
}
