// Stand-in for the MTP SDK's environment hook (outside code, not served).
package com.dallevex.mtp.api;

public interface EnvVarApi {
    int getHotFixVersionCode();

    boolean isSnapshot();

    String getVersionName();

    int getVersionCode();

    boolean isTestEnv();

    boolean isDebuggable();

    String getChannelName();
}
