/*
 * Extends the library BarrageView. Both constructors make the same DrawHelper call, and
 * setBarrageAlpha forwards alpha to the render object. Detaching from the window calls a(false)
 * after the superclass detach. a(Object) is overridden as a no-op, and i() always returns false.
 */
package com.dallevex.hyvideo.video;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.kiwi.barrage.BarrageView;
import com.duowan.kiwi.barrage.render.draw.DrawHelper;

public class HYBarrageView extends BarrageView {

    public HYBarrageView(Context context) {
        super(context);
        DrawHelper.a(true, false);
    }

    public HYBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        DrawHelper.a(true, false);
    }


    protected void setBarrageAlpha(float alpha) {
        getRender().e(alpha);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        a(false);
    }

    @Override
    public void a(Object o) {
    }

    @Override
    public boolean i() {
        return false;
    }
}
