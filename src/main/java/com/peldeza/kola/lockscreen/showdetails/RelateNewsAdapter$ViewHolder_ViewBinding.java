/*
 * Binds the two views of a RelateNewsAdapter.ViewHolder: the constructor finds root_view and
 * tvTitle in source and stores them on target. unbind sets both fields and the binding's own
 * target reference to null.
 */
package com.peldeza.kola.lockscreen.showdetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class RelateNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RelateNewsAdapter.ViewHolder target;

    public RelateNewsAdapter$ViewHolder_ViewBinding(RelateNewsAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ViewGroup.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        RelateNewsAdapter.ViewHolder target = this.target;
        // Throws on a second call, because target is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.tvTitle = null;
    }
}
