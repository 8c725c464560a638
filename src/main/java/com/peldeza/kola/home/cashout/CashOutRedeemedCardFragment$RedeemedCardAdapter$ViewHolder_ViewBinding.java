/*
 * Binds the two text views and the root layout of one redeemed-card row by resource id, and clears
 * them again on unbind. The constructor fails through Butter Knife if any of the three views is
 * missing or has another type. unbind may run once: it drops the target first, so a second call
 * throws IllegalStateException instead of clearing twice.
 */
package com.peldeza.kola.home.cashout;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public final class CashOutRedeemedCardFragment$RedeemedCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CashOutRedeemedCardFragment.RedeemedCardAdapter.ViewHolder target;

  public CashOutRedeemedCardFragment$RedeemedCardAdapter$ViewHolder_ViewBinding(CashOutRedeemedCardFragment.RedeemedCardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_card_info , "field 'tvCardInfo'", TextView.class);
    target.tvCardExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_card_expire_date , "field 'tvCardExpireDate'", TextView.class);
    target.lnlRoot = Utils.findRequiredViewAsType(source, R.id.lnlRoot , "field 'lnlRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CashOutRedeemedCardFragment.RedeemedCardAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardInfo = null;
    target.tvCardExpireDate = null;
    target.lnlRoot = null;
  }
}
