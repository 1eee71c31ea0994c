/*
 * Runs AndroidLauncher under Robolectric and checks what it wires up at start, how the network
 * receiver sets GlobalEnv.IS_NET_CONNECTED and loads ads, how rewarded videos reach listeners, and
 * how the store link picks an app or web intent. GlobalEnv's static fields and the
 * RewardedVideoListenerObservable singleton outlive each test, so setUp registers a listener into
 * this instance's list and tearDown clears the connection flag.
 */
package com.altafen.karandash;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.altafen.karandash.integration.google.GoogleServices;
import com.altafen.karandash.integration.google.RewardedVideoListener;
import com.altafen.karandash.integration.google.RewardedVideoListenerObservable;
import com.altafen.karandash.integration.google.RewardedVideoObserver;
import com.altafen.karandash.support.GlobalEnv;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    /**
     * Each reward is recorded as its type joined to its amount, so type reward with amount 1
     * becomes reward1.
     */
    private final List<String> rewards = new ArrayList<>();
    private ActivityController<AndroidLauncher> controller;
    private AndroidLauncher launcher;

    @Before
    public void setUp() {
        // Set before the activity is built, because the launcher reads the default language during
        // its start and startSetsUp expects tr.
        Locale.setDefault(new Locale("tr"));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        // Added to the singleton observable, so rewards passed to the game reach this test's list.
        RewardedVideoListenerObservable.getInstance().add((type, amount) -> rewards.add(type + amount));
    }

    @After
    public void tearDown() {
        // IS_NET_CONNECTED is static and would otherwise carry a connected state into the next
        // test.
        GlobalEnv.IS_NET_CONNECTED = false;
    }

    @Test
    public void startSetsUpGlobalEnvGameAndReceiver() {
        assertEquals("tr", GlobalEnv.getLocale());
        assertEquals(launcher.getPackageName(), GlobalEnv.PACKAGE_NAME);
        assertSame(launcher, ((PencilDash) launcher.getApplicationListener()).getGoogleServices());

        setActiveNetwork(ConnectivityManager.TYPE_WIFI);
        launcher.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is only delivered once the main looper runs its queued work.
        shadowOf(launcher.getMainLooper()).idle();
        assertTrue(GlobalEnv.IS_NET_CONNECTED);

        // The first ad was loaded at the start: showing it rewards the game at once.
        launcher.showRewardedVideoAd();
        assertEquals(List.of("reward1"), rewards);

        // After pause and stop no receiver is left for the connectivity action, so stopping
        // unregisters the receiver that start registered.
        controller.pause().stop();
        assertTrue(shadowOf(launcher.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).isEmpty());
    }

    @Test
    public void onlyWifiAndMobileCountAsConnected() {
        GoogleServices services = mock(GoogleServices.class);
        NetworkChangeReceiver receiver = new NetworkChangeReceiver(services);
        Intent intent = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        setActiveNetwork(ConnectivityManager.TYPE_MOBILE);
        receiver.onReceive(launcher, intent);
        assertTrue(GlobalEnv.IS_NET_CONNECTED);
        // A mobile connection counts as connected and triggers exactly one ad load.
        verify(services, times(1)).loadRewardedVideoAd();

        // Ethernet is not among the accepted types, so the flag turns false even though the
        // network is connected.
        setActiveNetwork(ConnectivityManager.TYPE_ETHERNET);
        receiver.onReceive(launcher, intent);
        assertFalse(GlobalEnv.IS_NET_CONNECTED);

        // No active network at all also reads as disconnected.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        receiver.onReceive(launcher, intent);
        assertFalse(GlobalEnv.IS_NET_CONNECTED);
        // Still one load in total: neither the ethernet nor the missing network triggered another.
        verify(services, times(1)).loadRewardedVideoAd();
    }

    @Test
    public void offlineShowsToastAndNoAd() {
        GlobalEnv.IS_NET_CONNECTED = false;
        launcher.showRewardedVideoAd();
        assertEquals("Need internet connection", ShadowToast.getTextOfLatestToast());
        assertTrue(rewards.isEmpty());
    }

    @Test
    public void shownAdPassesRewardAndCloseToListenerAndLoadsTheNext() {
        GlobalEnv.IS_NET_CONNECTED = true;
        RewardedVideoListener listener = mock(RewardedVideoListener.class);
        // The listener passed here receives the ad callbacks directly, besides the observable.
        launcher.setRewardedVideoEventListener(listener);

        launcher.showRewardedVideoAd();

        verify(listener).onRewarded("reward", 1);
        verify(listener).onRewardedVideoAdClosed();
        // The next ad loads right after the reward.
        verify(listener).onRewardedVideoAdLoaded();
    }

    @Test
    public void showWithNoAdLoadedShowsOnceWhenLoaded() throws Exception {
        GlobalEnv.IS_NET_CONNECTED = true;
        // A fresh ad object that has not loaded, set into the private field by reflection so the
        // show path finds no ad ready.
        RewardedVideoAd unloaded = new RewardedVideoAd();
        unloaded.setRewardedVideoAdListener(launcher);
        Field field = AndroidLauncher.class.getDeclaredField("rewardedVideoAd");
        field.setAccessible(true);
        field.set(launcher, unloaded);

        launcher.showRewardedVideoAd();
        // With no ad ready, show loads one and plays it once loaded, giving exactly one reward.
        assertEquals(List.of("reward1"), rewards);

        // A plain preload afterwards only notifies.
        launcher.loadRewardedVideoAd();
        assertEquals(1, rewards.size());

        // A show whose load fails is dropped: the next preload does not play it either.
        RewardedVideoAd failsOnce = new RewardedVideoAd() {
            boolean failed;

            @Override
            public void loadAd(String adUnitId, AdRequest request) {
                if (failed) {
                    super.loadAd(adUnitId, request);
                } else {
                    failed = true;
                    launcher.onRewardedVideoAdFailedToLoad(3);
                }
            }
        };
        failsOnce.setRewardedVideoAdListener(launcher);
        field.set(launcher, failsOnce);
        launcher.showRewardedVideoAd();
        launcher.loadRewardedVideoAd();
        // The second load succeeded, yet the reward count stays at 1, so the failed show was not
        // kept pending.
        assertTrue(failsOnce.isLoaded());
        assertEquals(1, rewards.size());
    }

    @Test
    public void storeLinkOpensMarketElseTheWebPage() {
        // With no activity check, the market intent is recorded as started.
        GlobalEnv.openGooglePlay.run();
        Intent market = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals(Uri.parse("market://details?id=" + launcher.getPackageName()), market.getData());

        // From here starting an activity that nothing resolves fails, and only the web intent gets
        // a resolving browser, so the launcher falls back from the market link to the web page.
        shadowOf(launcher.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + launcher.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(launcher.getPackageManager()).addResolveInfoForIntent(web, browser);

        GlobalEnv.openGooglePlay.run();
        assertEquals(web.getData(), shadowOf(launcher).getNextStartedActivity().getData());
        // Exactly one activity was started on the second run; the market attempt left nothing
        // recorded.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    private ConnectivityManager connectivity() {
        return (ConnectivityManager) launcher.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Every network set here reports itself connected, so only the type decides the result.
     */
    private void setActiveNetwork(int type) {
        shadowOf(connectivity()).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }
}
