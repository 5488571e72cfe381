package com.synolix.ox.bean;

import com.synolix.ox.base.BaseBean;

/** A row of VIDEO_VIEW_HISTORY_BEAN; only its key is known. */
public class VideoViewHistoryBean implements BaseBean {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
