/*
 * Binds a history row's six views onto a ViewHolder by id and clears them on unbind: the status
 * icon, the title, the request and response dates, the status text and the root layout. Each
 * lookup throws with a message naming the field when the row layout lacks that id or holds a view
 * of another type. A layout change therefore shows up at the first bind rather than as a later
 * null field.
 */
package com.peldeza.kola.home.cashout.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class RequestHistoryFragment$RequestHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RequestHistoryFragment.RequestHistoryAdapter.ViewHolder target;

  public RequestHistoryFragment$RequestHistoryAdapter$ViewHolder_ViewBinding(RequestHistoryFragment.RequestHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imvIconStatusRight = Utils.findRequiredViewAsType(source, R.id.imv_icon_status_right, "field 'imvIconStatusRight'", ImageView.class);
    target.tvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    target.tvRequestDate = Utils.findRequiredViewAsType(source, R.id.tv_request_date, "field 'tvRequestDate'", TextView.class);
    target.tvResponseDate = Utils.findRequiredViewAsType(source, R.id.tv_response_date, "field 'tvResponseDate'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.lnlRoot = Utils.findRequiredViewAsType(source, R.id.lnlRoot, "field 'lnlRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RequestHistoryFragment.RequestHistoryAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so calling unbind twice throws instead of touching
    // a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvIconStatusRight = null;
    target.tvCardTitle = null;
    target.tvRequestDate = null;
    target.tvResponseDate = null;
    target.tvStatus = null;
    target.lnlRoot = null;
  }
}
