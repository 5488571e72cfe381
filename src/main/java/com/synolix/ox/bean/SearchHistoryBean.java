package com.synolix.ox.bean;

import com.synolix.ox.base.BaseBean;

/** A row of SEARCH_HISTORY_BEAN; only its key is known. */
public class SearchHistoryBean implements BaseBean {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
