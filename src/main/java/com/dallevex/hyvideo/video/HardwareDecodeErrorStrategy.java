/*
 * A process-wide set of URLs kept in a plain HashSet; createPlayer in HYPlayerManager2 turns
 * hardware decoding off when isErrorUrl matches the URL. The holder class creates the single
 * instance when getInstance is first called.
 */
package com.dallevex.hyvideo.video;

import java.util.HashSet;
import java.util.Set;

public class HardwareDecodeErrorStrategy {
    private Set<String> errorUrls = new HashSet<>();

    public void addErrorUrl(String url) {
        errorUrls.add(url);
    }

    public boolean isErrorUrl(String url) {
        return errorUrls.contains(url);
    }

    private static class InstanceHolder {
        static HardwareDecodeErrorStrategy instance = new HardwareDecodeErrorStrategy();
    }

    public static HardwareDecodeErrorStrategy getInstance() {
        return InstanceHolder.instance;
    }


}
