/*
 * Listens for connectivity broadcasts, stores whether there is a Wi-Fi or mobile connection in
 * GlobalEnv.IS_NET_CONNECTED, and asks GoogleServices to load a rewarded ad whenever that flag
 * becomes true.
 */
package com.altafen.karandash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.altafen.karandash.integration.google.GoogleServices;
import com.altafen.karandash.support.GlobalEnv;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private GoogleServices googleServices;

    public NetworkChangeReceiver(GoogleServices googleServices) {
        this.googleServices = googleServices;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final ConnectivityManager connectivityManager =
                ((ConnectivityManager) context.getSystemService(
                        Context.CONNECTIVITY_SERVICE));

        // Without the service the flag is left as it was.
        if (connectivityManager == null) return;

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            int networkType = networkInfo.getType();
            // Only Wi-Fi and mobile count as connected; any other active network type and a
            // missing active network both set the flag to false.
            GlobalEnv.IS_NET_CONNECTED = networkType == ConnectivityManager.TYPE_WIFI ||
                    networkType == ConnectivityManager.TYPE_MOBILE;
        } else {
            GlobalEnv.IS_NET_CONNECTED = false;
        }

        if (GlobalEnv.IS_NET_CONNECTED) {
            // Reloads on every broadcast that finds a connection, so an ad is ready once the
            // network returns.
            googleServices.loadRewardedVideoAd();
        }
    }
}
