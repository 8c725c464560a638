/*
 * Wires an AdmobHolder's divider and points label to views in its row, and unbind clears them. A
 * second unbind throws IllegalStateException because the target is already null.
 */
package com.peldeza.kola.home.video;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class VideoAdapter$AdmobHolder_ViewBinding implements Unbinder {
  private VideoAdapter.AdmobHolder target;

  public VideoAdapter$AdmobHolder_ViewBinding(VideoAdapter.AdmobHolder holder, View view) {
    this.target = holder;
    // The divider skips the required check, so a layout without one leaves this field null.
    holder.divider = view.findViewById(R.id.divider);
    holder.tvPoint = Utils.findRequiredViewAsType(view, R.id.tvPoint, "field 'tvPoint'", TextView.class);
  }

  public void unbind() {
    VideoAdapter.AdmobHolder holder = this.target;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    holder.divider = null;
    holder.tvPoint = null;
  }
}
