/*
 * Callbacks for losing connectivity and for regaining it, with the new network type.
 */
package com.synolix.ox.net.state;

public interface NetChangeListener {

    void onNetDisconnected();

    void onNetConnected(int networkType);
}
