/*
 * Declares an ARouter provider with PushMessage, a plain bean of public push fields, a callback
 * interface with no members, and a DefaultService whose init does nothing.
 */
package com.synolix.ox.moduleservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.synolix.ox.base.BaseBean;

/**
 * Push对外接口
 */

public interface IPushService extends IProvider {

    /**
     * There is no constructor and no check, so every field keeps its default of null or 0 until it
     * is set.
     */
    class PushMessage implements BaseBean {
        public int type;                //元素 type
        public long pushId;             //Push ID
        public String action;
        public String title;             //消息标题
        public String alert;             //消息内容
        public String traceId;           //上报id
        public String imageUrl;          //推送图片url
    }

    interface IPushMessageCallback {
    }

    class DefaultService implements IPushService {

        @Override
        public void init(Context context) {

        }
    }
}
