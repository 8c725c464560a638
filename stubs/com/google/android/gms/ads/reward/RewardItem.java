// Stand-in for Google Mobile Ads' RewardItem (AdMob, not available here): what watching a rewarded
// video earned.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
