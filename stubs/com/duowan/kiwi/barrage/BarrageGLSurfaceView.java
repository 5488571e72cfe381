// Plain stand-in for the kiwi barrage (danmaku) renderer's GL view (a render engine, not rebuilt): it sets no
// GL renderer, so no GL thread exists, and the GLSurfaceView calls that need one are answered here.
package com.duowan.kiwi.barrage;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.duowan.kiwi.barrage.render.BarrageRender;

public class BarrageGLSurfaceView extends GLSurfaceView {
    protected final BarrageRender b = new BarrageRender();

    public BarrageGLSurfaceView(Context context) {
        super(context);
        getHolder().removeCallback(this);
    }

    public BarrageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().removeCallback(this);
    }

    /** Set-up hook the subclasses call from their constructors; nothing to set up. */
    protected void a(Context context) {
    }

    public BarrageRender getRender() {
        return b;
    }

    /** Shows or hides the barrage. */
    public synchronized void a(boolean visible) {
        b.a(visible);
    }

    /** Resets the queued bullets; none are queued. */
    public void b(boolean reset) {
    }

    /** Adds a barrage; nothing is drawn. */
    public void a(Object barrage) {
    }

    protected void setBarrageAlpha(float alpha) {
        b.e(alpha);
    }

    @Override
    public void setRenderMode(int renderMode) {
    }

    @Override
    public void requestRender() {
    }

    @Override
    public void queueEvent(Runnable r) {
        r.run();
    }
}
