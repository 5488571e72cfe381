package com.synolix.ox.bean;

import com.synolix.ox.base.BaseBean;

/** A watched feed, the to-one target of DownloadTaskBean. */
public class WatchRecordBean implements BaseBean {
    private long feedId;

    public long getFeedId() {
        return feedId;
    }

    public void setFeedId(long feedId) {
        this.feedId = feedId;
    }
}
