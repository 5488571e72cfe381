package com.synolix.ox.ui;

import android.app.Dialog;
import android.content.Context;

public class CustomProgress extends Dialog {

    /**
     * Protected, so only subclasses and this package can construct it.
     */
    protected CustomProgress(Context context) {
        super(context);
    }
}
