package com.duowan.ark.http;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cache rooted at a directory. The default maximum size is 5MB, but is configurable.
 */
public class DiskBasedCache implements Cache {

    /**
     * Access order (third argument true) makes iteration run from least to most recently used
     * entry.
     */
    private final Map<String, CacheHeader> entries = new LinkedHashMap<String, CacheHeader>(16, .75f, true);

    /** Total amount of space currently used by the cache in bytes. */
    private long totalSize = 0;

    /** The root directory to use for the cache. */
    private final File rootDirectory;

    /** The maximum size of the cache in bytes. */
    private final int maxSize;

    /**
     * Constructs an instance of the DiskBasedCache at the specified directory.
     * @param rootDirectory The root directory of the cache.
     * @param maxCacheSizeInBytes The maximum size of the cache in bytes.
     */
    public DiskBasedCache(File rootDirectory, int maxCacheSizeInBytes) {
        this.rootDirectory = rootDirectory;
        this.maxSize = maxCacheSizeInBytes;
    }

    /**
     * Constructs an instance of the DiskBasedCache at the specified directory using
     * the default maximum cache size of 5MB.
     * @param rootDirectory The root directory of the cache.
     */
    public DiskBasedCache(File rootDirectory) {
        // 5 * 1024 * 1024 = 5,242,880 bytes.
        this(rootDirectory, 5 * 1024 * 1024);
    }

    public static class CacheHeader {



        /**
         * Private, so only DiskBasedCache code can create a header.
         */
        private CacheHeader() { }

    }
}
