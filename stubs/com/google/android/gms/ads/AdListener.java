// Stand-in for Google Mobile Ads' AdListener (AdMob, not available here): told when an AdView's ad
// has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
