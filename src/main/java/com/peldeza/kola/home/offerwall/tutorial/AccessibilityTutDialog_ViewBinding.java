/*
 * Looks up the accessibility tutorial dialog's video view and Next button in the given root view
 * by id and stores them in the dialog's fields. unbind nulls both fields and can run only once per
 * binding.
 */
package com.peldeza.kola.home.offerwall.tutorial;

import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class AccessibilityTutDialog_ViewBinding implements Unbinder {
    private AccessibilityTutDialog target;

    public AccessibilityTutDialog_ViewBinding(AccessibilityTutDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing from the source view
        // or has a different view type.
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", VideoView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", Button.class);
    }

    @Override
    public void unbind() {
        AccessibilityTutDialog target = this.target;
        // A second unbind throws because the target reference was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.video = null;
        target.btnNext = null;
    }
}
