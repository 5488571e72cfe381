/*
 * Shows a rounded dialog with an optional message above a vertical stack of caller-supplied button
 * views, separated by thin divider lines. onCreate inflates the layout and then setupViews reads
 * the configuration fields, so those fields must be set before the dialog is first shown. When no
 * explicit resource is given, the theme flag picks the default background, divider and text
 * colors.
 */
package com.synolix.ox.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolix.ox.utils.Kits;
import com.ox.R;

import java.util.List;

public class MultipleButtonDialog extends Dialog {

    /**
     * Height of each button in dp; it is converted to pixels for every button when the stack is
     * built.
     */
    private int buttonHeight;
    private LinearLayout buttonContainer;
    private String text;
    private boolean darkTheme;
    private List<TextView> buttons;
    /**
     * Color resource id for the message, not a color value; 0 means the theme default is used.
     */
    private int textColor;
    /**
     * Drawable resource id for the dialog root; 0 means the theme's rounded background is used.
     */
    private int backgroundRes;
    private int textSize;
    private Spannable spannableText;
    private TextView messageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ox_view_multiple_btn_dialog);
        setupViews();
    }

    /**
     * The window is added while it cannot take focus, and the flag is cleared right after, so the
     * dialog can receive focus and input once it is showing.
     */
    @Override
    public void show() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private void setupViews() {
        // An explicit background resource wins; otherwise darkTheme chooses between the dark and
        // the light rounded shape.
        findViewById(R.id.root).setBackgroundResource(backgroundRes == 0 ? (darkTheme ? R.drawable.ox_shape_rect_272133_8dp : R.drawable.ox_shape_rect_white_8dp) : backgroundRes);
        findViewById(R.id.spliter).setBackgroundColor(Color.parseColor(darkTheme ? "#14ffffff" : "#ffe6e6e6"));
        messageView = findViewById(R.id.message);
        messageView.setTextColor(getContext().getResources().getColor(textColor == 0 ? (darkTheme ? R.color.white : R.color.color_333333) : textColor));
        // The message view is hidden only when the plain text is empty and no spannable text is
        // set; a spannable takes precedence over plain text.
        if (Kits.Empty.check(text) && spannableText == null) {
            messageView.setVisibility(View.GONE);
        } else {
            if (spannableText != null) {
                messageView.setText(spannableText);
            } else if (text != null) {
                messageView.setText(text);
            }
        }
        // The size is applied even when the message is hidden, in TextView's default scaled-pixel
        // unit.
        messageView.setTextSize(textSize);
        buttonContainer = findViewById(R.id.btn_container);

        // Buttons are appended in list order at full width, and a 0.5 dp divider follows every
        // button except the last. Three buttons therefore give five children: button, divider,
        // button, divider, button.
        for (int i = 0; i < buttons.size(); i++) {
            TextView btn = buttons.get(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Kits.Dimens.dpToPx(buttonHeight));
            buttonContainer.addView(btn, lp);
            if (i != buttons.size() - 1) {
                View view = new View(getContext());
                view.setBackgroundColor(Color.parseColor(darkTheme ? "#14ffffff" : "#e6e6e6"));
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Kits.Dimens.dpToPx(0.5f));
                buttonContainer.addView(view, lp1);
            }
        }
    }

    /**
     * Protected, so instances come from subclasses or from code in this package.
     */
    protected MultipleButtonDialog(Context context) {
        super(context);
    }

    public interface OnButtonClickListener {

    }
}
