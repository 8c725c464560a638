/*
 * Fills MessengerFragment's btnMessenger from the given root view when constructed and clears it
 * again on unbind, which may run only once per binding.
 */
package com.peldeza.kola.home;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class MessengerFragment_ViewBinding implements Unbinder {
  private MessengerFragment target;

  public MessengerFragment_ViewBinding(MessengerFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent under source or the view found is
    // not a Button.
    target.btnMessenger = Utils.findRequiredViewAsType(source, R.id.btn_open_messenger, "field 'btnMessenger'", Button.class);
  }

  @Override
  public void unbind() {
    MessengerFragment target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnMessenger = null;
  }
}
