/*
 * Assigns DetailProfileActivity's eleven view fields from the source view by id, checking each
 * view's class, and nulls all eleven in unbind. The target reference is dropped on unbind, so a
 * second call throws IllegalStateException instead of clearing twice.
 */
package com.peldeza.kola.social.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class DetailProfileActivity_ViewBinding implements Unbinder {
    private DetailProfileActivity target;

    public DetailProfileActivity_ViewBinding(DetailProfileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or if the view found is not of the
        // given class. For example, an imgProfile view that is not an ImageView fails here.
        target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
        target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tvFullName, "field 'tvFullName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        // The field imgBack is bound to R.id.imv_back, so the field name and the id differ.
        // Renaming either one means updating this line.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.imv_back, "field 'imgBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
        target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tvBirth, "field 'tvBirth'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
        target.tvMarry = Utils.findRequiredViewAsType(source, R.id.tvMarry, "field 'tvMarry'", TextView.class);
        target.tvMakeMsg = Utils.findRequiredViewAsType(source, R.id.tvMakeMsg, "field 'tvMakeMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        DetailProfileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, so this binding holds no reference to
        // the activity once unbind returns.
        this.target = null;

        target.imgProfile = null;
        target.tvFullName = null;
        target.tvStatus = null;
        target.imgBack = null;
        target.tvTitle = null;
        target.tvAccount = null;
        target.tvGender = null;
        target.tvBirth = null;
        target.tvCity = null;
        target.tvMarry = null;
        target.tvMakeMsg = null;
    }
}
