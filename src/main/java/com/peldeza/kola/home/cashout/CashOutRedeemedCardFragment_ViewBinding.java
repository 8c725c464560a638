/*
 * Binds the fragment's total-count text, list and empty view by resource id, and nulls them again
 * on unbind. The list and the text must match their declared types, while the empty view is looked
 * up as a plain View. A second unbind throws IllegalStateException, because the target reference
 * is cleared on the first call.
 */
package com.peldeza.kola.home.cashout;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class CashOutRedeemedCardFragment_ViewBinding implements Unbinder {
  private CashOutRedeemedCardFragment target;

  public CashOutRedeemedCardFragment_ViewBinding(CashOutRedeemedCardFragment target,
      View source) {
    this.target = target;

    target.tvTotalRedeemedCards = Utils.findRequiredViewAsType(source, R.id.tv_total_redeemed_cards , "field 'tvTotalRedeemedCards'", TextView.class);
    target.listRedeemedCard = Utils.findRequiredViewAsType(source, R.id.list_redeemed_card , "field 'listRedeemedCard'", RecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    CashOutRedeemedCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalRedeemedCards = null;
    target.listRedeemedCard = null;
    target.emptyView = null;
  }
}
