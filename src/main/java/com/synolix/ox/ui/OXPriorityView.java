/*
 * Fixes the presenter type of OXBaseView to the raw OXPresent and exposes its data field, leaving
 * the ILoader methods to subclasses.
 */
package com.synolix.ox.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolix.ox.imageloader.ILoader;

public abstract class OXPriorityView<T> extends OXBaseView<T, OXPresent> implements ILoader {
    public OXPriorityView(@NonNull Context context) {
        super(context);
    }

    public OXPriorityView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OXPriorityView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns null until a subclass assigns data.
     */
    public T getData() {
        return data;
    }
}
