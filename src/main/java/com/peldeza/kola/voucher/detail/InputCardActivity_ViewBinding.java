/*
 * Binds the back icon, title and web view of InputCardActivity by id, and clears those three
 * fields in unbind. Each lookup throws IllegalStateException if the view is missing or of another
 * class.
 */
package com.peldeza.kola.voucher.detail;

import android.support.annotation.CallSuper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class InputCardActivity_ViewBinding implements Unbinder {
	private InputCardActivity target;

	public InputCardActivity_ViewBinding(InputCardActivity target, View source) {
		this.target = target;

		target.imvBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
	}

	@CallSuper
	@Override public void unbind() {
		InputCardActivity target = this.target;
		// Nulling target first makes a second unbind throw instead of running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.imvBack = null;
		target.tvTitle = null;
		target.webView = null;
	}
}
