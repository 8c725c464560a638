/*
 * Looks up the fragment's RecyclerView by id when constructed and clears it on unbind, throwing
 * with the field name if the view is missing or of another type. A second unbind throws because
 * the target is already cleared.
 */
package com.peldeza.kola.home.cashout.history;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class RequestHistoryFragment_ViewBinding implements Unbinder {
  private RequestHistoryFragment target;

  public RequestHistoryFragment_ViewBinding(RequestHistoryFragment target, View source) {
    this.target = target;

    target.listRequestHistory = Utils.findRequiredViewAsType(source, R.id.list_request_history, "field 'listRequestHistory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RequestHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listRequestHistory = null;
  }
}
