/*
 * Connects the fragment's six layout views to its fields when bound, and clears them all on unbind
 * so the fragment no longer holds the views. Unbind may run once: a second call finds target null
 * and throws.
 */
package com.peldeza.kola.home.cashout.cardlist;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.peldeza.kola.news.R;

public class CardListFragment_ViewBinding implements Unbinder {
  private CardListFragment target;

  public CardListFragment_ViewBinding(CardListFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the bound view or holds a view of another type,
    // so the layout must contain all six.
    target.listCard = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.list_card, "field 'listCard'", RecyclerView.class);
    target.tvPoint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvMgmPoint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_point_invite, "field 'tvMgmPoint'", TextView.class);
    target.lnlBottom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lnlBottom, "field 'lnlBottom'", LinearLayout.class);
    target.lnlPoint = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lnlPoint, "field 'lnlPoint'", LinearLayout.class);
    target.lnlPointMGM = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.lnlPointMGM, "field 'lnlPointMGM'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version so the fields still get cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    CardListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listCard = null;
    target.tvPoint = null;
    target.tvMgmPoint = null;
    target.lnlBottom = null;
    target.lnlPoint = null;
    target.lnlPointMGM = null;
  }
}
