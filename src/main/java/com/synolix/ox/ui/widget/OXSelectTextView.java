package com.synolix.ox.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text option that shows whether it is chosen: selected state (for colour selectors) and bold text.
 */
public class OXSelectTextView extends AppCompatTextView {

    public OXSelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChoosed(boolean choosed) {
        setSelected(choosed);
        setTypeface(null, choosed ? Typeface.BOLD : Typeface.NORMAL);
    }
}
