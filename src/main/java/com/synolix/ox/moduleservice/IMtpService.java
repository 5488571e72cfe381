/*
 * Declares an ARouter provider with no methods of its own; DefaultService supplies a no-op init.
 */
package com.synolix.ox.moduleservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMtpService extends IProvider {


    class DefaultService implements IMtpService {

        @Override
        public void init(Context context) {

        }
    }
}
