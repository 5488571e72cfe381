// Plain stand-in for the kiwi barrage (danmaku) renderer's set-up (a render engine, not rebuilt): nothing to do.
package com.duowan.kiwi.barrage;

import android.content.Context;

public class BarrageIniter {
    public static void init(Context context, Object config) {
    }
}
