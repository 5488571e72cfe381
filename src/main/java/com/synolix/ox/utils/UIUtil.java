package com.synolix.ox.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Small view helpers.
 */
public class UIUtil {

    /**
     * Dims each view while it is pressed. The touch is not consumed, so clicks still arrive.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void applyPressEffect(View... views) {
        for (View view : views) {
            view.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(0.6f);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1f);
                }
                return false;
            });
        }
    }
}
