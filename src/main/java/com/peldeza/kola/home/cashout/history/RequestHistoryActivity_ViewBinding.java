/*
 * Binds the activity's back button and title view by id when constructed and clears them again on
 * unbind. Each lookup throws with a message naming the field if the id is missing or the view has
 * another type.
 */
package com.peldeza.kola.home.cashout.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class RequestHistoryActivity_ViewBinding implements Unbinder {
  private RequestHistoryActivity target;

  public RequestHistoryActivity_ViewBinding(RequestHistoryActivity target, View source) {
    this.target = target;

    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestHistoryActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.tvTitle = null;
  }
}
