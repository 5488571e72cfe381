/*
 * Dialog built in two phases: setMessage and the addButton methods store a message and create
 * button TextViews in a list, and onCreate later inflates the layout and moves them into it
 * through populate. Because populate runs only from onCreate, content set after the first show is
 * not displayed. Each button forwards its click to an OnButtonClickListener that receives the
 * dialog.
 */
package com.synolix.scaffold.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolix.ox.utils.Kits;
import com.synolix.scaffold.R;

import java.util.ArrayList;
import java.util.List;

public class ConfirmDialog extends Dialog {

    /**
     * Buttons in the order they were added; populate lays them out top to bottom in this order.
     */
    private final List<TextView> buttons = new ArrayList<>();
    private String message;
    private TextView messageTv;
    private LinearLayout buttonContainer;
    /**
     * Button text size in dip, and the vertical gap in dp between stacked buttons.
     */
    private final int textSize = 20;
    private final int spacing = 20;


    public ConfirmDialog(Context context) {
        super(context, R.style.ConfirmDialog);
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public ConfirmDialog addButton(String buttonText, final OnButtonClickListener listener) {
        return addButtonWithStyle(buttonText, false, listener);
    }


    /**
     * bMainButton picks between the two rounded backgrounds; text, color, size and centering are
     * the same for both.
     */
    public ConfirmDialog addButtonWithStyle(String buttonText, boolean bMainButton, final OnButtonClickListener listener) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(buttonText);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        tv.setOnClickListener(view -> onButtonClick(listener, view));
        tv.setBackgroundResource(bMainButton ? R.drawable.bg_round_rect_corner_22_fill_c7ff2e
                : R.drawable.bg_round_rect_corner_22_fill_f5f6f7);
        buttons.add(tv);
        return this;
    }

    /**
     * The clicked view is ignored; the listener gets the dialog so it can dismiss or cancel it.
     */
    private void onButtonClick(OnButtonClickListener listener, View view) {
        listener.onClick(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_confirm_dialog);
        populate();
    }

    @Override
    public void show() {
        // Set the dialog to not focusable.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        super.show();

        // Set the dialog to focusable again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private void populate() {

        // message
        messageTv = findViewById(R.id.message_tv);
        messageTv.setText(message);

        // buttons
        buttonContainer = findViewById(R.id.btn_container);
        for (int i = 0; i < buttons.size(); i++) {
            TextView btn = buttons.get(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Kits.Dimens.dp2px(44));
            // The first button gets no top margin and every later one gets spacing: with three
            // buttons the margins are 0, 20dp and 20dp, converted to pixels.
            lp.topMargin = i == 0 ? 0 : Kits.Dimens.dpToPx(spacing);
            buttonContainer.addView(btn, lp);
        }
    }

    public interface OnButtonClickListener {
        void onClick(ConfirmDialog dialog);
    }

    public interface OnCheckedChangeListener {

    }



}
