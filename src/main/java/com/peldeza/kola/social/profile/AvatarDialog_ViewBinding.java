/*
 * Assigns the dialog's three view fields from a source view and clears them again in unbind.
 * unbind may run only once: a second call finds target null and throws.
 */
package com.peldeza.kola.social.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class AvatarDialog_ViewBinding implements Unbinder {
    private AvatarDialog target;

    public AvatarDialog_ViewBinding(AvatarDialog target, View source) {
        this.target = target;

        // findRequiredView throws if the layout has no view with this id, so the layout must
        // contain all three ids.
        target.imvBack = Utils.findRequiredView(source, R.id.imv_back, "field 'imvBack'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.imv_avatar, "field 'imvAvatar'", ImageView.class);
    }

    @Override
    public void unbind() {
        AvatarDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvBack = null;
        target.tvTitle = null;
        target.imvAvatar = null;
    }
}
