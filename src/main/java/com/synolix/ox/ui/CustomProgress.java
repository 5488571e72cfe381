package com.synolix.ox.ui;

import android.app.Dialog;

public class CustomProgress extends Dialog {

    /**
     * Protected, so only subclasses and this package can construct it; passes null as the context.
     */
    protected CustomProgress() {
        super(null);
    }
}
