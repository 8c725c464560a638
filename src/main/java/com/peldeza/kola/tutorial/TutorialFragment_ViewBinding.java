/*
 * Assigns TutorialFragment's overlay ImageView from a source view and clears it on unbind. A
 * second unbind throws.
 */
package com.peldeza.kola.tutorial;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldeza.kola.news.R;

public class TutorialFragment_ViewBinding implements Unbinder {
    private TutorialFragment target;

    public TutorialFragment_ViewBinding(TutorialFragment target, View source) {
        this.target = target;
        target.imvOverlay = Utils.findRequiredViewAsType(source, R.id.imv_overlay, "field 'imvOverlay'", ImageView.class);
    }

    @Override
    public void unbind() {
        TutorialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target before clearing its field is what makes the null check above catch a
        // repeated unbind.
        this.target = null;

        target.imvOverlay = null;
    }
}
