package com.synolix.ox.bean;

import com.synolix.ox.base.BaseBean;

/** A row of THIRD_LOGIN_RESULT; only its key is known. */
public class ThirdLoginResult implements BaseBean {
    private long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
