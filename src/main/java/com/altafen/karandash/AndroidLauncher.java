/*
 * Bootstraps the Android side of the game and bridges it to the rewarded video ads SDK. onCreate
 * fills GlobalEnv, starts PencilDash with this activity as its GoogleServices, and then sets up
 * the ad. Game code asks for an ad through showRewardedVideoAd, and the SDK's callbacks come back
 * here and are forwarded to the listener that PencilDash registers. The showAd flag links a show
 * request made before the ad is loaded to the later load callback. A network receiver lives
 * between onStart and onStop; it updates the connectivity flag and triggers reloads.
 */
package com.altafen.karandash;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.altafen.karandash.integration.google.GoogleServices;
import com.altafen.karandash.integration.google.RewardedVideoListener;
import com.altafen.karandash.support.GlobalEnv;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Locale;

public class AndroidLauncher extends AndroidApplication implements GoogleServices,
        RewardedVideoAdListener {

    /**
     * Toast text shown when a show request arrives while GlobalEnv reports no connection.
     */
    private static final String NEED_NET_CONNECTION = "Need internet connection";
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Game-side listener; it stays null until setRewardedVideoEventListener is called, so every
     * forward below checks for null.
     */
    private RewardedVideoListener videoAdListener;

    /**
     * Pending show request: set when a show is asked for before an ad is loaded, consumed by the
     * next successful load and cleared by a failed one.
     */
    private boolean showAd;
    private NetworkChangeReceiver networkChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before initialize so GlobalEnv's locale and package name are set before PencilDash
        // reads the locale while building its bundle.
        setupGlobalEnv();

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Passing this as GoogleServices lets the PencilDash constructor register its listener
        // here before any ad callback can arrive.
        initialize(new PencilDash(this), config);

        setupRewardedVideoAd();

        // The receiver is registered in onStart and unregistered in onStop, so it must exist
        // before the first onStart.
        networkChangeReceiver = new NetworkChangeReceiver(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkChangeReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with registerReceiver in onStart, so a pause and resume without a stop keeps
        // one registration.
        unregisterReceiver(networkChangeReceiver);
    }

    private void setupGlobalEnv() {
        String language = Locale.getDefault().getLanguage();

        GlobalEnv.setLocale(language);
        GlobalEnv.PACKAGE_NAME = getPackageName();
        // Tries the store app's market URI first; if no activity handles it,
        // ActivityNotFoundException falls back to the web store page for the same package.
        GlobalEnv.openGooglePlay = () -> {
            Uri uri = Uri.parse("market://details?id=" + GlobalEnv.PACKAGE_NAME);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // These flags open the store in its own task and keep it out of the history stack, so
            // going back returns to the game.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + GlobalEnv.PACKAGE_NAME)));
            }
        };
    }

    public void setupRewardedVideoAd() {
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000/0000000000");
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // Registers this activity as the SDK listener; without it none of the on... callbacks
        // below would fire.
        rewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedVideoAd();
    }

    @Override
    public void loadRewardedVideoAd() {
        // The ad object is touched only on the UI thread, so this can be called from the game
        // thread or from the network receiver.
        runOnUiThread(() -> rewardedVideoAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder().build()));
    }

    @Override
    public void showRewardedVideoAd() {
        // IS_NET_CONNECTED is kept up to date by NetworkChangeReceiver; with no connection the
        // request is dropped after a toast and showAd stays unchanged.
        if (!GlobalEnv.IS_NET_CONNECTED) {
            runOnUiThread(() -> Toast.makeText(this, NEED_NET_CONNECTION, Toast.LENGTH_SHORT).show());
            return;
        }

        runOnUiThread(() -> {
            if (rewardedVideoAd.isLoaded()) {
                rewardedVideoAd.show();
            } else {
                // Marks the request as pending so that onRewardedVideoAdLoaded plays the ad as
                // soon as this reload finishes.
                showAd = true;
                loadRewardedVideoAd();
            }
        });
    }

    @Override
    public void setRewardedVideoEventListener(RewardedVideoListener listener) {
        this.videoAdListener = listener;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        if (videoAdListener != null) {
            videoAdListener.onRewardedVideoAdLoaded();
        }

        // The flag is cleared before show, so a later preload, such as the one after a reward,
        // does not play an ad on its own.
        if (showAd) {
            showAd = false;
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        if (videoAdListener != null) {
            videoAdListener.onRewardedVideoAdClosed();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        if (videoAdListener != null) {
            // Passes the reward on as plain type and amount, so game code never sees SDK types.
            videoAdListener.onRewarded(rewardItem.getType(), rewardItem.getAmount());
        }

        // The ad that was just watched is spent, so the next one is preloaded to be ready for the
        // following request.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // A show request waiting for this load is dropped, so a later preload does not play it.
        showAd = false;
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
