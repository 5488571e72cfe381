// Plain stand-in for the kiwi barrage (danmaku) renderer (a render engine, not rebuilt): takes the settings
// its views pass and draws nothing.
package com.duowan.kiwi.barrage.render;

public class BarrageRender {
    /** Clears the bullets on screen; there are none. */
    public void r() {
    }

    /** Shows or hides the bullets. */
    public void a(boolean visible) {
    }

    /** Pauses or resumes drawing. */
    public void c(boolean paused) {
    }

    /** Bullet alpha. */
    public void e(float alpha) {
    }

    /** Bullet text size. */
    public void a(int size) {
    }
}
