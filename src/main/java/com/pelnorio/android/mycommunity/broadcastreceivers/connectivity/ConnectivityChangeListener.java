/*
 * Returns true only when the system reports an active network that is connected; with no active
 * network it returns false.
 */
package com.pelnorio.android.mycommunity.broadcastreceivers.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state.
 */
public final class ConnectivityChangeListener {

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
