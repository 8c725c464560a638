/*
 * Connects a card row's three views to its holder fields: the constructor looks each view up by id
 * in the row view and assigns it, and unbind later clears those fields so the holder no longer
 * references them.
 */
package com.peldeza.kola.home.cashout.cardlist;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.peldeza.kola.news.R;

public class CardListFragment$CardListAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private CardListFragment.CardListAdapter.CardViewHolder target;

  public CardListFragment$CardListAdapter$CardViewHolder_ViewBinding(CardListFragment.CardListAdapter.CardViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, so the row layout must carry
    // all three ids.
    target.imvCardIcon = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imv_card_icon, "field 'imvCardIcon'", ImageView.class);
    target.tvCardInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_card_info, "field 'tvCardInfo'", TextView.class);
    target.tvCardPrice = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvCardPrice'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CardListFragment.CardListAdapter.CardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvCardIcon = null;
    target.tvCardInfo = null;
    target.tvCardPrice = null;
  }
}
