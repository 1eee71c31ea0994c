/*
 * Ad events the platform forwards to the game: loaded, closed and rewarded with type and amount.
 */
package com.altafen.karandash.integration.google;

public interface RewardedVideoListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdClosed();

    void onRewarded(String type, int amount);
}
