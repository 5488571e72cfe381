package com.synolix.ox.bean;

import com.synolix.ox.base.BaseBean;

/** The signed-in user: udb id and the tokens the server requests carry. A guest has udb id 0. */
public class UserBean implements BaseBean {
    private long udbId;
    private String udbCookieBiztoken;
    private String serverIcetoken;

    public long getUdbId() {
        return udbId;
    }

    public void setUdbId(long udbId) {
        this.udbId = udbId;
    }

    public String getUdbCookieBiztoken() {
        return udbCookieBiztoken;
    }

    public void setUdbCookieBiztoken(String udbCookieBiztoken) {
        this.udbCookieBiztoken = udbCookieBiztoken;
    }

    public String getServerIcetoken() {
        return serverIcetoken;
    }

    public void setServerIcetoken(String serverIcetoken) {
        this.serverIcetoken = serverIcetoken;
    }
}
