/*
 * Declares an ARouter provider with no methods of its own; DefaultService supplies a no-op init.
 */
package com.synolix.ox.moduleservice;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IArkService extends IProvider {
    class DefaultService implements IArkService {
        @Override
        public void init(Context context) {
        }
    }
}
