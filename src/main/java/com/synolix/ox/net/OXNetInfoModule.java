/*
 * Tracks the connectivity type as a string and tells a NetChangeListener when it changes. register
 * hooks a ConnectivityReceiver to CONNECTIVITY_ACTION broadcasts, and each broadcast makes
 * getNetworkType recompute the type. The listener is called only when the new string differs,
 * ignoring case, from the last one.
 */
package com.synolix.ox.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class OXNetInfoModule {
    /**
     * Starts empty, so the first broadcast always notifies, for example going from "" to NONE.
     */
    private String lastNetworkType = "";
    private boolean networkError = false;
    //注册广播对象
    private Context context;
    private final ConnectivityManager connectivityManager;
    private final ConnectivityReceiver receiver;

    /**
     * The receiver is created here but not registered; register must be called before any change
     * is delivered.
     */
    public OXNetInfoModule(Context context, NetChangeListener listener) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        receiver = new ConnectivityReceiver();
        this.listener = listener;
    }

    public void register() {
        registerReceiver();
    }

    public void unregister() {
        unregisterReceiver();
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(receiver, intentFilter);
        receiver.setRegistered(true);
    }

    private void unregisterReceiver() {
        // The flag makes unregister a no-op when the receiver is not registered, so calling it
        // twice, or without register, never reaches Context.unregisterReceiver.
        if (receiver.isRegistered()) {
            context.unregisterReceiver(receiver);
            receiver.setRegistered(false);
        }
    }

    private void onConnectivityChanged() {
        // For example, if WIFI was saved and the new type is NONE, the strings differ and the
        // listener gets NONE. A repeat broadcast for NONE then notifies nothing.
        String previousType = lastNetworkType;
        lastNetworkType = getNetworkType();
        //实时网络最新类型和当前保存的类型相同，有时候不知道什么原因会收到多次通知
        if (!lastNetworkType.equalsIgnoreCase(previousType)) {
            notifyListener();
        }
    }

    /**
     * Non-static so that onReceive can call onConnectivityChanged on the enclosing module.
     */
    private class ConnectivityReceiver extends BroadcastReceiver {

        private boolean registered = false;

        public void setRegistered(boolean registered) {
            this.registered = registered;
        }

        public boolean isRegistered() {
            return registered;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                onConnectivityChanged();
            }
        }
    }

    private NetChangeListener listener;

    /**
     * Returns NONE when no network is active or connected, and the upper-cased type name such as
     * WIFI when the type is valid. It returns UNKNOWN otherwise, including when
     * getActiveNetworkInfo throws SecurityException without the network-state permission.
     */
    public String getNetworkType() {
        NetworkInfo info;
        try {
            info = connectivityManager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "NONE";
            }

            int type = info.getType();
            if (ConnectivityManager.isNetworkTypeValid(type)) {
                return info.getTypeName().toUpperCase();
            }
        } catch (SecurityException exception) {
            networkError = true;
            return "UNKNOWN";
        }
        return "UNKNOWN";
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onNetworkChanged(lastNetworkType);
        }
    }

    public void release() {
    }

    //网络变更具体响应动作监听接口
    public interface NetChangeListener {
        void onNetworkChanged(String newNetworkType);
    }
}
