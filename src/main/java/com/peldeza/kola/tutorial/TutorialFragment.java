/*
 * Tutorial page fragment that inflates a fixed layout, binds its overlay image, and picks the
 * overlay by the page index passed in its arguments. Without arguments the overlay keeps the
 * layout's image.
 */
package com.peldeza.kola.tutorial;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.news.R;

public class TutorialFragment extends Fragment {
    @BindView(R.id.imv_overlay)
    ImageView imvOverlay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tutorial_pager_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        butterknife.ButterKnife.bind(this, view);
        getArguments();
        if (getArguments() != null) {
            int position = getArguments().getInt("ARGS_INDEX", 0);
            // Every index except 3 gets the same overlay icon; a missing key reads as 0 and so
            // also gets it. Index 3 keeps whatever the layout supplies.
            if (position != 3) {
                imvOverlay.setImageResource(R.mipmap.ad_video_ic);
            }
        }
    }
}
