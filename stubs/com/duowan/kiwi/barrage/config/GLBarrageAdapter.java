// Plain stand-in for the kiwi barrage (danmaku) renderer's GL setting (not rebuilt).
package com.duowan.kiwi.barrage.config;

public class GLBarrageAdapter {
    /** Whether the GL barrage pauses and resumes with its screen: no, there is no GL work to pause. */
    public static boolean a() {
        return false;
    }
}
