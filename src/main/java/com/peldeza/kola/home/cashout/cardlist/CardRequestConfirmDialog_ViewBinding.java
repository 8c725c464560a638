/*
 * Binds the dialog's title text and confirm button to its fields and clears both on unbind; a
 * second unbind throws because target is already null.
 */
package com.peldeza.kola.home.cashout.cardlist;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.peldeza.kola.news.R;

public class CardRequestConfirmDialog_ViewBinding implements Unbinder {
  private CardRequestConfirmDialog target;

  public CardRequestConfirmDialog_ViewBinding(CardRequestConfirmDialog target, View source) {
    this.target = target;

    target.tvCardTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'tvCardTitle'", TextView.class);
    // The button is looked up as a plain View, so any view with this id satisfies it, while the
    // title must be a TextView.
    target.btnPositive = butterknife.internal.Utils.findRequiredView(source, R.id.btn_positive, "field 'btnPositive'");
  }

  @CallSuper
  @Override
  public void unbind() {
    CardRequestConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardTitle = null;
    target.btnPositive = null;
  }
}
