/*
 * All state here is static. The two named HandlerExecutor threads are created when the class
 * loads. The context and disk cache stay null until initCache runs, so callers must invoke it
 * before relying on them.
 */
package com.duowan.ark.http;

import android.content.Context;

import com.duowan.ark.util.HandlerExecutor;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the HTTP cache and the cache and dispatcher executors.
 */
public class HttpFunctionEntry {


    public static final HandlerExecutor cacheExecutor = new HandlerExecutor("HttpCacheThread");
    public static final HandlerExecutor dispatcherExecutor = new HandlerExecutor("HttpDispatcherThread");

    private static Context appContext;
    private static Cache diskCache;
    private static Map<String, Cache> cacheMap = new HashMap<>();


    /**
     * Synchronized so concurrent calls can't interleave. Each call replaces the stored context and
     * cache with a DiskBasedCache in a volley subdirectory of the app cache directory, at its 5MB
     * default size.
     */
    public synchronized static void initCache(Context context) {
        appContext = context;
        File rootDirectory = new File(context.getCacheDir(), "volley");

        diskCache = new DiskBasedCache(rootDirectory);
    }



}
