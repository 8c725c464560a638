/*
 * Binds the icon, title and checkbox of one hobby row holder by id from the row view in its
 * constructor. unbind() clears those three fields.
 */
package com.peldeza.kola.home.setting.interesting;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class InterestingDialogFragment$RecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. It becomes null on unbind(), so a second unbind()
     * throws.
     */
    private InterestingDialogFragment.RecycleAdapter.ViewHolder target;

    public InterestingDialogFragment$RecycleAdapter$ViewHolder_ViewBinding(InterestingDialogFragment.RecycleAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing from the row layout or the view has a
        // different class. The quoted name is used in the message.
        target.imvHobbyIcon = Utils.findRequiredViewAsType(source, R.id.imv_hobby_icon, "field 'imvHobbyIcon'", ImageView.class);
        target.tvHobbyTitle = Utils.findRequiredViewAsType(source, R.id.tv_hobby_title, "field 'tvHobbyTitle'", TextView.class);
        target.cbHobbyCheck = Utils.findRequiredViewAsType(source, R.id.cb_hobby_check, "field 'cbHobbyCheck'", CheckBox.class);
    }

    @Override
    public void unbind() {
        InterestingDialogFragment.RecycleAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvHobbyIcon = null;
        target.tvHobbyTitle = null;
        target.cbHobbyCheck = null;
    }
}
