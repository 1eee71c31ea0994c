/*
 * Platform calls the game uses for rewarded video ads: load, show and register a result listener.
 */
package com.altafen.karandash.integration.google;

public interface GoogleServices {

    void showRewardedVideoAd();

    void loadRewardedVideoAd();

    void setRewardedVideoEventListener(RewardedVideoListener repeater);
}
