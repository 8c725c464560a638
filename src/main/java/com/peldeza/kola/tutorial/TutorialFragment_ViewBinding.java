package com.peldeza.kola.tutorial;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.peldeza.kola.news.R;

/**
 * Sets imvOverlay from the fragment's view; the id must match TutorialFragment.
 */
public class TutorialFragment_ViewBinding implements Unbinder {
    private TutorialFragment target;

    public TutorialFragment_ViewBinding(TutorialFragment target, View source) {
        this.target = target;
        target.imvOverlay = a_2.b(source, R.id.imv_overlay, "field 'imvOverlay'", ImageView.class);
    }
}
