/*
 * Binds and clears VimeoActivity's web view field, following ButterKnife's binding pattern.
 */
package com.peldeza.kola.home.offerwall;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.customview.ObservableWebView;
import com.peldeza.kola.news.R;

public class VimeoActivity_ViewBinding implements Unbinder {
  private VimeoActivity target;

  public VimeoActivity_ViewBinding(VimeoActivity target, View source) {
    this.target = target;

    // Looks up R.id.web_view in the source view and casts it to ObservableWebView, throwing when
    // the required view is absent.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ObservableWebView.class);
  }

  @Override
  public void unbind() {
    VimeoActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
