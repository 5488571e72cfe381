/*
 * Persistent-store counterpart of ICacheManager, with the same operations except that saveMetrics
 * returns nothing and there is no removeMetrics.
 */
package com.duowan.monitor.cache;

import java.util.Collection;
import java.util.List;

public interface IDiskCacheManager {

    Collection<MetricData> queryMetrics(int count, long expire);

    void cleanExpired();

    void saveMetrics(List<MetricData> metrics);

    boolean deleteByUuids(Object[] uuids);

    boolean updateSendStatus(Object[] uuids, boolean success);

    void trimOversize();

    long count();
}
