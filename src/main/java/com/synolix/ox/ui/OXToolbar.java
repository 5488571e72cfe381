/*
 * Toolbar view that inflates ox_layout_toolbar into itself and caches its back icon and title
 * views. Each setter writes straight to one cached view. Every constructor ends in initViews, so
 * the views are ready once construction returns.
 */
package com.synolix.ox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ox.R;

public class OXToolbar extends FrameLayout {

    /**
     * Looked up by id after inflation; if the layout lacks an id, findViewById leaves the field
     * null and the matching setter throws.
     */
    private ImageView backIcon;
    private TextView leftTitle;
    private TextView middleTitle;
    private TextView actionTitle;

    public OXToolbar(@NonNull Context context) {
        this(context, null);
    }

    public OXToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OXToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        LayoutInflater.from(context).inflate(R.layout.ox_layout_toolbar, this, true);
        backIcon = findViewById(R.id.back_iv);
        leftTitle = findViewById(R.id.left_tv);
        middleTitle = findViewById(R.id.middle_tv);
        actionTitle = findViewById(R.id.action_tv);
    }

    /**
     * Replaces only the drawable; a click listener set through setBackIconClickListener stays in
     * place.
     */
    public void setBackIcon(@DrawableRes int res) {
        backIcon.setImageResource(res);
    }

    public void setBackIconClickListener(View.OnClickListener listener) {
        backIcon.setOnClickListener(listener);
    }

    public void setLeftTitle(String title) {
        leftTitle.setText(title);
    }

    /**
     * The int goes to TextView.setText(int), which resolves it as a string resource id, not as a
     * number to display.
     */
    public void setLeftTitle(@StringRes int res) {
        leftTitle.setText(res);
    }

    public void setMiddleTitle(String title) {
        middleTitle.setText(title);
    }

    public void setMiddleTitle(@StringRes int res) {
        middleTitle.setText(res);
    }

}
