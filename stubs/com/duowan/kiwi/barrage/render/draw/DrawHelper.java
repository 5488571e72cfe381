// Plain stand-in for the kiwi barrage (danmaku) renderer's drawing switches (not rebuilt): nothing is drawn.
package com.duowan.kiwi.barrage.render.draw;

public class DrawHelper {
    public static void a(boolean first, boolean second) {
    }
}
