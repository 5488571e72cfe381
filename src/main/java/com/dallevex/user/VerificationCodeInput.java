/*
 * Builds six numeric EditTexts in a horizontal row, each limited to one character and given an
 * equal share of the width. Each box gets a BoxWatcher that knows its index. When a box gains a
 * digit, the watcher moves focus to the next box and rebuilds the code from all boxes, and the
 * listener is called only when none of them is empty.
 */
package com.dallevex.user;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of single-digit boxes for the SMS code. Each filled box moves the focus on; once all are filled the
 * listener gets the code.
 */
public class VerificationCodeInput extends LinearLayout {
    private static final int BOXES = 6;
    private final EditText[] boxes = new EditText[BOXES];
    private Listener listener;

    public interface Listener {
        void onCodeComplete(String code);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < BOXES; i++) {
            EditText box = new EditText(context);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setGravity(Gravity.CENTER);
            box.addTextChangedListener(new BoxWatcher(i));
            boxes[i] = box;
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    /** Empties every box and puts the focus on the first. */
    public void reset() {
        for (EditText box : boxes) {
            // setText("") fires each box's watcher with empty text, which returns early, so reset
            // never reports a code.
            box.setText("");
        }
        boxes[0].requestFocus();
    }

    private class BoxWatcher implements TextWatcher {
        private final int index;

        BoxWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text comes from deletion or reset; it neither moves focus nor reports a code.
            if (s.length() == 0) {
                return;
            }
            if (index + 1 < BOXES) {
                boxes[index + 1].requestFocus();
            }
            StringBuilder code = new StringBuilder();
            // Every box is checked, not just the earlier ones, because boxes can be filled out of
            // order; for example, typing into box 3 while box 1 is empty returns here without
            // calling the listener.
            for (EditText box : boxes) {
                if (box.length() == 0) {
                    return;
                }
                code.append(box.getText());
            }
            if (listener != null) {
                listener.onCodeComplete(code.toString());
            }
        }
    }
}
