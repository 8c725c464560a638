/*
 * Binds a BankAdapter.ViewHolder to the views of its row and clears them again through
 * ButterKnife's Unbinder contract. The constructor fills the holder's fields from the inflated
 * row. unbind detaches the holder, nulls those fields and may run only once.
 */
package com.peldeza.kola.voucher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class BankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BankAdapter.ViewHolder target;

  @UiThread
  public BankAdapter$ViewHolder_ViewBinding(BankAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view has another type, so a row
    // layout without root_view or imgLogo fails here at bind time.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.imgLogo = null;
  }
}
