/*
 * Shows the privacy policy as a dialog fragment. An alert dialog wraps a custom layout whose
 * WebView loads an HTML page bundled in the app's assets, and whose close icon dismisses the
 * fragment.
 */
package com.peldeza.kola.lote;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.peldeza.kola.news.R;

public class PrivacyPolicyDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the alert dialog supplies the container through setView
        // below.
        View dialogView = inflater.inflate(R.layout.lotte_privacy_dialog, null);
        WebView webView = (WebView) dialogView.findViewById(R.id.wv);
        dialogView.findViewById(R.id.imv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing the fragment, not just its dialog, also removes it from the fragment
                // manager.
                PrivacyPolicyDialog.this.dismiss();
            }
        });
        builder.setView(dialogView);

        webView.loadUrl("file:///android_asset/app_html/lotte_privacy.html");

        return builder.create();
    }
}
