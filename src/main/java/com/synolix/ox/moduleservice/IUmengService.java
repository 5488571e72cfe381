/*
 * Declares an ARouter provider with ThirdLoginResult, a plain bean holding a third-party login's
 * user id, secret, name, token, avatar and gender, and a DefaultService whose init does nothing.
 */
package com.synolix.ox.moduleservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * umeng对外接口
 */

public interface IUmengService extends IProvider {

    class ThirdLoginResult {
        public String userId;
        public String secret;
        public String userName;
        public String token;
        public String avatarUrl;
        public String gender;

        /**
         * Prints all six fields on one line; fields that were never set appear as null.
         */
        @Override
        public String toString() {
            return "id:" + userId + "  username:" + userName + "  secret:" + secret + "  token:" + token + " avatarUrl:" + avatarUrl + " gender: " + gender;
        }
    }

    class DefaultService implements IUmengService {

        @Override
        public void init(Context context) {

        }
    }
}
