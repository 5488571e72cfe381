/*
 * Declares an ARouter provider along with OssTokenResult, a bean for temporary credentials with
 * their expiry and a path, plus two nested interfaces with no members. DefaultService only
 * supplies a no-op init.
 */
package com.synolix.ox.moduleservice;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.synolix.ox.base.BaseBean;

public interface IOSSService extends IProvider {

    class OssTokenResult implements BaseBean {
        public String accessKeyId;
        public String accessKeySecret;       //accessKeyId 的密码
        public String securityToken;
        public String expiration;            //过期时间
        public String path;                  //获取OSS url的path

        /**
         * Only accessKeyId and securityToken must be non-empty; an empty secret, expiration or
         * path still counts as ok.
         */
        public boolean isOk() {
            return !TextUtils.isEmpty(accessKeyId) && !TextUtils.isEmpty(securityToken);
        }

        /**
         * Compares four fields by value and ignores path, so two results that differ only in path
         * are equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == null || !(o instanceof OssTokenResult)) return false;
            OssTokenResult other = (OssTokenResult) o;
            return accessKeyId.equals(other.accessKeyId) &&
                    accessKeySecret.equals(other.accessKeySecret) &&
                    securityToken.equals(other.securityToken) &&
                    expiration.equals(other.expiration);
        }

        @Override
        public String toString() {
            return "OssTokenResult { accessKeyId:" + accessKeyId + ", accessKeySecret:" + accessKeySecret + ", securityToken:" + securityToken + ", expiration:" + expiration + " }";
        }
    }

    interface BatchUploadListener {
    }

    interface IOssTokenProvider {
    }

    class DefaultService implements IOSSService {

        @Override
        public void init(Context context) {

        }
    }
}
