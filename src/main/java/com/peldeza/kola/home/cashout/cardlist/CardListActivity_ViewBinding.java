/*
 * Looks up the activity's back image and title text views by id from the source view and assigns
 * them to its fields, then clears them again on unbind.
 */
package com.peldeza.kola.home.cashout.cardlist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class CardListActivity_ViewBinding implements Unbinder {
  private CardListActivity target;

  public CardListActivity_ViewBinding(CardListActivity target, View source) {
    this.target = target;

    target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CardListActivity target = this.target;
    // A second unbind call throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imvBack = null;
    target.tvTitle = null;
  }
}
