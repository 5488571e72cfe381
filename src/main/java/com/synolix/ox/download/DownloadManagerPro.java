package com.synolix.ox.download;

/**
 * Started by OXBaseApplication. Downloads run through DownloadUtil when asked for, so there is nothing
 * to set up ahead of them.
 */
public class DownloadManagerPro {

    public static void init() {
    }
}
