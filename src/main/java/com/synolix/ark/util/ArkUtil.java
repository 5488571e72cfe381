/*
 * Maps server error codes to app-wide reactions.
 */
package com.synolix.ark.util;

import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;
import com.dallevex.ark.R;

public class ArkUtil {

    /**
     * 401 posts UNAUTHORIZED and 305 shows a toast and posts TOKEN_EXPIRED, both with a null
     * payload, and return true so the caller can skip its own handling; any other code does
     * nothing and returns false.
     */
    public static boolean handleErrorCode(int errorCode) {
        boolean handled = false;
        if(errorCode == 401) {
            BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.UNAUTHORIZED , null));
            handled= true;
        }

        //处理授权token过期的场景
        else if (errorCode == 305) {
            Kits.ToastUtil.show(Kits.Res.getString(R.string.ark_tokenexpire));
            BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.TOKEN_EXPIRED , null));
            handled = true;
        }
        return handled;
    }
}
