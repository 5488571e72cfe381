/*
 * Receives connectivity broadcasts, stores in static fields whether the device is online and which
 * network type it uses, and pushes the new state to each non-null listener in the list. onReceive
 * updates the static state before notifyListeners reads it, so listeners and isConnected callers
 * see the same value.
 */
package com.synolix.ox.net.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.synolix.ox.utils.Kits;

import java.util.ArrayList;

public class NetStateReceiver extends BroadcastReceiver {

    private static ArrayList<NetChangeListener> listeners = new ArrayList<>();
    private static boolean connected;
    private static int networkType;
    private static volatile BroadcastReceiver receiver;

    public NetStateReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        receiver = this;
        // Only the connectivity-change action updates state; any other broadcast leaves the cached
        // values untouched.
        if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {

            if (!Kits.Network.isNetworkAvailable(context)) {
                connected = false;

            } else {
                connected = true;
                // networkType is refreshed only while connected, so after a disconnect it keeps
                // the last connected type.
                networkType = Kits.Network.getNetworkType(context);
            }
            notifyListeners();
        }
    }

    public static boolean isConnected() {
        return connected;
    }

    private void notifyListeners() {

        if (!listeners.isEmpty()) {

            NetChangeListener listener;
            for (int i = 0, size = listeners.size(); i < size; i++) {

                listener = listeners.get(i);
                if (listener != null) {
                    if (isConnected()) {
                        listener.onNetConnected(networkType);
                    } else {
                        listener.onNetDisconnected();
                    }
                }
            }
        }
    }
}
