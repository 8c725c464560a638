// Stand-in for Google Mobile Ads' AdView (AdMob, not available here): a banner that shows a plain
// view with the word "Ad" once a request has loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private final TextView adText;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        adText = new TextView(context);
        adText.setText("Ad");
        adText.setGravity(Gravity.CENTER);
        adText.setVisibility(INVISIBLE);
        addView(adText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adText.setVisibility(VISIBLE);
            }
        });
    }
}
