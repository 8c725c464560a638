/*
 * Points an ItemTabbar's two text fields at views found by id under the source view, and clears
 * them again on unbind.
 */
package com.peldeza.kola.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class ItemTabbar_ViewBinding implements Unbinder {
	private ItemTabbar target;

	public ItemTabbar_ViewBinding(ItemTabbar target, View source) {
		this.target = target;

		// The quoted field name goes into the error raised when the id is missing or the view is
		// not a TextView.
		target.tvItem = Utils.findRequiredViewAsType(source, R.id.tvItem, "field 'tvItem'", TextView.class);
		target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tvBadge, "field 'tvBadge'", TextView.class);
	}

	@Override
	public void unbind() {
		ItemTabbar target = this.target;
		// A second unbind throws, because the first one clears the target reference.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvItem = null;
		target.tvBadge = null;
	}
}
