/*
 * Looks up the back button, title, accept and read-all views of the notification screen by id,
 * stores them in the activity's fields, and clears them on unbind. tvAccept and tvReadAll are kept
 * as plain View, so only the first two lookups cast the view to a class.
 */
package com.peldeza.kola.diamond.notifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class NotificationActivity_ViewBinding implements Unbinder {
  private NotificationActivity target;

  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAccept = Utils.findRequiredView(source, R.id.tvAccept, "field 'tvAccept'");
    target.tvReadAll = Utils.findRequiredView(source, R.id.tvReadAll, "field 'tvReadAll'");
  }

  @Override
  public void unbind() {
    NotificationActivity target = this.target;
    // unbind works once, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.tvTitle = null;
    target.tvAccept = null;
    target.tvReadAll = null;
  }
}
