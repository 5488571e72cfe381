// Plain stand-in for the kiwi barrage (danmaku) renderer's view (a render engine, not rebuilt): draws no
// bullets; only unused views extend it.
package com.duowan.kiwi.barrage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.duowan.kiwi.barrage.render.BarrageRender;

public class BarrageView extends View {
    private final BarrageRender render = new BarrageRender();

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarrageRender getRender() {
        return render;
    }

    /** Shows or hides the barrage. */
    public void a(boolean visible) {
        render.a(visible);
    }

    /** Adds a barrage; nothing is drawn. */
    public void a(Object barrage) {
    }

    /** Whether bullets are running: never. */
    public boolean i() {
        return false;
    }
}
