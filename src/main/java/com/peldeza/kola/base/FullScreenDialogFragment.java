/*
 * Subclasses supply a content layout id, a visibility value for the contact line and a hook to set
 * up their views. onCreateView inflates the shared frame, attaches the content layout inside its
 * content container, applies the visibility and then calls the hook.
 */
package com.peldeza.kola.base;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldeza.kola.news.R;

/**
 * A dialog over the whole screen: the subclass's content above the support contact line, whose
 * visibility the subclass chooses.
 */
public abstract class FullScreenDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created, to take effect.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.full_screen_dialog, container, false);
        inflater.inflate(getContentLayoutId(), (ViewGroup) rootView.findViewById(R.id.content_container), true);
        rootView.findViewById(R.id.tv_contact).setVisibility(getContactVisibility());
        // Runs after the content is inflated, so the subclass can find its views through rootView.
        inflateContent(rootView);
        return rootView;
    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }

    protected abstract void inflateContent(View rootView);

    protected abstract int getContentLayoutId();

    /**
     * Must return a View visibility value such as View.VISIBLE or View.GONE.
     */
    protected abstract int getContactVisibility();
}
