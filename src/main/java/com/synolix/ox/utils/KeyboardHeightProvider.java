/*
 * Measures the soft keyboard with a zero-width, full-height transparent popup over the activity.
 * Because the popup resizes with the input method, the bottom of its visible frame rises when the
 * keyboard opens. On each layout of the popup, that bottom is compared with the screen height, and
 * the observer is told when the difference changes. start must run before any height is reported,
 * and close detaches the observer and dismisses the popup.
 */
package com.synolix.ox.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard with an invisible full-height popup that resizes with the input
 * method: the height the popup loses is the keyboard's height.
 */
public class KeyboardHeightProvider extends PopupWindow {

    private final Activity activity;
    private final View popupView;
    private KeyboardHeightObserver observer;
    /**
     * -1 matches no real height, so the first layout that has an observer set always reports, even
     * a height of 0.
     */
    private int lastHeight = -1;

    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        popupView = new View(activity);
        setContentView(popupView);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayoutChanged);
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    /**
     * Shows the popup once the activity's window has a token.
     */
    public void start() {
        View parent = activity.findViewById(android.R.id.content);
        parent.post(() -> {
            // Posting waits until the content view is attached, since showAtLocation needs a
            // window token; the isShowing check keeps a second start from showing the popup twice.
            if (!isShowing() && parent.getWindowToken() != null) {
                showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
            }
        });
    }

    public void close() {
        observer = null;
        dismiss();
    }

    private void onLayoutChanged() {
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        // A 2000-pixel screen with the frame ending at 1200 gives a keyboard height of 800.
        int height = Kits.Dimens.getScreenHeight(activity) - rect.bottom;
        if (height < 0) {
            height = 0;
        }
        if (height != lastHeight && observer != null) {
            lastHeight = height;
            observer.onKeyboardHeightChanged(height, activity.getResources().getConfiguration().orientation);
        }
    }
}
