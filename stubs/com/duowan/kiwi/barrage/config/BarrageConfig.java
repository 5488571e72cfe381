// Plain stand-in for the kiwi barrage (danmaku) renderer's settings (not rebuilt).
package com.duowan.kiwi.barrage.config;

public class BarrageConfig {
    /** Whether the barrage is shown: off, as the stand-in draws none. */
    public static boolean d() {
        return false;
    }
}
