package com.peldeza.kola.home.offerwall.tutorial;

import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.a.a_2;

import com.peldeza.kola.news.R;

public class AccessibilityTutDialog_ViewBinding implements Unbinder {
    private AccessibilityTutDialog target;

    public AccessibilityTutDialog_ViewBinding(AccessibilityTutDialog target, View source) {
        this.target = target;

        target.video = a_2.b(source, R.id.video, "field 'video'", VideoView.class);
        target.btnNext = a_2.b(source, R.id.btnNext, "field 'btnNext'", Button.class);
    }
}
