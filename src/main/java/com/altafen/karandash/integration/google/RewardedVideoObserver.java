/*
 * Game-side receiver of the reward type and amount, notified once per reward for each time it was
 * added to the observable.
 */
package com.altafen.karandash.integration.google;

public interface RewardedVideoObserver {

	void onRewardedVideoEvent(String type, int amount);
}
