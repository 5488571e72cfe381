/*
 * Keeps a private map of named executors and forwards a logger to the pool package's LogUtil. The
 * private constructor fills the map with one default pool.
 */
package com.duowan.ark.thread;

import com.duowan.ark.thread.pool.LogUtil;
import com.duowan.ark.thread.pool.Pools;
import com.duowan.ark.thread.pool.ScheduledExecutor;

import java.util.HashMap;
import java.util.Map;

public class ExecutorCenter {

    private static ExecutorCenter                               instance;

    private Map<String, ScheduledExecutor> executors = new HashMap<>();

    private ExecutorCenter() {

        // The core size matches ParamBuild's default of processor count plus one, and the maximum
        // is Integer.MAX_VALUE.
        executors.put("ExecutorCenter_Default", Pools.newScheduledExecutor(ParamBuild.processorCount + 1, Integer.MAX_VALUE, "ExecutorCenter_Default"));
    }

    public static void setLogger(LogUtil.Logger logger) {
        LogUtil.setLogger(logger);
    }

}
