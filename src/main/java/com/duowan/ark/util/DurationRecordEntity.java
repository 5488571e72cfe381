/*
 * Stores a named interval: setName stamps the start, markEnd stamps the end, and getDuration is
 * their difference in milliseconds.
 */
package com.duowan.ark.util;

public class DurationRecordEntity {

    private long    startTime;
    private long    endTime;
    private String  name;

    public void setName(String name) {
        this.name = name;
        startTime = System.currentTimeMillis();
    }

    public String getName() {
        return name;
    }

    public void markEnd() {
        endTime = System.currentTimeMillis();
    }

    public boolean isFinished() {
        // An endTime of 0 means not ended; before markEnd, getDuration gives 0 minus startTime, a
        // large negative value.
        return endTime != 0;
    }

    public long getDuration() {
        return endTime - startTime;
    }

    @Override
    public String toString() {
        return name + ", start:" + TimeUtil.formatTime(startTime, TimeUtil.DEFAULT_FORMAT) + ", leave:" + TimeUtil.formatTime(endTime, TimeUtil.DEFAULT_FORMAT) + ", cost:" + getDuration();
    }
}
