/*
 * Keeps one cache per appId, pairing a SQLite-backed MetricDetailDBManager with an in-memory list.
 * addMetrics writes to both, and removeMetrics prunes only the list. Queries, expiry, trimming,
 * status updates, deletion and counting go straight to the disk store.
 */
package com.duowan.monitor.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MetricCacheManager implements ICacheManager {

    private IDiskCacheManager diskCache;
    /**
     * Filled by addMetrics and shrunk only by removeMetrics, which matches entries by
     * MetricData.equals (uuid plus content bytes).
     */
    private final LinkedList<MetricData> metricBuffer = new LinkedList<MetricData>();
    /**
     * Keyed by appId. Entries are only ever added, so each cache stays reachable for the life of
     * the class.
     */
    private static Map<String, MetricCacheManager> instances = new ConcurrentHashMap<String, MetricCacheManager>();

    public MetricCacheManager(Context context, String appId) {
        this.diskCache = new MetricDetailDBManager(context, appId);
    }

    public static MetricCacheManager getInstance(String appId, Context context) {
        return getOrCreate(appId, context);
    }

    /**
     * The check and put run under the map's lock, so two threads asking for the same new appId
     * share one instance. context matters only when that first instance is built.
     */
    private static MetricCacheManager getOrCreate(String appId, Context context) {
        synchronized (instances) {
            if (!instances.containsKey(appId)) {
                instances.put(appId, new MetricCacheManager(context, appId));
            }
            return instances.get(appId);
        }
    }

    @Override
    public synchronized boolean addMetrics(List<MetricData> metrics) {
        diskCache.saveMetrics(metrics);
        synchronized (metricBuffer) {
            metricBuffer.addAll(metrics);
        }
        return true;
    }

    @Override
    public synchronized Collection<MetricData> queryMetrics(int count, long expire) {
        return diskCache.queryMetrics(count, expire);
    }

    @Override
    public synchronized void cleanExpired() {
        diskCache.cleanExpired();
    }

    @Override
    public void trimOversize() {
        diskCache.trimOversize();

    }

    @Override
    public synchronized boolean removeMetrics(ArrayList<MetricData> ids) {

        if ((ids != null) && (ids.size() > 0)) {
            synchronized (metricBuffer) {
                metricBuffer.removeAll(ids);
            }
            return true;
        }
        return false;
    }

    @Override
    public synchronized boolean deleteByUuids(Object[] uuids) {
        return diskCache.deleteByUuids(uuids);

    }

    @Override
    public synchronized boolean updateSendStatus(Object[] uuids, boolean success) {
        return diskCache.updateSendStatus(uuids, success);
    }

    @Override
    public long count() {
        return diskCache.count();
    }
}
