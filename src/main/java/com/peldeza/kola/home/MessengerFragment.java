/*
 * Shows the messenger layout and binds its open button through ButterKnife once the fragment's
 * view exists.
 */
package com.peldeza.kola.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldeza.kola.news.R;

public class MessengerFragment extends Fragment {

    @BindView(R.id.btn_open_messenger)
    Button btnMessenger;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_messenger, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen here, after onCreateView has returned the view, so that
        // btnMessenger is non-null before a listener is set on it.
        ButterKnife.bind(this, view);
        btnMessenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }
}
