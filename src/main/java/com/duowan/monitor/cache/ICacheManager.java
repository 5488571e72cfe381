/*
 * Defines the metric cache contract: add and remove MetricData, query entries up to a
 * creation-time bound, record send results or delete by uuid, expire, trim and count.
 */
package com.duowan.monitor.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 指标缓存管理接口
 */
public interface ICacheManager {

    Collection<MetricData> queryMetrics(int count, long expire);

    void cleanExpired();

    boolean removeMetrics(ArrayList<MetricData> ids);

    boolean addMetrics(List<MetricData> metrics);

    boolean deleteByUuids(Object[] uuids);

    boolean updateSendStatus(Object[] uuids, boolean success);

    void trimOversize();

    long count();

}
