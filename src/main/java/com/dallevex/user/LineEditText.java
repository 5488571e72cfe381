/*
 * An AppCompatEditText that draws a thin gray underline along its bottom edge after its normal
 * content.
 */
package com.dallevex.user;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LineEditText extends AppCompatEditText {
    private Paint paint;

    public LineEditText(Context context) {
        super(context);
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The stroke paint is built only in the two-argument constructor, the one layout inflation
        // calls.
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#d0d0d0"));
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制下划线
        try {
            // The line sits 2 px above the bottom, so a 300x48 view gets a line from (0,46) to
            // (298,46).
            canvas.drawLine(0, getHeight() - 2, getWidth() - 2, getHeight() - 2, paint);
        }catch (Exception e){

        }

    }

}
