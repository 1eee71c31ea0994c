/*
 * Lazily created singleton that the launcher's ad callbacks reach through RewardedVideoListener.
 * Only onRewarded reaches game code: it passes type and amount to every observer in the order they
 * were added. The load and close events are ignored here. add does not check for duplicates, so an
 * observer added twice is notified twice per reward.
 */
package com.altafen.karandash.integration.google;

import com.badlogic.gdx.utils.Array;

public class RewardedVideoListenerObservable implements RewardedVideoListener {

    private static RewardedVideoListenerObservable instance;
    private Array<RewardedVideoObserver> observers;

    private RewardedVideoListenerObservable() {
        observers = new Array<>();
    }

    public void add(RewardedVideoObserver observer) {
        observers.add(observer);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
    }

    @Override
    public void onRewarded(String type, int amount) {
        notifyObservers(type, amount);
    }

    private void notifyObservers(String type, int amount) {
        for (RewardedVideoObserver obj : observers) {
            obj.onRewardedVideoEvent(type, amount);
        }
    }

    public static RewardedVideoListenerObservable getInstance() {
        if (instance == null) {
            instance = new RewardedVideoListenerObservable();
        }

        return instance;
    }
}
