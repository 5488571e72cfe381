/*
 * Holds one cached metric as kept in the metric_data table: row id, uuid, encoded content and send
 * bookkeeping. equals and hashCode rest on uuid and content bytes alone, so a row read back from
 * the database matches the entry originally added.
 */
package com.duowan.monitor.cache;

import com.duowan.monitor.jce.MetricDetail;

import java.util.Arrays;

public class MetricData {
    private long id;
    private String uuid;
    private byte[] content;
    private long createTime;
    private long lastSendTime;
    private int sendCount;

    /**
     * MetricDetailDBManager neither writes nor reads this, so objects built by queryMetrics have
     * it null.
     */
    private MetricDetail detail;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public int getSendCount() {
        return sendCount;
    }

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setDetail(MetricDetail metricDetail) {
        detail = metricDetail;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MetricData that = (MetricData) o;

        // A null uuid on this object throws NullPointerException here. content is compared byte by
        // byte, while id, timestamps, sendCount and detail play no part.
        if (!(uuid.equals(that.uuid)) || !Arrays.equals(content, that.content)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: the same uuid and content bytes give the same hash. It throws if
        // uuid is null.
        int result = uuid.hashCode();
        result = 31 * result + Arrays.hashCode(content);
        return result;
    }
}
