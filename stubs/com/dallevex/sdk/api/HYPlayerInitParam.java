// Stand-in for the HY VOD player SDK (native, not served): a player's creation parameters.
package com.dallevex.sdk.api;

public class HYPlayerInitParam {
    public boolean enableHardwareDecoder;
    public boolean enableHevcHardwareDecoder;
    public boolean enableAudioMode;
    public HYConstant.PlayerViewType viewType;
}
