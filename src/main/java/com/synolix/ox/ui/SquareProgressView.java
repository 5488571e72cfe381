/*
 * Draws progress as a stroke that runs clockwise from the top center around a rounded rectangle,
 * optionally over a full outline in a second color. Progress, capped at 100, maps to the perimeter
 * as 92 units of straight edge plus 2 units for each of the four corner arcs, so at 100 the stroke
 * comes back to the top center. onDraw draws the segments in order, and each is nested inside a
 * check that progress has passed the end of the one before. Paints are built lazily during
 * drawing; the setters for width and color drop them so they are rebuilt.
 */
package com.synolix.ox.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.synolix.ox.utils.Kits;

/**
 * frame for progress view
 */

public class SquareProgressView extends View {

    /**
     * Stroke width in pixels, converted from dp when the view is created.
     */
    private int strokeWidth = Kits.Dimens.dpToPxInt(8.0F);
    /**
     * ARGB color of the progress stroke.
     */
    private int strokeColor = 0xFFFFFFFF;
    private boolean drawOutline = false;
    /**
     * ARGB color of the outline paint.
     */
    private int outlineColor = 0xFFFFFF00;
    /**
     * Progress units from 0 to 100; at 0 or below nothing is drawn.
     */
    private int progress = 0;
    /**
     * Inner corner radius in pixels; each corner box has side 2 × (strokeWidth + innCornerRadius).
     */
    private int innCornerRadius = Kits.Dimens.dpToPxInt(4.0F);

    /**
     * Progress units each corner arc takes up in the 100-unit scale.
     */
    private final int strokeGap = 2;

    private Paint fillPaint;
    private Paint outlinePaint;

    /**
     * One RectF is reused for every arc, so onDraw allocates none.
     */
    private final RectF arcBounds;

    public SquareProgressView(Context context) {
        this(context, null);
    }

    public SquareProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcBounds = new RectF();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        // The paints are built again with the new width on the next draw.
        fillPaint = null;
        outlinePaint = null;
        invalidate();
    }

    /**
     * Only geometry changes, so the paints stay valid.
     */
    public void setInnCornerRadius(int innCornerRadius) {
        this.innCornerRadius = innCornerRadius;
        invalidate();
    }

    public void setProgress(int progress) {
        // Values above 100 are capped; negatives are kept and draw nothing, because onDraw needs
        // progress > 0.
        this.progress = Math.min(100, progress);
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        // Only the fill paint carries this color.
        fillPaint = null;
        invalidate();
    }

    public void setDrawOutline(boolean drawOutline) {
        this.drawOutline = drawOutline;
    }

    public void setOutlineColor(int outlineColor) {
        this.outlineColor = outlineColor;
        // The dropped paint is rebuilt with the new color in drawOutline.
        outlinePaint = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // The outline is drawn first so the progress stroke paints over it.
        if (this.drawOutline) {
            drawOutline(canvas, width, height);
        }

        if (fillPaint == null) {
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setColor(strokeColor);
            fillPaint.setStrokeWidth(strokeWidth);
            fillPaint.setStyle(Paint.Style.STROKE);
        }

        // Straight-edge lengths are the view size minus the two corner boxes. Example with width
        // 200, height 100, strokeWidth 8 and radius 4: 176 by 76.
        int progressBoxWidth = width - (strokeWidth + innCornerRadius) * 2;
        int progressBoxHeight = height - (strokeWidth + innCornerRadius) * 2;
        // Pixels per progress unit: the straight perimeter spread over 92 units, leaving 8 for the
        // corners. Example: (352 + 152) / 92 ≈ 5.478.
        float perProgress = (progressBoxWidth * 2 + progressBoxHeight * 2) * 1f / 92;

        // Segment bounds in progress units for the example: cornerProgress ≈ 16.06, topRight ≈
        // 18.06, topRightEdge ≈ 31.94, bottomRight ≈ 66.07, bottomRightEdge ≈ 68.07, bottomLeft ≈
        // 81.94. The last arc ends at ≈ 83.94, and the final half top edge reaches 100.
        float cornerProgress = progressBoxWidth * 0.5f / perProgress;
        float topRight = cornerProgress + strokeGap;
        float topRightEdge = topRight + (progressBoxHeight / perProgress);
        float bottomRight = topRightEdge + strokeGap + progressBoxWidth / perProgress;
        float bottomRightEdge = bottomRight + strokeGap;
        float bottomLeft = bottomRightEdge + progressBoxHeight / perProgress;

        float halfWidth = width * 0.5f;
        // Lines sit strokeWidth/2 inside the edges because a stroke is centered on its path. In
        // the example, progress 10 ends the first line at x ≈ 154.8; it is clamped at the arc
        // start, x = 188.
        if (progress > 0) {
            // top center to right
            canvas.drawLine(halfWidth, strokeWidth * 0.5f, Math.min(width - (strokeWidth + innCornerRadius), halfWidth + progress * perProgress), strokeWidth * 0.5f, fillPaint);
            // Each later segment starts only once progress passes the previous bound.
            if (progress > cornerProgress) {
                // draw top right arc
                arcBounds.left = width - (strokeWidth + innCornerRadius) * 2;
                arcBounds.top = 0;
                arcBounds.right = width;
                arcBounds.bottom = (strokeWidth + innCornerRadius) * 2;

                arcBounds.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);
                final int topRightAngle = 270;
                // 45 degrees per unit, so a corner's 2 units sweep 90 degrees. Example: progress
                // 17 sweeps about 45 × 0.94 ≈ 42 degrees from 270, the top.
                final int arcAngle = 90 / 2;
                canvas.drawArc(arcBounds, topRightAngle, arcAngle * Math.min(2, progress - cornerProgress), false, fillPaint);

                // The right edge grows down from y = strokeWidth + innCornerRadius. Example:
                // progress 25 ends at (25 − 18.06) × 5.478 + 12 ≈ 50.
                if (progress > topRight) {
                    // draw right edge
                    canvas.drawLine(width - strokeWidth * 0.5f, innCornerRadius + strokeWidth,
                            width - strokeWidth * 0.5f, Math.min(height - (strokeWidth + innCornerRadius), (progress - cornerProgress - strokeGap) * perProgress + (strokeWidth + innCornerRadius)), fillPaint);

                    // Android arc angles run clockwise from three o'clock, so this arc starts at
                    // 0.
                    if (progress > topRightEdge) {
                        // draw right bottom arc
                        arcBounds.left = width - (strokeWidth + innCornerRadius) * 2;
                        arcBounds.top = height - (strokeWidth + innCornerRadius) * 2;
                        arcBounds.right = width;
                        arcBounds.bottom = height;

                        arcBounds.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);
                        canvas.drawArc(arcBounds, 0, arcAngle * Math.min(2, progress - topRightEdge), false, fillPaint);

                        // The bottom edge grows right to left and is clamped at x = strokeWidth +
                        // innCornerRadius.
                        if (progress > topRightEdge + strokeGap) {
                            // draw bottom edge
                            canvas.drawLine(width - (strokeWidth + innCornerRadius), height - strokeWidth * 0.5f,
                                    Math.max(strokeWidth + innCornerRadius, width - (strokeWidth + innCornerRadius) - (progress - topRightEdge - strokeGap) * perProgress), height - strokeWidth * 0.5f, fillPaint);

                            // The bottom-left arc starts at 90 degrees, six o'clock.
                            if (progress > bottomRight) {
                                // draw left bottom arc
                                arcBounds.left = 0;
                                arcBounds.top = height - (strokeWidth + innCornerRadius) * 2;
                                arcBounds.right = (strokeWidth + innCornerRadius) * 2;
                                arcBounds.bottom = height;

                                arcBounds.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);
                                canvas.drawArc(arcBounds, 90, arcAngle * Math.min(2, progress - bottomRight), false, fillPaint);

                                // The left edge grows upward and is clamped at y = strokeWidth +
                                // innCornerRadius.
                                if (progress > bottomRightEdge) {
                                    // draw left edge
                                    canvas.drawLine(strokeWidth * 0.5f, height - (strokeWidth + innCornerRadius),
                                            strokeWidth * 0.5f, Math.max(strokeWidth + innCornerRadius, height - (strokeWidth + innCornerRadius) - (progress - bottomRight - strokeGap) * perProgress), fillPaint);

                                    // The top-left arc starts at 180 degrees and closes the last
                                    // corner.
                                    if (progress > bottomLeft) {
                                        // draw left top arc
                                        arcBounds.left = 0;
                                        arcBounds.top = 0;
                                        arcBounds.right = (strokeWidth + innCornerRadius) * 2;
                                        arcBounds.bottom = (strokeWidth + innCornerRadius) * 2;

                                        arcBounds.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);
                                        canvas.drawArc(arcBounds, 180, arcAngle * Math.min(2, progress - bottomLeft), false, fillPaint);

                                        // The final half of the top edge stops at halfWidth + 1,
                                        // one pixel past where the first line starts, so the two
                                        // overlap.
                                        if (progress > bottomLeft + strokeGap) {
                                            // draw top edge
                                            float left = strokeWidth + innCornerRadius;
                                            canvas.drawLine(left, strokeWidth * 0.5f, Math.min(halfWidth + 1, (progress - bottomLeft - strokeGap) * perProgress + left),
                                                    strokeWidth * 0.5f, fillPaint);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws the whole track with the same geometry as onDraw, using its own lazily built paint in
     * strokeWidth.
     */
    private void drawOutline(Canvas cvs, int width, int height) {
        if (this.outlinePaint == null) {
            this.outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.outlinePaint.setColor(outlineColor);
            this.outlinePaint.setStrokeWidth(strokeWidth);
            this.outlinePaint.setStyle(Paint.Style.STROKE);
        }

        float halfWidth = width * 0.5f;
        cvs.drawLine(halfWidth, strokeWidth * 0.5f, width - (innCornerRadius + strokeWidth), strokeWidth * 0.5f, outlinePaint);

        // draw top right arc
        arcBounds.left = width - (strokeWidth + innCornerRadius) * 2;
        arcBounds.top = 0;
        arcBounds.right = width;
        arcBounds.bottom = (strokeWidth + innCornerRadius) * 2;
        arcBounds.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);

        final int topRightAngle = 270;
        // Full quarter turns here, unlike the 45 degrees per unit in onDraw.
        final int arcAngle = 90;
        cvs.drawArc(arcBounds, topRightAngle, arcAngle, false, outlinePaint);

        // draw right edge
        cvs.drawLine(width - strokeWidth * 0.5f, innCornerRadius + strokeWidth,
                width - strokeWidth * 0.5f, height - (strokeWidth + innCornerRadius), outlinePaint);

        // draw right bottom arc
        arcBounds.left = width - (strokeWidth + innCornerRadius) * 2;
        arcBounds.top = height - (strokeWidth + innCornerRadius) * 2;
        arcBounds.right = width;
        arcBounds.bottom = height;
        arcBounds.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);
        // Same corner boxes and start angles as the progress arcs, so the outline lies exactly
        // under them.
        cvs.drawArc(arcBounds, 0, arcAngle, false, outlinePaint);


        // draw bottom edge
        cvs.drawLine(width - (strokeWidth + innCornerRadius), height - strokeWidth * 0.5f,
                strokeWidth + innCornerRadius, height - strokeWidth * 0.5f, outlinePaint);

        // draw left bottom arc
        arcBounds.left = 0;
        arcBounds.top = height - (strokeWidth + innCornerRadius) * 2;
        arcBounds.right = (strokeWidth + innCornerRadius) * 2;
        arcBounds.bottom = height;
        arcBounds.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);
        cvs.drawArc(arcBounds, 90, arcAngle, false, outlinePaint);

        // draw left edge
        cvs.drawLine(strokeWidth * 0.5f, height - (strokeWidth + innCornerRadius),
                strokeWidth * 0.5f, innCornerRadius + strokeWidth, outlinePaint);

        // draw left top arc
        arcBounds.left = 0;
        arcBounds.top = 0;
        arcBounds.right = (strokeWidth + innCornerRadius) * 2;
        arcBounds.bottom = (strokeWidth + innCornerRadius) * 2;
        arcBounds.inset(strokeWidth * 0.5f, strokeWidth * 0.5f);
        cvs.drawArc(arcBounds, 180, arcAngle, false, outlinePaint);

        // draw top edge half
        cvs.drawLine(strokeWidth + innCornerRadius, strokeWidth * 0.5f, halfWidth + 1, strokeWidth * 0.5f, outlinePaint);
    }

}
