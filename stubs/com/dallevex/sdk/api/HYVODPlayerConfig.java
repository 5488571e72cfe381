// Stand-in for the HY VOD player SDK (native, not served): player settings, which the stand-in player ignores.
package com.dallevex.sdk.api;

public class HYVODPlayerConfig {
    public void setDefaultCodeRate(int codeRate) {
    }

    public void setEnableVODLogOutput(boolean enable) {
    }

    public void setStartTime(long startTime) {
    }
}
