/*
 * Holds one cached launch ad as plain fields, each with a getter and a setter that do nothing
 * else. LaunchAdBeanDao maps every field to its own column, with md5 as the key. No setter checks
 * or converts its value.
 */
package com.synolix.ox.bean;

import com.synolix.ox.base.BaseBean;

/** A cached launch ad; md5 is both the key and the name of its file. */
public class LaunchAdBean implements BaseBean {
    /**
     * Primary key of the row; a null value leaves the bean without a key in
     * LaunchAdBeanDao.hasKey.
     */
    private String md5;
    /**
     * Stored in the ID column, which is not the key.
     */
    private long id;
    private int type;
    private int duration;
    private String resourceUrl;
    /**
     * May be null; it is then stored as NULL.
     */
    private String linkUrl;
    private long publishTime;
    private long unPublishTime;
    /**
     * An int stored in an INTEGER NOT NULL column, so it reads back as 0 when never set.
     */
    private int showCount;

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public long getUnPublishTime() {
        return unPublishTime;
    }

    public void setUnPublishTime(long unPublishTime) {
        this.unPublishTime = unPublishTime;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }
}
