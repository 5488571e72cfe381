/*
 * Builds a confirmation dialog in two phases: builder methods such as setMessage and addButton
 * store text and create button views, and setupViews, run from onCreate, applies them to the
 * inflated layout. Settings must therefore be made before the first show, because later changes to
 * the stored fields are not copied into existing views. The dark flag picks background, divider
 * and default text colours, and non-zero colour or background resource fields override those
 * defaults. Buttons are laid out side by side with equal width, separated by thin divider lines.
 */
package com.synolix.ox.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolix.ox.utils.Kits;
import com.ox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一的确认对话框
 */
@Deprecated
public class ConfirmDialog extends Dialog {

    private int messageSize = 16;
    private int descSize = 14;
    private int buttonSizeDefault = 16;
    /**
     * Colour resource id for button text; 0 means use the white or color_333333 default picked by
     * dark.
     */
    private int buttonColor;

    // backgroundRes 和 dark 定义背景，dark 也决定分割线的颜色
    private int backgroundRes;

    // 这个定义messageView的颜色
    private int messageColor;

    /**
     * Colour resource id for the description; 0 falls back to the same dark-dependent default.
     */
    private int descColor;

    private String message;
    /**
     * When non-null, shown in preference to message.
     */
    private Spannable spannedMessage;
    private String desc;
    private boolean showCheckBox = false;
    private String checkBoxText;
    private OnCheckedChangeListener checkedListener;
    /**
     * Created eagerly by addButtonBold and only placed into the container by setupViews, in
     * insertion order.
     */
    private List<TextView> buttons = new ArrayList<>();

    private boolean dark;

    private TextView messageView;

    private TextView descView;
    private CheckBox checkBox;
    private LinearLayout buttonContainer;

    public ConfirmDialog(Context context) {
        super(context, R.style.ConfirmDialog);
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }


    public ConfirmDialog addButton(String text, OnButtonClickListener listener) {

        return addButtonBold(text, false, listener);
    }

    /**
     * fake turns on paint-level fake bold. Colour and size are read at this call, so buttonColor
     * and dark must already be set before the button is added.
     */
    public ConfirmDialog addButtonBold(String text, boolean fake, OnButtonClickListener listener) {

        TextView button = new TextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setText(text);
        button.setTextColor(getContext().getResources().getColor(buttonColor != 0 ? buttonColor :
                dark ? R.color.white : R.color.color_333333));

        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSizeDefault);
        button.setOnClickListener((View view) -> handleClick(listener, button));
        button.getPaint().setFakeBoldText(fake);

        buttons.add(button);

        return this;
    }

    /**
     * The listener receives the dialog, not the clicked view; the dialog is not dismissed here, so
     * a listener that wants it closed must call dismiss itself.
     */
    private void handleClick(OnButtonClickListener listener, View view) {
        listener.onClick(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews looks up views in the inflated layout, so it must follow setContentView.
        setContentView(R.layout.ox_view_confirm_dialog);
        setupViews();
    }

    @Override
    public void show() {
        // 显示时暂不获取焦点，显示后再恢复
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // On first display super.show runs onCreate, so the views are built while the window is
        // still unfocusable.
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    }

    private void setupViews() {
        View root = findViewById(R.id.root);
        root.setBackgroundResource(backgroundRes != 0 ? backgroundRes :
                dark ? R.drawable.ox_shape_rect_272133_8dp : R.drawable.ox_shape_rect_white_8dp);

        findViewById(R.id.spliter).setBackgroundColor(Color.parseColor(dark ? "#14ffffff" : "#ffe6e6e6"));

        messageView = findViewById(R.id.message);
        messageView.setTextColor(getContext().getResources().getColor(messageColor != 0 ? messageColor :
                dark ? R.color.white : R.color.color_333333));

        // The message view is hidden only when both plain and spanned text are empty; a spanned
        // message wins when both are set.
        if (Kits.Empty.isEmpty(message) && spannedMessage == null) {
            messageView.setVisibility(View.GONE);
        } else if (spannedMessage != null) {
            messageView.setText(spannedMessage);
        } else if (message != null) {
            messageView.setText(message);
        }
        // setTextSize without a unit uses scaled sp, unlike the buttons, which use dip.
        messageView.setTextSize(messageSize);

        descView = findViewById(R.id.desc);
        descView.setTextColor(Kits.Res.getColor(descColor != 0 ? descColor : dark ? R.color.white : R.color.color_333333));
        descView.setTextSize(descSize);
        if (Kits.Empty.isEmpty(desc)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setText(desc);
        }

        checkBox = findViewById(R.id.checkbox);
        // The check listener is attached only when the checkbox is shown; checkedListener is read
        // on each toggle, so it can be assigned later.
        if (showCheckBox) {
            checkBox.setText(checkBoxText);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    if (checkedListener != null) {
                        checkedListener.onChecked(checked);
                    }
                }
            });
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        buttonContainer = findViewById(R.id.btn_container);
        // Each button gets weight 1 in a zero-width slot, so n buttons share the width equally; a
        // 0.5dp divider follows every button but the last, e.g. three buttons give button, line,
        // button, line, button.
        for (int i = 0; i < buttons.size(); i++) {
            TextView button = buttons.get(i);
            LinearLayout.LayoutParams params
                    = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            buttonContainer.addView(button, params);
            if (i != buttons.size() - 1) {
                View line = new View(getContext());
                line.setBackgroundColor(Color.parseColor(dark ? "#14ffffff" : "#e6e6e6"));

                params = new LinearLayout.LayoutParams(Kits.Dimens.dpToPxInt(0.5f), ViewGroup.LayoutParams.MATCH_PARENT);
                buttonContainer.addView(line, params);
            }
        }
    }

    public interface OnButtonClickListener {

        public void onClick(ConfirmDialog dialog);
    }

    public interface OnCheckedChangeListener {

        public void onChecked(boolean checked);
    }

}
