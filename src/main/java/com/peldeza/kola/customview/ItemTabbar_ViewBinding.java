package com.peldeza.kola.customview;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

/**
 * Assigns ItemTabbar's view fields directly, so those fields must stay non-private and in this
 * package.
 */
public class ItemTabbar_ViewBinding implements Unbinder {
	private ItemTabbar target;

	public ItemTabbar_ViewBinding(ItemTabbar target, View source) {
		this.target = target;

		target.tvItem = Utils.b(source, R.id.tvItem, "field 'tvItem'", TextView.class);
		target.tvBadge = Utils.b(source, R.id.tvBadge, "field 'tvBadge'", TextView.class);
	}

}
