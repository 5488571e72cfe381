/*
 * FrameLayout that can force one dimension from the other using a ratio: mode 1 derives height
 * from width, mode 2 derives width from height, and mode 0 measures normally. Both values come
 * from XML attributes (defaulting to 0 and 1) or from the setters, and onMeasure turns the derived
 * size into an exact measure spec.
 */
package com.synolix.ox.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ox.R;

public class AutoAspectFrameLayout extends FrameLayout {

    // 0：不处理，1：按宽度计算高度，2：按高度计算宽度
    private int autoAspect = 0;
    /**
     * Width divided by height: height = width / ratio in mode 1, width = height * ratio in mode 2.
     */
    private float aspectRatio = 1;


    /**
     * Reads no attributes, so the view stays in mode 0 until setAutoAspec is called.
     */
    public AutoAspectFrameLayout(Context context) {
        super(context);
    }

    public AutoAspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public AutoAspectFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoAspectFrameLayout);
        autoAspect = a.getInt(R.styleable.AutoAspectFrameLayout_autoAspect, 0);
        aspectRatio = a.getFloat(R.styleable.AutoAspectFrameLayout_aspectRatio, 1);
        a.recycle();
    }

    public void setAutoAspec(int autoAspect) {
        if (this.autoAspect != autoAspect) {
            this.autoAspect = autoAspect;
            requestLayout();
        }

    }

    /**
     * The ratio is only stored while a mode is active, so in mode 0 the call is dropped; set the
     * mode first.
     */
    public void setAspectRatio(float aspectRatio) {
        if (autoAspect != 0) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (autoAspect == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // When the driving side is fixed, the other side is computed directly: an exact width of
        // 300 with ratio 1.5 gives an exact height of 200.
        if (widthMode == MeasureSpec.EXACTLY && autoAspect == 1) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
            int heightMeasureSize = (int) (widthSize / aspectRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightMeasureSize, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (heightMode == MeasureSpec.EXACTLY && autoAspect == 2) {
            int width = (int) (heightSize * aspectRatio);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Otherwise measure once to learn the driving side's natural size, then measure again with
        // the derived side fixed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if (autoAspect == 1) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width / aspectRatio), MeasureSpec.EXACTLY));
            return;
        }
        if (autoAspect == 2) {
            super.onMeasure(MeasureSpec.makeMeasureSpec((int) (height * aspectRatio), MeasureSpec.EXACTLY), heightMeasureSpec);
            return;
        }
    }
}
