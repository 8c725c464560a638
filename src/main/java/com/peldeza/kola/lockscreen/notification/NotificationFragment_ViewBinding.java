/*
 * Binds the fragment's four view fields to their views by id in the constructor and clears them in
 * unbind. The ButterKnife Utils lookups throw if a required id is missing from the source view, or
 * if the view is not of the requested type.
 */
package com.peldeza.kola.lockscreen.notification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  private NotificationFragment target;

  public NotificationFragment_ViewBinding(NotificationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerNotify, "field 'recyclerView'", RecyclerView.class);
    target.tvNoNotify = Utils.findRequiredViewAsType(source, R.id.tvNoNotify, "field 'tvNoNotify'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.retryLayout = Utils.findRequiredView(source, R.id.retry_layout, "field 'retryLayout'");
  }

  @Override
  public void unbind() {
    NotificationFragment target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvNoNotify = null;
    target.progressBar = null;
    target.retryLayout = null;
  }

  
}
