// Stand-in for Google Mobile Ads' reward item, which can't be had here.
package com.google.android.gms.ads.reward;

public interface RewardItem {

    String getType();

    int getAmount();
}
