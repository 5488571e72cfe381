/*
 * Holds thread-pool defaults: processor count plus one core threads, an Integer.MAX_VALUE maximum,
 * a ten-second keep-alive, enabled, and a null name.
 */
package com.duowan.ark.thread;

public class ParamBuild {

    public static final int processorCount = Runtime.getRuntime().availableProcessors();

    private int corePoolSize = processorCount + 1;

    private int maxPoolSize = Integer.MAX_VALUE;

    private String name = null;

    private int keepAliveSeconds = 10;

    private boolean enabled = true;

    public static class Params {


    }
}
