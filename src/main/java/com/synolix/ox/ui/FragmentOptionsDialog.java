/*
 * Renders a list of DialogOption entries as single-line white text rows, separated by faint
 * dividers, inside a masked FragmentDialog with a cancel button. Rows are built in
 * onContentCreated from the options list, so options must be filled before the view is created;
 * tapping a row hands the option's value to its listener, and the close button dismisses.
 */
package com.synolix.ox.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.synolix.ox.utils.Kits;
import com.ox.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentOptionsDialog extends FragmentDialog implements View.OnClickListener {

    /**
     * Read once when the content is created; entries added afterwards do not appear.
     */
    protected List<DialogOption> options = new ArrayList<>();
    LinearLayout optionsContainer;

    @Override
    public int getContentLayoutId() {
        return R.layout.view_options_menu_dialog;
    }


    protected View createOptionView() {

        TextView optionText = new TextView(getContext());
        optionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Kits.Res.getDimensionPixelSize(R.dimen.dp_14));
        optionText.setTextColor(Color.WHITE);
        optionText.setGravity(Gravity.CENTER);
        optionText.setOnClickListener(this);
        optionText.setEllipsize(TextUtils.TruncateAt.END);
        optionText.setMaxLines(1);
        return optionText;
    }

    protected void addOptionView(View optionView) {

        // A 1dp divider at 10% white precedes every row but the first, so n options give n-1
        // lines.
        if (optionsContainer.getChildCount() > 0) {
            View line = new View(getContext());
            line.setBackgroundColor(Kits.ColorUtil.applyAlpha(Color.WHITE, 0.1f));
            optionsContainer.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, Kits.Res.getDimensionPixelSize(R.dimen.dp_1));
        }

        optionsContainer.addView(optionView, ViewGroup.LayoutParams.MATCH_PARENT, Kits.Res.getDimensionPixelSize(R.dimen.dp_48));
    }

    /**
     * Subclasses overriding this must call super, which finds the container and builds the rows.
     */
    @Override
    @CallSuper
    public void onContentCreated(View contentView) {
        optionsContainer = contentView.findViewById(R.id.options_ll);
        TextView close = contentView.findViewById(R.id.close);
        close.setText(getCancelText());

        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        for (int i = 0; i < options.size(); i++) {
            DialogOption option = options.get(i);
            View optionView = createOptionView();
            // The option is stored as the view's tag so onClick can recover it; setting the click
            // listener again covers subclass views built without it.
            optionView.setTag(option);
            setOptionText(optionView, option.title);
            optionView.setOnClickListener(this);
            addOptionView(optionView);
        }
    }

    protected int getCancelText() {
        return R.string.cancel;
    }

    protected void setOptionText(View optionView, String title) {
        ((TextView) optionView).setText(title);
    }

    @Override
    public void onClick(View view) {
        // Selecting does not dismiss; the listener receives the dialog and decides.
        DialogOption option = (DialogOption) view.getTag();
        option.listener.onOptionSelected(this, option.value);
    }

    @Override
    protected boolean hasMask() {
        return true;
    }
}
