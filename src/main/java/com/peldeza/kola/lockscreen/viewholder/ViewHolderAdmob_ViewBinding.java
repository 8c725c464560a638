/*
 * Looks up the AdView by id for ViewHolderAdmob and releases it on unbind. The required lookup
 * fails during construction if the layout lacks that view or it is not an AdView.
 */
package com.peldeza.kola.lockscreen.viewholder;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;
import com.google.android.gms.ads.AdView;

public class ViewHolderAdmob_ViewBinding implements Unbinder {
  private ViewHolderAdmob target;

  public ViewHolderAdmob_ViewBinding(ViewHolderAdmob target, View source) {
    this.target = target;

    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    ViewHolderAdmob target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adView = null;
  }
}
