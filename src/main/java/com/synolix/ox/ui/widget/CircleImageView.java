/*
 * ImageView that clips its content to the largest circle centred in the view, and can draw a
 * border circle on top with a caller-supplied paint.
 */
package com.synolix.ox.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {

    private Paint borderPaint;
    private Path clipPath = new Path();
    /**
     * Adds anti-aliasing and bitmap filtering to every draw on the canvas it is set on.
     */
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBorderPaint(Paint p) {
        this.borderPaint = p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        // The path is rebuilt on each draw from the current size, so it follows size changes.
        clipPath.reset();
        int w = getWidth();
        int h = getHeight();
        // The radius comes from the shorter side, so the circle fits inside the view.
        int r = Math.min(w, h) / 2;
        clipPath.addCircle(w / 2, h / 2, r, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // The clip is still in effect, so a stroked border shows only the part inside radius r.
        if (borderPaint != null) {
            canvas.drawCircle(w / 2, h / 2, r, borderPaint);
        }
    }
}
