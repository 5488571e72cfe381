// Plain stand-in for the Youtu common library's native licence check (outside code, not served). It is the vendor's
// licence: no key is made here and none passes; every check refuses.
package com.tencent.ytcommon.util;

import android.content.Context;

public final class YTCommonInterface {
    private YTCommonInterface() {
    }

    /** The licence check: 0 would be a valid licence; this stand-in always refuses. */
    public static int a(Context context, String licence, int type) {
        return -1;
    }
}
