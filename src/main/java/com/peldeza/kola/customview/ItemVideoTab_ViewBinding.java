/*
 * Points an ItemVideoTab's title TextView and icon ImageView at views found by id under the source
 * view, and nulls both fields on unbind.
 */
package com.peldeza.kola.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class ItemVideoTab_ViewBinding implements Unbinder {
    private ItemVideoTab target;

    public ItemVideoTab_ViewBinding(ItemVideoTab target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the id is absent or the view
        // has another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imvIcon = Utils.findRequiredViewAsType(source, R.id.imv_icon, "field 'imvIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        ItemVideoTab target = this.target;
        // Clearing the target first makes any later unbind throw instead of running a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.imvIcon = null;
    }
}
