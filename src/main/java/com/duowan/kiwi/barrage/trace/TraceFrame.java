/*
 * Current x, y, scale and alpha of one trace, reset and advanced by AbsTrace.
 */
package com.duowan.kiwi.barrage.trace;

import com.duowan.kiwi.barrage.utils.GLCoordinate;

public class TraceFrame {

    public float x;
    public float y;
    public float scaleX;
    public float scaleY;
    public float alpha;

    public TraceFrame() {
        // Starts beyond the visible area: x is 1.5 times the GL width and y is 3, outside the
        // centred ranges.
        x = GLCoordinate.getGlWidth();
        y = GLCoordinate.getGlHeight();
        scaleX = 1.0f;
        scaleY = 1.0f;
        alpha = 1.0f;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getAlpha() {
        return alpha;
    }

}
