/*
 * Keeps the ImageView square by passing a single dimension's measure spec for both width and
 * height. The measureBy attribute chooses which: 0, the default, reuses the width spec and 1
 * reuses the height spec.
 */
package com.synolix.ox.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ox.R;

/**
 * 宽高相等的ImageView
 */
public class SquareImageView extends AppCompatImageView {

  // measureMode:0 按照宽度测量，1：按照高度测量
  private int measureMode = 0;

  public SquareImageView(Context context) {
    super(context);
    loadAttributes(context, null);
  }

  public SquareImageView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    loadAttributes(context, attrs);
  }

  public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    loadAttributes(context, attrs);
  }

  /**
   * Works with a null attribute set; if measureBy is not set, measureMode stays 0.
   */
  private void loadAttributes(Context context, AttributeSet attributeSet) {
    TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.SquareImageView);
    measureMode = ta.getInt(R.styleable.SquareImageView_measureBy, measureMode);
    ta.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Example: an exact 200px width spec, whatever the height spec, measures as 200 by 200.
    if (measureMode == 0) {
      super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    } else if (measureMode == 1) {
      super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
  }
}
