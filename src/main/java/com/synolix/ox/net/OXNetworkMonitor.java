/*
 * Posts an OXEvent carrying EventConstant.NETWORK_CHANGED and the new int network type on the
 * BusFactory bus whenever a CONNECTIVITY_ACTION broadcast finds a type different from the last
 * one. The receiver does not register itself; whoever creates it must.
 */
package com.synolix.ox.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;

public class OXNetworkMonitor extends BroadcastReceiver {

    private int networkType = Kits.Network.DEFAULT_TYPE;

    public OXNetworkMonitor(Context context) {
        // The type is read at construction, so a first broadcast with an unchanged type posts
        // nothing.
        networkType = Kits.Network.getNetworkType(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 网络连接变化的广播
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            int netWorkState = Kits.Network.getNetworkType(context);
            if (netWorkState != networkType) {
                networkType = netWorkState;
                BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.NETWORK_CHANGED, netWorkState));
            }
        }
    }

}
