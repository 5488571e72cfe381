/*
 * A BarrageView subclass whose two overrides do nothing or return false, and which adds
 * setBarrageAlpha to pass an alpha value to getRender().e.
 */
package com.dallevex.hyvideo.video;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.kiwi.barrage.BarrageView;

public class HYTextureBarrageView extends BarrageView {

    public HYTextureBarrageView(Context context) {
        super(context);
    }

    public HYTextureBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void a(Object group) {

    }

    @Override
    public boolean i() {
        return false;
    }

    protected void setBarrageAlpha(float alpha) {
        getRender().e(alpha);
    }
}
