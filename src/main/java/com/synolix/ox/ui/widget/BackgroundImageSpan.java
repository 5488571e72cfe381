/*
 * Text span that draws a Drawable behind its text, sized to the text's measured width and the
 * line's full top-to-bottom height, and then draws the text over it.
 */
package com.synolix.ox.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.Log;

public class BackgroundImageSpan extends ReplacementSpan {
    private Drawable drawable;
    /**
     * Set by getSize and read by draw, so draw relies on getSize having measured the same text
     * first.
     */
    private int textWidth;
    private int textColor;

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        textColor = paint.getColor();
        drawImage(canvas, textWidth, x, top, y, bottom, paint);

        //画背景后在画文字
        paint.setColor(textColor);
        // The background is drawn first so the text sits on top, in the paint's own colour.
        canvas.drawText(text, start, end, x, y, paint);
    }

    public void drawImage(Canvas canvas, int width, float x, int top, int y, int bottom, Paint p) {
        if (drawable != null) {
            //绘制Drawable
            canvas.save();
            // Translating to the span's origin lets the bounds start at 0,0; save and restore keep
            // the translation from affecting later drawing.
            canvas.translate(x, top);
            drawable.setBounds(0, 0, width, bottom - top);
            drawable.draw(canvas);
            canvas.restore();
        } else {
            Log.e("BackgroundImageSpan", "mDrawable is null draw()");
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        //获取指定大小
        float width = paint.measureText(text, start, end);
        // Filling fm with the paint's own metrics keeps the line height the same as for plain
        // text.
        if (null != fm && null != paint) {
            paint.getFontMetricsInt(fm);
        }
        textWidth = (int) width;
        return textWidth;
    }
}
